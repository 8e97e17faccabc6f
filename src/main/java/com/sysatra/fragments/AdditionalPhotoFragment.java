/*
 * Shows a three-column grid of fourteen photo slots and sends taps on a slot to
 * AdditionalPhotoPickerFragment. The IS_FROM_FRAGMENT argument decides where the slots come from:
 * 1 loads the additional-image list stored in CECA_SharedPreferences, 2 the duplicate list, and
 * each falls back to blank slots when its list is empty, while 3 or any other value rebuilds the
 * blank slots on every resume. onViewCreated reads the arguments and sets up the RecyclerView,
 * then each onResume clears imageList, refills it and swaps in a new adapter. An optional
 * ADDITIONAL_PHOTO_ARRAY argument fills slots by position, and a Timer is started on resume and
 * cancelled on pause.
 */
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
 * Grid cell clicks arrive here as R.id.rlImage views whose tag is expected to hold the slot index;
 * the fragment is handed to the adapter for this.
 */
public class AdditionalPhotoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "AdditionalPhotoFragment";
    private RecyclerView rvImages;
    private AdditionalPhotoAdapter mAdapter;
    /**
     * Keeps the slot lists between visits, one list for mode 1 and one for mode 2.
     */
    private CECA_SharedPreferences prefs;
    /**
     * Backing list for the adapter; setTempData fills it with exactly fourteen entries whose list
     * index is the slot position.
     */
    private ArrayList<AdditionalPhotoModel> imageList;
    /**
     * Stays -1 until onViewCreated reads the argument, and the mode value is read by onResume,
     * setTempData and onClick.
     */
    private int isFromFragment = -1;
    private int isOnChange=-1;
    private ArrayList<AdditionalPhotoModel> passedPhotoArray;
    private ArrayList<AdditionalPhotoModel> alreadyCapturedImageArray;
    /**
     * Replaced on every resume, because a cancelled Timer cannot be scheduled again.
     */
    private Timer timer;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view; all setup happens
        // in onViewCreated.
        return inflater.inflate(R.layout.additional_photo_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated ");
        // Both start empty, so later size checks and the picker argument work when no array was
        // passed.
        passedPhotoArray= new ArrayList<>();
        alreadyCapturedImageArray= new ArrayList<>();
        Bundle bundle=new Bundle();
        bundle=getArguments();
        // Bundle.getInt returns 0 for a missing key, and 0 takes the last branch in onResume:
        // blank slots saved to the duplicate list.
        isFromFragment=bundle.getInt("IS_FROM_FRAGMENT");

        //getting the ArrayList of already captured photos if one was passed in
        if(bundle.containsKey("ADDITIONAL_PHOTO_ARRAY")){

            // passedPhotoArray is laid over the blank slots by position in setTempData, and
            // alreadyCapturedImageArray is passed on to the picker when a slot is tapped.
            passedPhotoArray= bundle.getParcelableArrayList("ADDITIONAL_PHOTO_ARRAY");
            alreadyCapturedImageArray= bundle.getParcelableArrayList("ADDITIONAL_PHOTO_ARRAY");
        }

        // Built from the activity context, which every read and write below also passes.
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
        // Three columns laid out vertically, so the fourteen slots fill four full rows and a fifth
        // row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvImages.setLayoutManager(gridLayoutManager);
        // Starts bound to the still-empty list; onResume replaces this adapter once the list is
        // filled.
        mAdapter = new AdditionalPhotoAdapter(getActivity(),imageList,this);
        rvImages.setAdapter(mAdapter);
        // Disables nested scrolling so the grid does not pass its scroll to a nested-scrolling
        // parent.
        rvImages.setNestedScrollingEnabled(false);

    }

    /**
     * THIS WILL ADD EMPTY DATA TO IMAGE LIST
     */

    private void setTempData(){
        // Clears first, so the list ends up with exactly the fourteen entries added below.
        imageList.clear();

        // Each blank slot gets empty text fields, position 0 and editable true; only passed photos
        // rely on getSelectedPos, since a blank's slot is its index in the list.
        final AdditionalPhotoModel slot1=new AdditionalPhotoModel();
        slot1.setDate("");
        slot1.setTemp("");
        slot1.setNotes("");
        slot1.setGps("");
        slot1.setSelectedPos(0);
        slot1.setEditable(true);
        slot1.setGpsText("");
        slot1.setGpsGreenOrRed("");
        imageList.add(slot1);
        final AdditionalPhotoModel slot2=new AdditionalPhotoModel();
        slot2.setDate("");
        slot2.setPhotoPath("");
        slot2.setTemp("");
        slot2.setNotes("");
        slot2.setGps("");
        slot2.setSelectedPos(0);
        slot2.setEditable(true);
        slot2.setGpsText("");
        slot2.setGpsGreenOrRed("");
        imageList.add(slot2);
        final AdditionalPhotoModel slot3=new AdditionalPhotoModel();
        slot3.setDate("");
        slot3.setPhotoPath("");
        slot3.setTemp("");
        slot3.setNotes("");
        slot3.setGps("");
        slot3.setSelectedPos(0);
        slot3.setEditable(true);
        slot3.setGpsText("");
        slot3.setGpsGreenOrRed("");
        imageList.add(slot3);
        final AdditionalPhotoModel slot4=new AdditionalPhotoModel();
        slot4.setDate("");
        slot4.setPhotoPath("");
        slot4.setTemp("");
        slot4.setNotes("");
        slot4.setGps("");
        slot4.setSelectedPos(0);
        slot4.setEditable(true);
        slot4.setGpsText("");
        slot4.setGpsGreenOrRed("");
        imageList.add(slot4);
        final AdditionalPhotoModel slot5=new AdditionalPhotoModel();
        slot5.setDate("");
        slot5.setPhotoPath("");
        slot5.setTemp("");
        slot5.setNotes("");
        slot5.setGps("");
        slot5.setSelectedPos(0);
        slot5.setEditable(true);
        slot5.setGpsText("");
        slot5.setGpsGreenOrRed("");
        imageList.add(slot5);
        final AdditionalPhotoModel slot6=new AdditionalPhotoModel();
        slot6.setDate("");
        slot6.setPhotoPath("");
        slot6.setTemp("");
        slot6.setNotes("");
        slot6.setGps("");
        slot6.setSelectedPos(0);
        slot6.setEditable(true);
        slot6.setGpsText("");
        slot6.setGpsGreenOrRed("");
        imageList.add(slot6);
        final AdditionalPhotoModel slot7=new AdditionalPhotoModel();
        slot7.setDate("");
        slot7.setPhotoPath("");
        slot7.setTemp("");
        slot7.setNotes("");
        slot7.setGps("");
        slot7.setSelectedPos(0);
        slot7.setEditable(true);
        slot7.setGpsText("");
        slot7.setGpsGreenOrRed("");
        imageList.add(slot7);
        final AdditionalPhotoModel slot8=new AdditionalPhotoModel();
        slot8.setDate("");
        slot8.setPhotoPath("");
        slot8.setTemp("");
        slot8.setNotes("");
        slot8.setGps("");
        slot8.setSelectedPos(0);
        slot8.setEditable(true);
        slot8.setGpsText("");
        slot8.setGpsGreenOrRed("");
        imageList.add(slot8);
        final AdditionalPhotoModel slot9=new AdditionalPhotoModel();
        slot9.setDate("");
        slot9.setPhotoPath("");
        slot9.setTemp("");
        slot9.setNotes("");
        slot9.setGps("");
        slot9.setSelectedPos(0);
        slot9.setEditable(true);
        slot9.setGpsText("");
        slot9.setGpsGreenOrRed("");
        imageList.add(slot9);
        final AdditionalPhotoModel slot10=new AdditionalPhotoModel();
        slot10.setDate("");
        slot10.setPhotoPath("");
        slot10.setTemp("");
        slot10.setNotes("");
        slot10.setGps("");
        slot10.setSelectedPos(0);
        slot10.setEditable(true);
        slot10.setGpsText("");
        slot10.setGpsGreenOrRed("");
        imageList.add(slot10);
        final AdditionalPhotoModel slot11=new AdditionalPhotoModel();
        slot11.setDate("");
        slot11.setPhotoPath("");
        slot11.setTemp("");
        slot11.setNotes("");
        slot11.setGps("");
        slot11.setSelectedPos(0);
        slot11.setEditable(true);
        slot11.setGpsText("");
        slot11.setGpsGreenOrRed("");
        imageList.add(slot11);
        final AdditionalPhotoModel slot12=new AdditionalPhotoModel();
        slot12.setDate("");
        slot12.setPhotoPath("");
        slot12.setTemp("");
        slot12.setNotes("");
        slot12.setGps("");
        slot12.setSelectedPos(0);
        slot12.setEditable(true);
        slot12.setGpsText("");
        slot12.setGpsGreenOrRed("");
        imageList.add(slot12);
        final AdditionalPhotoModel slot13=new AdditionalPhotoModel();
        slot13.setDate("");
        slot13.setPhotoPath("");
        slot13.setTemp("");
        slot13.setNotes("");
        slot13.setGps("");
        slot13.setSelectedPos(0);
        slot13.setEditable(true);
        slot13.setGpsText("");
        slot13.setGpsGreenOrRed("");
        imageList.add(slot13);
        final AdditionalPhotoModel slot14=new AdditionalPhotoModel();
        slot14.setDate("");
        slot14.setPhotoPath("");
        slot14.setTemp("");
        slot14.setNotes("");
        slot14.setGps("");
        slot14.setSelectedPos(0);
        slot14.setEditable(true);
        slot14.setGpsText("");
        slot14.setGpsGreenOrRed("");
        imageList.add(slot14);
        // Each passed photo replaces the blank at its getSelectedPos index, so a photo at position
        // 4 fills the fifth cell; a later entry with the same position wins, and positions must be
        // 0 to 13 or ArrayList.set throws.
        if(passedPhotoArray!=null && passedPhotoArray.size()>0) {
            for (int i = 0; i < passedPhotoArray.size(); i++) {
                imageList.set(passedPhotoArray.get(i).getSelectedPos(), passedPhotoArray.get(i));
            }
        }
        // Modes 1 and 3 save the result as the additional list and others as the duplicate list,
        // so mode 1 or 2 later reloads this list instead of rebuilding it.
        if(isFromFragment==1|| isFromFragment==3){
            prefs.setAdditionalImageList(getActivity(),imageList);
        }else{
            prefs.setDuplicateAdditionalImageList(getActivity(),imageList);
        }
        // A new adapter is needed because onResume may have swapped imageList for a new ArrayList
        // that the earlier adapter does not hold.
        mAdapter = new AdditionalPhotoAdapter(getActivity(), imageList,this);
        rvImages.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing stops reloads from appending to old contents, and it also makes every size
        // check below see an empty list.
        imageList.clear();
        isOnChange=-1;
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);
        if(isFromFragment==1){
            // A stored list takes the place of blank slots, keeping any photos saved by an earlier
            // visit.
            if(prefs.getAdditionalImageList(getActivity())!=null && prefs.getAdditionalImageList(getActivity()).size()>0){
                imageList.addAll(prefs.getAdditionalImageList(getActivity()));
                mAdapter = new AdditionalPhotoAdapter(getActivity(), imageList,this);
                rvImages.setAdapter(mAdapter);
            }else{
                if(imageList==null || imageList.size()<=0) {
                    // The adapter from onViewCreated keeps the old list; setTempData binds a new
                    // adapter to this one.
                    imageList = new ArrayList<>();
                    setTempData();
                }
            }

        }else if(isFromFragment==2){

            // Same as mode 1 but reads the duplicate list that setTempData writes for mode 2.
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
            // Mode 3 rebuilds every time and overlays the passed photos again, then setTempData
            // writes the result to the additional list.
            if(imageList==null || imageList.size()<=0 || passedPhotoArray.size()>0) {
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
        // Cancelling the previous timer before replacing it keeps at most one timer running.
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
        // onResume always creates the timer before a pause can happen, so it is not null here.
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
                // Only modes 1 and 2 open the picker; taps in any other mode do nothing.
                if(isFromFragment==1 || isFromFragment==2) {
                    // Unboxes the Integer tag into the slot index the picker receives as POSITION.
                    int pos = (int) view.getTag();

                    Bundle bundle = new Bundle();
                    bundle.putInt("POSITION", pos);
                    if (isFromFragment == 1) {
                        // IS_DUPLICATE follows the mode: "0" for mode 1 and "1" for mode 2, the
                        // same split as the two stored lists.
                        bundle.putString("IS_DUPLICATE", "0");
                    } else {
                        bundle.putString("IS_DUPLICATE", "1");
                    }
                    //send the already captured photos along to the picker
                    bundle.putParcelableArrayList("ADDITIONAL_PHOTO_ARRAY", alreadyCapturedImageArray);
                    // Opens the picker in the activity's container, tagged with the picker's
                    // simple class name.
                    AppDelegate.showFragment(getActivity(), new AdditionalPhotoPickerFragment(), R.id.container, bundle, AdditionalPhotoPickerFragment.class.getSimpleName());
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
