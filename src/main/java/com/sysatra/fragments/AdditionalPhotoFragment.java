package com.sysatra.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.AdditionalPhotoAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Grid of 14 photo slots in 3 columns. The IS_FROM_FRAGMENT argument decides which stored list is
 * read and written and whether tapping a slot opens the picker.
 */
public class AdditionalPhotoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "AdditionalPhotoFragment";
    private RecyclerView rvImages;
    private AdditionalPhotoAdapter mAdapter;
    private CECA_SharedPreferences prefs;
    private ArrayList<AdditionalPhotoModel> imageList;
    private int isFromFragment = -1;
    private int isOnChange=-1;
    private ArrayList<AdditionalPhotoModel> tempArray;
    private ArrayList<AdditionalPhotoModel> alreadyCapturedImageArray;
    private Timer timer;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.additional_photo_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated ");
        tempArray= new ArrayList<>();
        alreadyCapturedImageArray= new ArrayList<>();
        Bundle bundle=new Bundle();
        bundle=getArguments();
        // getArguments is read without a null check, so this fragment has to be created with an
        // arguments bundle.
        isFromFragment=bundle.getInt("IS_FROM_FRAGMENT");

        //getting the ArrayList of already captured photos if one was passed in
        if(bundle.containsKey("ADDITIONAL_PHOTO_ARRAY")){

            // tempArray is laid over the blank slots by position in setTempData, and
            // alreadyCapturedImageArray is passed on to the picker when a slot is tapped.
            tempArray= bundle.getParcelableArrayList("ADDITIONAL_PHOTO_ARRAY");
            alreadyCapturedImageArray= bundle.getParcelableArrayList("ADDITIONAL_PHOTO_ARRAY");
        }

        prefs=new CECA_SharedPreferences(getActivity());

        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_add.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_at_sign.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_header.setText(getString(R.string.additional_locked_photos));

        imageList=new ArrayList<>();
        rvImages=(RecyclerView) view.findViewById(R.id.rvImages);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvImages.setLayoutManager(gridLayoutManager);
        // The adapter starts with an empty list; onResume fills the list or swaps in a new
        // adapter.
        mAdapter = new AdditionalPhotoAdapter(getActivity(),imageList,this);
        rvImages.setAdapter(mAdapter);
        rvImages.setNestedScrollingEnabled(false);

    }

    /**
     * THIS WILL ADD EMPTY DATA TO IMAGE LIST
     */

    private void setTempData(){
        // Builds 14 blank, editable slots at position 0 before photos passed in by argument are
        // placed over them.
        imageList.clear();

        final AdditionalPhotoModel obj1=new AdditionalPhotoModel();
        obj1.setDate("");
        obj1.setTemp("");
        obj1.setNotes("");
        obj1.setGps("");
        obj1.setSelectedPos(0);
        obj1.setEditable(true);
        obj1.setGpsText("");
        obj1.setGpsGreenOrRed("");
        imageList.add(obj1);
        final AdditionalPhotoModel obj2=new AdditionalPhotoModel();
        obj2.setDate("");
        obj2.setPhotoPath("");
        obj2.setTemp("");
        obj2.setNotes("");
        obj2.setGps("");
        obj2.setSelectedPos(0);
        obj2.setEditable(true);
        obj2.setGpsText("");
        obj2.setGpsGreenOrRed("");
        imageList.add(obj2);
        final AdditionalPhotoModel obj3=new AdditionalPhotoModel();
        obj3.setDate("");
        obj3.setPhotoPath("");
        obj3.setTemp("");
        obj3.setNotes("");
        obj3.setGps("");
        obj3.setSelectedPos(0);
        obj3.setEditable(true);
        obj3.setGpsText("");
        obj3.setGpsGreenOrRed("");
        imageList.add(obj3);
        final AdditionalPhotoModel obj4=new AdditionalPhotoModel();
        obj4.setDate("");
        obj4.setPhotoPath("");
        obj4.setTemp("");
        obj4.setNotes("");
        obj4.setGps("");
        obj4.setSelectedPos(0);
        obj4.setEditable(true);
        obj4.setGpsText("");
        obj4.setGpsGreenOrRed("");
        imageList.add(obj4);
        final AdditionalPhotoModel obj5=new AdditionalPhotoModel();
        obj5.setDate("");
        obj5.setPhotoPath("");
        obj5.setTemp("");
        obj5.setNotes("");
        obj5.setGps("");
        obj5.setSelectedPos(0);
        obj5.setEditable(true);
        obj5.setGpsText("");
        obj5.setGpsGreenOrRed("");
        imageList.add(obj5);
        final AdditionalPhotoModel obj6=new AdditionalPhotoModel();
        obj6.setDate("");
        obj6.setPhotoPath("");
        obj6.setTemp("");
        obj6.setNotes("");
        obj6.setGps("");
        obj6.setSelectedPos(0);
        obj6.setEditable(true);
        obj6.setGpsText("");
        obj6.setGpsGreenOrRed("");
        imageList.add(obj6);
        final AdditionalPhotoModel obj7=new AdditionalPhotoModel();
        obj7.setDate("");
        obj7.setPhotoPath("");
        obj7.setTemp("");
        obj7.setNotes("");
        obj7.setGps("");
        obj7.setSelectedPos(0);
        obj7.setEditable(true);
        obj7.setGpsText("");
        obj7.setGpsGreenOrRed("");
        imageList.add(obj7);
        final AdditionalPhotoModel obj8=new AdditionalPhotoModel();
        obj8.setDate("");
        obj8.setPhotoPath("");
        obj8.setTemp("");
        obj8.setNotes("");
        obj8.setGps("");
        obj8.setSelectedPos(0);
        obj8.setEditable(true);
        obj8.setGpsText("");
        obj8.setGpsGreenOrRed("");
        imageList.add(obj8);
        final AdditionalPhotoModel obj9=new AdditionalPhotoModel();
        obj9.setDate("");
        obj9.setPhotoPath("");
        obj9.setTemp("");
        obj9.setNotes("");
        obj9.setGps("");
        obj9.setSelectedPos(0);
        obj9.setEditable(true);
        obj9.setGpsText("");
        obj9.setGpsGreenOrRed("");
        imageList.add(obj9);
        final AdditionalPhotoModel obj10=new AdditionalPhotoModel();
        obj10.setDate("");
        obj10.setPhotoPath("");
        obj10.setTemp("");
        obj10.setNotes("");
        obj10.setGps("");
        obj10.setSelectedPos(0);
        obj10.setEditable(true);
        obj10.setGpsText("");
        obj10.setGpsGreenOrRed("");
        imageList.add(obj10);
        final AdditionalPhotoModel obj11=new AdditionalPhotoModel();
        obj11.setDate("");
        obj11.setPhotoPath("");
        obj11.setTemp("");
        obj11.setNotes("");
        obj11.setGps("");
        obj11.setSelectedPos(0);
        obj11.setEditable(true);
        obj11.setGpsText("");
        obj11.setGpsGreenOrRed("");
        imageList.add(obj11);
        final AdditionalPhotoModel obj12=new AdditionalPhotoModel();
        obj12.setDate("");
        obj12.setPhotoPath("");
        obj12.setTemp("");
        obj12.setNotes("");
        obj12.setGps("");
        obj12.setSelectedPos(0);
        obj12.setEditable(true);
        obj12.setGpsText("");
        obj12.setGpsGreenOrRed("");
        imageList.add(obj12);
        final AdditionalPhotoModel obj13=new AdditionalPhotoModel();
        obj13.setDate("");
        obj13.setPhotoPath("");
        obj13.setTemp("");
        obj13.setNotes("");
        obj13.setGps("");
        obj13.setSelectedPos(0);
        obj13.setEditable(true);
        obj13.setGpsText("");
        obj13.setGpsGreenOrRed("");
        imageList.add(obj13);
        final AdditionalPhotoModel obj14=new AdditionalPhotoModel();
        obj14.setDate("");
        obj14.setPhotoPath("");
        obj14.setTemp("");
        obj14.setNotes("");
        obj14.setGps("");
        obj14.setSelectedPos(0);
        obj14.setEditable(true);
        obj14.setGpsText("");
        obj14.setGpsGreenOrRed("");
        imageList.add(obj14);
        // Each passed photo replaces the slot at its selectedPos, which has to be from 0 to 13 or
        // set throws. When two share a position, the later one wins.
        if(tempArray!=null && tempArray.size()>0) {
            for (int i = 0; i < tempArray.size(); i++) {
                imageList.set(tempArray.get(i).getSelectedPos(), tempArray.get(i));
            }
        }
        // Values 1 and 3 save to the additional list and every other value saves to the duplicate
        // list. onResume reads back only for 1 (additional) and 2 (duplicate).
        if(isFromFragment==1|| isFromFragment==3){
            prefs.setAdditionalImageList(getActivity(),imageList);
        }else{
            prefs.setDuplicateAdditionalImageList(getActivity(),imageList);
        }
        // A new adapter is set because onResume may have pointed imageList at a new ArrayList that
        // the old adapter does not hold.
        mAdapter = new AdditionalPhotoAdapter(getActivity(), imageList,this);
        rvImages.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied on each resume and rebuilt from prefs or from blank slots, so
        // entries are not added twice.
        imageList.clear();
        isOnChange=-1;
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);
        if(isFromFragment==1){
            // Saved slots take priority; blank slots are built only when nothing is stored for
            // this mode.
            if(prefs.getAdditionalImageList(getActivity())!=null && prefs.getAdditionalImageList(getActivity()).size()>0){
                imageList.addAll(prefs.getAdditionalImageList(getActivity()));
                mAdapter = new AdditionalPhotoAdapter(getActivity(), imageList,this);
                rvImages.setAdapter(mAdapter);
            }else{
                if(imageList==null || imageList.size()<=0) {
                    imageList = new ArrayList<>();
                    setTempData();
                }
            }

        }else if(isFromFragment==2){

            if(prefs.getDuplicateAdditionalImageList(getActivity())!=null && prefs.getDuplicateAdditionalImageList(getActivity()).size()>0){
                imageList.addAll(prefs.getDuplicateAdditionalImageList(getActivity()));
                mAdapter = new AdditionalPhotoAdapter(getActivity(), imageList,this);
                rvImages.setAdapter(mAdapter);
            }
            else{
                if(imageList==null || imageList.size()<=0) {
                    imageList = new ArrayList<>();
                    setTempData();
                }
            }

        }else if(isFromFragment==3){
            // For mode 3 the grid is always rebuilt from blank slots plus the passed photos, and
            // stored values are never read.
            if(imageList==null || imageList.size()<=0 || tempArray.size()>0) {
                imageList = new ArrayList<>();
                setTempData();
            }
        }
        else{
            if(imageList==null || imageList.size()<=0) {
                imageList = new ArrayList<>();
                setTempData();
            }
        }
        // The earlier timer is cancelled first, so repeated resumes do not leave several timer
        // threads running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // First run after 1 ms, then every 5000 ms until the screen pauses.
        timer.schedule(new MyTimerTask(), 1, 5000);

    }

    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_left:
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rlImage:
                // Slot taps open the picker only in modes 1 and 2; in other modes they do nothing.
                if(isFromFragment==1 || isFromFragment==2) {
                    // The view tag is cast to the slot position, so it must hold an Integer.
                    int pos = (int) view.getTag();

                    Bundle obj = new Bundle();
                    obj.putInt("POSITION", pos);
                    if (isFromFragment == 1) {
                        // The picker gets "0" for mode 1 and "1" for mode 2, matching which stored
                        // list that mode uses.
                        obj.putString("IS_DUPLICATE", "0");
                    } else {
                        obj.putString("IS_DUPLICATE", "1");
                    }
                    //send the already captured photos along to the picker
                    obj.putParcelableArrayList("ADDITIONAL_PHOTO_ARRAY", alreadyCapturedImageArray);
                    AppDelegate.showFragment(getActivity(), new AdditionalPhotoPickerFragment(), R.id.container, obj, AdditionalPhotoPickerFragment.class.getSimpleName());
                }
                break;
        }
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

}
