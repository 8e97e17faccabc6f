/*
 * Shows the saved certificates for one project location as a sortable list and opens the
 * certificate form for viewing or creating an entry. onCreateView clears temporary form data in
 * shared preferences, builds the handler, then initView reads the location and project from the
 * arguments, loads rows from IU_DataBase, groups them and binds them to the ListView. Tapping a
 * header column only marks it selected through selectCategory; tapping the sort icon then reloads
 * alForm from the database ordered by that column and flips the icon's selected state to switch
 * direction. Both the new-certificate button and paymentDone open NewFormPressureFragment with
 * this fragment's own arguments and a fresh Tags.formModel.
 */
package com.sysatra.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.CertificationListAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.Tags;
import com.sysatra.database.IU_DataBase;
import com.sysatra.interfaces.CertificationPaymentDoneInterface;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

import org.jetbrains.annotations.Nullable;

/**
 * Listens to its own header views and to MainActivity's img_add and img_left, which onResume
 * rebinds to this fragment, and receives paymentDone through CertificationPaymentDoneInterface.
 */
public class CertificationListFragment extends Fragment implements View.OnClickListener, CertificationPaymentDoneInterface {
    private ImageView img_sort;
    private TextView txt_no_project, txt_project, txt_date, txt_customer, txt_system, txt_status, txt_system_category;
    private ListView list_projects_form;
    /**
     * Raw rows fetched for the project and location; stays an empty list when there are no
     * arguments, no location or no rows.
     */
    private ArrayList<FormModel> projectFormArrayList;
    private LinearLayout ll_sort;
    private IU_DataBase iu_dataBase;
    /**
     * The fragment arguments, or null; reused as-is when a new certificate is opened, so the form
     * gets the same location and project.
     */
    private Bundle bundle;
    private CertificationListAdapter certificationAdapter;
    /**
     * Column code 1 date, 2 customer, 3 system, 4 status, 5 system category; the same number is
     * passed to sortDataCertification as the sort column.
     */
    public static int sortColumn = 1;
    private Handler mHandler;
    /**
     * The rows the list actually displays, in display order; item clicks index into it by
     * position, so it must stay in step with the adapter.
     */
    private ArrayList<FormModel> alForm = new ArrayList<>();

    private File file;

    private CECA_SharedPreferences prefs;

    private LocationModel locationModel;
    private ProjectModel projectModel;
    private FormModel sendFormModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certification_list_page, container, false);
        // prefs must exist before initView runs, because initView and the list's click listener
        // both read and write it.
        prefs=new CECA_SharedPreferences(getActivity());
        prefs.clearTorqData();
        prefs.clearTempCodeData();
        prefs.clearTorqDataDuplicate();
        NewFormPressureFragment.temp_cancel_txt = "";
        AppDelegate.LogT("on create view called");
        setHandler();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // MainActivity's header buttons are shared with other screens, so their listeners are
        // pointed back at this fragment every time it becomes visible.
        super.onResume();
        ((MainActivity) getActivity()).img_add.setOnClickListener(this);
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);

        // keyboard hidden in certification list
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The try also absorbs failures after the 50 ms delay, for example getActivity()
                // returning null once the fragment is detached.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                    AppDelegate.LogT("hide keyboard certificate");
                } catch (Exception e) {
                    AppDelegate.LogE(e);
                }
            }
        }, 50);
    }

    /**
     * Resets shared static state, configures MainActivity's header, loads and orders the rows,
     * binds the adapter and listeners, and finally marks the remembered sort column.
     */
    private void initView(View view) {
        // These static URIs and the status flag are left over from form screens; clearing them
        // keeps a later new form from showing stale photos or state.
        PhotoPickerFragment.finalImgUri1 = null;
        PhotoPickerFragment.finalImgUri2 = null;
        PhotoPickerFragment.finalImgUri3 = null;
        PhotoPickerFragment.finalImgUri4 = null;
        PhotoPickerFragment.finalImgUri5 = null;
        PhotoPickerFragment.finalImgUri6 = null;
        OptionFromCertificationFragment.status = 0;
        ((MainActivity) getActivity()).img_add.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);
        ((MainActivity) getActivity()).txt_header.setText("Certifications");
        ((MainActivity) getActivity()).img_add.setText(getResources().getString(R.string.new_cert));
        ((MainActivity) getActivity()).img_at_sign.setVisibility(View.INVISIBLE);
        AppDelegate.LogT("on init view called");
        // Closes a progress dialog that may still be showing, such as the one opened by an item
        // click before the form fragment replaced this list.
        AppDelegate.hideProgressDialog(getActivity());
        prefs.clearTempReviewDeta();
        prefs.clearTemp1Deta();
        // The new Bundle is discarded at once; bundle ends up null when the fragment was created
        // without arguments.
        bundle = new Bundle();
        bundle = getArguments();
        projectModel = new ProjectModel();
        locationModel = new LocationModel();
        iu_dataBase = new IU_DataBase(getActivity());
        projectFormArrayList = new ArrayList<>();
        txt_project = (TextView) view.findViewById(R.id.txt_project);
        txt_no_project = (TextView) view.findViewById(R.id.txt_no_project);
        list_projects_form = (ListView) view.findViewById(R.id.list_projects_form);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_customer = (TextView) view.findViewById(R.id.txt_customer);
        txt_system = (TextView) view.findViewById(R.id.txt_system);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_system_category = (TextView) view.findViewById(R.id.txt_system_category);
        img_sort = (ImageView) view.findViewById(R.id.img_sort);
        ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        // Either parcelable may come back null if its key is missing, which replaces the default
        // models created above.
        if (bundle != null) {
            locationModel = bundle.getParcelable("LOCATION_MODEL");
            projectModel = bundle.getParcelable("PROJECT_NAME");
            if (locationModel != null) {
                txt_project.setText(locationModel.getLoc_name());
               AppDelegate.LogT(" project id in certificate list is "+projectModel.getPro_id()+projectModel.getPro_name());
            //check if the tables has value in that case show its sub values
            AppDelegate.LogT("certification frag project id is "+locationModel.getLocTableID());
            }

            // The list is fetched up to three times with the same arguments; only the third result
            // is kept. Without a location the list shows no certificates.
            if(projectModel !=null && locationModel != null && iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(),locationModel.getLocTableID()) !=null
                    && iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(),locationModel.getLocTableID()).size() >0){
                txt_no_project.setVisibility(View.GONE);
                txt_project.setVisibility(View.VISIBLE);
                ll_sort.setVisibility(View.VISIBLE);
                projectFormArrayList=iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(),locationModel.getLocTableID());
                AppDelegate.LogT("certification array size is "+projectFormArrayList.size());
            }else{
                //default text
                txt_no_project.setVisibility(View.VISIBLE);
                txt_project.setVisibility(View.GONE);
                ll_sort.setVisibility(View.GONE);
                AppDelegate.LogT("certification array size in else is => "+projectFormArrayList.size());

            }


        } else {
            AppDelegate.LogT("bundle in project form list is null ");
        }

        // The icon starts selected to match the descending order built below; for the date column
        // the first tap on it switches to ascending.
        img_sort.setSelected(true);

        // Orders rows by P_id from largest to smallest, e.g. P_ids [3, 1, 3, 2] become [3, 3, 2,
        // 1].
        Collections.sort(projectFormArrayList, new Comparator<FormModel>() {
            @Override
            public int compare(FormModel lhs, FormModel rhs) {
                return rhs.getP_id() - lhs.getP_id();
            }
        });



        //group the forms by form id, each group sorted by date
        ArrayList<Integer> alFormId=new ArrayList<>();
        // A LinkedHashSet drops repeats but keeps first-seen order, so the unique ids stay in the
        // descending order set by the sort above.
        LinkedHashSet<Integer> alFormIdSet=new LinkedHashSet<>();
        for(int i=0;i<projectFormArrayList.size();i++){
            int formIdVal=projectFormArrayList.get(i).getP_id();
            alFormId.add(formIdVal);   // array list with repeat elements
        }
        //add elements to linked hash set, then add new hash set to
        // array list to remove duplicates values from array list
        alFormIdSet.addAll(alFormId);
        alFormId.clear();
        alFormId.addAll(alFormIdSet);
        AppDelegate.LogT("array  unique form id size is "+alFormId.size());

        // Rebuilt from scratch so re-running initView never appends to an older list.
        alForm=new ArrayList<>();


        // Traced with P_ids [3, 3, 2, 1]: unique ids are [3, 2, 1], giving three groups that are
        // concatenated in that order, each group ordered internally by sort date.
        for(int i =0;i<alFormId.size();i++){
        AppDelegate.LogT(" unique form id array item is "+alFormId.get(i));

        ArrayList<FormModel> group=new ArrayList<>();
            // Each pass scans every row; the Integer from alFormId is unboxed for the == test
            // against the int P_id, so ids compare by value.
            for(int j=0;j<projectFormArrayList.size();j++){
                //check if form id array item is equal to id of alForm item
                if(alFormId.get(i)==projectFormArrayList.get(j).getP_id()){
                    group.add(projectFormArrayList.get(j));
                }

            }

            AppDelegate.LogT(" size of location array: "+group.size());
             for(int h=0;h<group.size();h++){
                    AppDelegate.LogT(" items before sort: "+group.get(h).getLocation());
                }
            //sort this array on the basis of date
            Collections.sort(group, new Comparator<FormModel>() {

                @Override
                public int compare(FormModel lhs, FormModel rhs) {

                    // Arguments are reversed, so rows with the larger sort date value come first
                    // within the group.
                    return rhs.getCertficateSortDate().compareTo(lhs.getCertficateSortDate());
                }
            });

            for(int h=0;h<group.size();h++){
                AppDelegate.LogT(" items after sort: "+group.get(h).getLocation());
            }

            // Appending group by group keeps all rows of one P_id together in alForm.
            alForm.addAll(group);

        }


        // The adapter receives the grouped alForm rather than projectFormArrayList, so the display
        // order is the grouped one.
        certificationAdapter = new CertificationListAdapter(getActivity(), alForm, projectModel.planGridProID);
        list_projects_form.setAdapter(certificationAdapter);

        list_projects_form.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes alForm, which sortList may have refilled in a different order
                // since this listener was set.
                FormModel formModel = alForm.get(position);

                AppDelegate.LogT("edit btn in else if "+
                        prefs.getEditDeleteValue("EDIT_DELETE",0));
                // Opening a certificate is allowed only when the subscription check passes;
                // otherwise the tap does nothing.
                if (((MainActivity) getActivity()).subscriptionCheck(false)) {
                    AppDelegate.showProgressDialog(getActivity());
                    // EDIT_DELETE is a running counter, increased by one on every allowed open or
                    // create.
                    prefs.putEditDeleteValue("EDIT_DELETE",
                            prefs.getEditDeleteValue("EDIT_DELETE",0)+1);
                prefs.putIntValue("checkFormVal",1);

                // The list row is only a summary; the full certificate is loaded again by its id
                // before being passed on.
                sendFormModel=iu_dataBase.selectCertificateData(formModel.getId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("FORM_MODEL",sendFormModel);
                bundle.putParcelable("LOCATION_MODEL",locationModel);
                bundle.putParcelable("PROJECT_NAME", projectModel);
                bundle.putInt("ID", formModel.getId());
                // AddEditMenu true tells the form it was opened from an existing certificate; the
                // add button path passes no such flag.
                bundle.putBoolean("AddEditMenu",true);
                AppDelegate.showFragment(getActivity(), new NewFormPressureFragment(),
                        R.id.container, bundle, NewFormPressureFragment.class.getSimpleName());
            }

            }

        });

        // Header taps only change which column is selected; the list is reordered only when the
        // sort icon is tapped.
        txt_date.setOnClickListener(this);
        txt_customer.setOnClickListener(this);
        txt_system.setOnClickListener(this);
        txt_status.setOnClickListener(this);
        img_sort.setOnClickListener(this);
        txt_system_category.setOnClickListener(this);

        // sortColumn is static, so the chosen sort column survives leaving and re-creating this
        // fragment; default is 1 (date).
        selectCategory(sortColumn);
    }

    /**
     * Runs on the thread that creates it, here the UI thread from onCreateView; code 10 shows and
     * 11 hides the progress dialog, 1 refreshes the list.
     */
    private void setHandler() {
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // super.dispatchMessage runs first, then the message code is checked here.
                if (msg.what == 10) {
                    AppDelegate.showProgressDialog(getActivity());
                } else if (msg.what == 11) {
                    AppDelegate.hideProgressDialog(getActivity());
                } else if (msg.what == 1) {
                    // certificationAdapter is set in initView, which runs right after this handler is
                    // created in onCreateView, so a message arriving before then would hit null.
                    certificationAdapter.notifyDataSetChanged();
                    list_projects_form.invalidate();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from both this fragment's views and MainActivity's header buttons by
        // view id.
        switch (v.getId()) {
            case R.id.img_add:
                // Temporary code data is cleared even when the subscription check fails and no
                // form opens.
                prefs.clearTempCodeData();
                if (((MainActivity) getActivity()).subscriptionCheck(false)) {
                    prefs.putEditDeleteValue("EDIT_DELETE",
                            prefs.getEditDeleteValue("EDIT_DELETE",0)+1);
                    prefs.putIntValue("checkFrag",1);
                     prefs.putIntValue("checkFormVal",1);
                    // A fresh shared FormModel means the form opens empty; the bundle passed
                    // carries no FORM_MODEL, unlike an item click.
                    Tags.formModel=new FormModel();

                    AppDelegate.showFragment(getActivity(),
                            new NewFormPressureFragment(), R.id.container, bundle,
                            NewFormPressureFragment.class.getSimpleName());
                }
                break;
            case R.id.img_left:
                // Delegates to the activity so the back stack decides which screen returns.
                getActivity().onBackPressed();
                break;
            case R.id.img_sort:
                sortList();
                break;

            case R.id.txt_customer:
                sortColumn = 2;
                selectCategory(sortColumn);
                break;
            case R.id.txt_date:
                sortColumn = 1;
                selectCategory(sortColumn);
                break;
            case R.id.txt_status:
                sortColumn = 4;
                selectCategory(sortColumn);
                break;
            case R.id.txt_system:
                sortColumn = 3;
                selectCategory(sortColumn);
                break;
            case R.id.txt_system_category:
                sortColumn = 5;
                selectCategory(sortColumn);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces alForm with rows from the database ordered by the selected column for this
     * location, discarding the grouping built in initView.
     */
    private void sortList() {
        if (projectFormArrayList != null) {
            // Exactly one header is selected after selectCategory with a value 1 to 5; with none
            // selected no branch runs and the list stays unchanged.
            if (txt_date.isSelected()) {
                //sort date
                if (img_sort.isSelected()) {
                    // For date, a selected icon means the list is descending, so this tap switches
                    // to ascending and clears the icon.
                    img_sort.setSelected(false);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" ASC",1,locationModel.getLocTableID()));

                    // The date branch builds a new adapter, while the other columns keep the
                    // existing one and ask the handler to refresh it.
                    certificationAdapter = new CertificationListAdapter(getActivity(), alForm,projectModel.getPlanGridProID());
                    list_projects_form.setAdapter(certificationAdapter);
                } else {
                    img_sort.setSelected(true);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" DESC",1,locationModel.getLocTableID()));
                    certificationAdapter = new CertificationListAdapter(getActivity(), alForm, projectModel.getPlanGridProID());
                    list_projects_form.setAdapter(certificationAdapter);

                }
            } else if (txt_customer.isSelected()) {
                //sort customer
                if (img_sort.isSelected()) {
                    // For the other columns the mapping is the reverse of date: a selected icon
                    // leads to descending order.
                    img_sort.setSelected(false);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" DESC",2,locationModel.getLocTableID()));

                    // Message 1 makes the handler call notifyDataSetChanged and redraw the list.
                    mHandler.sendEmptyMessage(1);
                } else {
                    img_sort.setSelected(true);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" ASC",2,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                }
            } else if (txt_system.isSelected()) {
                // Same toggle as customer, using column code 3.
                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" DESC",3,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                } else {
                    img_sort.setSelected(true);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" ASC",3,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                }
            } else if (txt_status.isSelected()) {
                //sort status
                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" DESC",4,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                } else {
                    img_sort.setSelected(true);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" ASC",4,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                }
            } else if (txt_system_category.isSelected()) {
                //sort system category
                if (img_sort.isSelected()) {
                    img_sort.setSelected(false);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" DESC",5,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                } else {
                    img_sort.setSelected(true);
                    alForm.clear();
                    alForm.addAll(iu_dataBase.sortDataCertification(" ASC",5,locationModel.getLocTableID()));

                    mHandler.sendEmptyMessage(1);
                }
            }
        } else {
            AppDelegate.LogT("sort array is null");
        }
    }

    /**
     * Clears all five headers before selecting one, so at most one is selected at a time.
     */
    private void selectCategory(int count) {
        txt_date.setSelected(false);
        txt_customer.setSelected(false);
        txt_system.setSelected(false);
        txt_status.setSelected(false);
        txt_system_category.setSelected(false);

        switch (count) {
            case 1:
                txt_date.setSelected(true);
                break;
            case 2:
                txt_customer.setSelected(true);
                break;
            case 3:
                txt_system.setSelected(true);
                break;
            case 4:
                txt_status.setSelected(true);
                break;
            case 5:
                txt_system_category.setSelected(true);
                break;
            // Any other value leaves no header selected, which makes sortList do nothing.
            default:
                break;
        }
    }

    @Override
    public void paymentDone() {
        prefs.putIntValue("checkFrag",1);
        prefs.putIntValue("checkFormVal",1);
        Tags.formModel=new FormModel();
        AppDelegate.showFragment(getActivity(),
                new NewFormPressureFragment(), R.id.container, bundle,
                NewFormPressureFragment.class.getSimpleName());
    }
}
