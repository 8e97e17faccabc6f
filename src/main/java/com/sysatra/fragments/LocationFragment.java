/*
 * Shows the stored locations of one project, read from the local database, and lets the user open,
 * add, rename or delete them. initView reads a ProjectModel from the arguments under
 * "PROJECT_NAME", fills the ListView through LocationAdapter, and points the activity's header
 * buttons at onClick. Creating and renaming both save through IU_DataBase.UserLocationOperation,
 * then refetch the whole list, call ExportSDCard on MainActivity and set a fresh adapter. Deleting
 * removes the row from the in-memory list first and then from the database. Tapping a row, or a
 * "click" callback from the adapter, opens CertificationListFragment with the project and the
 * chosen location in a Bundle.
 */
package com.sysatra.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import carbon.widget.Button;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.LocationAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.database.IU_DataBase;
import com.sysatra.interfaces.LocationInterface;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;
import com.electrical.R;

import java.util.ArrayList;

/**
 * Acts as the click listener for the header's back and add buttons and for the create dialog's
 * button. It is also the LocationInterface that LocationAdapter calls back for open, edit and
 * delete actions.
 */
public class LocationFragment extends Fragment implements OnClickListener, LocationInterface {

    /**
     * createLocationDialog holds the last dialog opened for a new location, and locationDialog the
     * last one opened for renaming. Each open replaces the reference, so a dismiss only reaches
     * the newest dialog.
     */
    private Dialog createLocationDialog, locationDialog;
    private ListView list_projects;
    private Button btn_create;
    private TextView txt_no_project, txt_project;
    /**
     * Points at the text field of whichever dialog opened last. Both createLocation and
     * updateLocation read the name from it, so it must belong to the dialog that was just
     * confirmed.
     */
    private EditText edt_project_name;
    private LocationAdapter locationAdapter;
    /**
     * Reassigned to freshly fetched lists in several places. The adapter keeps the list it was
     * built with, so the two stay the same object only until the next reassignment.
     */
    private ArrayList<LocationModel> locationArrayList;
    private Handler mHandler;
    private IU_DataBase iu_dataBase;
    private ProjectModel projectModel;
    private Bundle bundle;
    private View.OnClickListener deleteClick;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.location_page, container, false);

        // mHandler is created before initView, so it exists before any dialog can post to it or
        // send it message 1.
        setHandler();
        initView(rootView);

        return rootView;
    }

    private void initView(View v) {

        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_header.setText(R.string.Location);
        ((MainActivity) getActivity()).img_add.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_add.setOnClickListener(this);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);
        ((MainActivity) getActivity()).img_add.setText(getResources().getString(R.string.New_Loc));

        bundle = new Bundle();
        bundle = getArguments();
        // The arguments must hold a ProjectModel under "PROJECT_NAME". Without it projectModel is
        // null and the log call on the next line throws.
        projectModel = bundle.getParcelable("PROJECT_NAME");

        AppDelegate.LogT("project id " + projectModel.getPro_id());

        // Sets a static field on CertificationListFragment before any location can open that
        // fragment from here.
        CertificationListFragment.sortColumn = 1;

        iu_dataBase = new IU_DataBase(getActivity());
        locationArrayList = new ArrayList<LocationModel>();

        txt_no_project = (TextView) v.findViewById(R.id.txt_no_project);
        list_projects = (ListView) v.findViewById(R.id.list_projects);
        txt_project = (TextView) v.findViewById(R.id.txt_project);

        // The header label above the list shows the project's name.
        txt_project.setText(projectModel.getPro_name());

        // Only logs the tapped row's table id. The view tag must be an Integer index inside
        // locationArrayList, or the cast or get throws.
        deleteClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                AppDelegate.LogT("pos in click delete " + locationArrayList.get(pos).getLocTableID());
            }
        };

        // With no rows, locationArrayList stays the empty list made above, so the adapter below
        // always gets a non-null list.
        if (iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name()) != null &&
                iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name()).size() > 0) {
            // Rows exist, so the empty-state text is hidden and the project label is shown.
            txt_no_project.setVisibility(View.GONE);
            txt_project.setVisibility(View.VISIBLE);
            locationArrayList = iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name());
            AppDelegate.LogT("project fragment array size is " + locationArrayList.size());
        } else {
            txt_no_project.setVisibility(View.VISIBLE);
            txt_project.setVisibility(View.GONE);
            AppDelegate.LogT(" project fragment size is null ");
        }

        // The fragment is passed as the LocationInterface callback, together with deleteClick and
        // the project's planGridProID. At this point the adapter and locationArrayList share one
        // list instance.
        locationAdapter = new LocationAdapter(getActivity(), locationArrayList, LocationFragment.this, deleteClick, projectModel.planGridProID);
        list_projects.setAdapter(locationAdapter);

        // On a row tap the list is fetched again, so that index i is read against the current
        // database rows before CertificationListFragment is opened.
        list_projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name()) != null &&
                        iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name()).size() > 0) {
                    locationArrayList = iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name());
                    AppDelegate.LogT("project fragment array size is " + locationArrayList.size());
                } else {
                    AppDelegate.LogT(" project fragment size is null ");
                }

                Bundle mBundle = new Bundle();
                LocationModel selectedLocation = new LocationModel();

                // If the fetch returned null or was empty, this reads the old locationArrayList,
                // and i must still be inside it.
                selectedLocation = locationArrayList.get(i);

                // Uses the same "PROJECT_NAME" key this fragment reads its own project from, and
                // adds the tapped location under "LOCATION_MODEL".
                mBundle.putParcelable("PROJECT_NAME", projectModel);
                mBundle.putParcelable("LOCATION_MODEL", selectedLocation);

                iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(), selectedLocation.getLocTableID());
                AppDelegate.LogT("fetch size in project frag is " + iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(), selectedLocation.getLocTableID()).size());

                AppDelegate.LogT(" project model id " + selectedLocation.getLocTableID() + " , " + selectedLocation.getLoc_name());

                // Shows a new CertificationListFragment in R.id.container, tagged with its simple
                // class name.
                AppDelegate.showFragment(getActivity(), new CertificationListFragment(), R.id.container, mBundle, CertificationListFragment.class.getSimpleName());
            }
        });
    }

    @Override
    public void onResume() {
        // The back button's listener is set again on every resume, so it keeps pointing at this
        // fragment while it is visible.
        super.onResume();
        ((MainActivity) getActivity()).img_left.setOnClickListener(this);
        // Created in onResume, so this Handler is bound to the main thread's looper.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        };

        // The 30 ms delay makes the keyboard hide run after the current resume work, once the
        // window's token can be read.
        handler.postDelayed(r, 30);
    }

    /**
     * Message codes: 10 shows the progress dialog, 11 hides it, and 1 refreshes the list from
     * locationAdapter's current data.
     */
    private void setHandler() {
        // dispatchMessage is overridden instead of handleMessage. The super call first runs any
        // posted Runnable. Runnables from postDelayed arrive with what equal to 0, so they match
        // none of the branches below.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 10) {
                    AppDelegate.showProgressDialog(getActivity());
                } else if (msg.what == 11) {
                    AppDelegate.hideProgressDialog(getActivity());
                } else if (msg.what == 1) {
                    // Only redraws the list. It shows a change only if the adapter holds the same
                    // list object that was changed.
                    locationAdapter.notifyDataSetChanged();
                    list_projects.invalidate();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // img_left and img_add are MainActivity header views. btn_create is the button of the
        // create dialog opened by openCreateLocationDialog.
        switch (v.getId()) {
            case R.id.img_left:
                getActivity().onBackPressed();
                break;

            case R.id.img_add:
                openCreateLocationDialog();
                break;

            case R.id.btn_create:
                // Text that is empty or all blanks is turned away here. createLocation() relies on
                // this, since substring(0, 1) throws on an empty string.
                if (edt_project_name != null && AppDelegate.isValidString(edt_project_name.getText().toString().trim())) {
                    // createLocation posts its own delayed keyboard hide as well, so two hide
                    // runnables run about 50 ms after a create.
                    createLocation();
                    AppDelegate.hideKeyBoard(getActivity());
                    final Runnable r = new Runnable() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getActivity().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        }
                    };
                    mHandler.postDelayed(r, 50);
                } else {
                    AppDelegate.showToast(getActivity(), "Please enter a Panel/ Equip. location name.");
                }
                break;
        }
    }

    /**
     * Builds a LocationModel from the dialog text and the current project. It shows the row at
     * once, closes the dialog and saves it. Then it reloads every row from the database so the new
     * row carries its table id.
     */
    private void createLocation() {
        AppDelegate.hideKeyBoard(getActivity());
        Runnable r = new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        };
        mHandler.postDelayed(r, 50);

        LocationModel locationModel = new LocationModel();
        locationModel.setLoc_date(AppDelegate.insertRowDate());
        // substring(0, 1) plus substring(1) joins the trimmed text back together unchanged, for
        // example "  Panel A " becomes "P" + "anel A", which gives "Panel A".
        locationModel.setLoc_name(edt_project_name.getText().toString().trim().substring(0, 1) + edt_project_name.getText().toString().trim().substring(1));
        locationModel.setLoc_project_id(projectModel.getPro_id());
        locationModel.setLoc_project_name(projectModel.getPro_name());

        // The new row is added in memory and message 1 is queued. That message is handled only
        // after this method returns, when locationAdapter already refers to the new adapter built
        // below.
        locationArrayList.add(locationModel);
        txt_no_project.setVisibility(View.GONE);
        txt_project.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(1);

        if (createLocationDialog != null) {
            createLocationDialog.dismiss();
        }

        // The model has no table id yet, so this is the save path for a new row. updateLocation
        // uses the same call for an existing row.
        iu_dataBase.UserLocationOperation(locationModel);
        // Empties the list that the previous adapter still holds, before locationArrayList is
        // pointed at the fresh fetch.
        locationArrayList.clear();

        locationArrayList = iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name());
        (((MainActivity) getActivity())).ExportSDCard();
        locationAdapter = new LocationAdapter(getActivity(), locationArrayList, LocationFragment.this,deleteClick,projectModel.planGridProID);

        for (int i = 0; i < locationArrayList.size(); i++) {
            // Prints the literal 1 next to each row's table id.
            AppDelegate.LogT("al_ProjectList project id is: " + (1) + "  " + locationArrayList.get(i).getLocTableID());
        }

        // A new adapter is set here because locationArrayList now points at a different list from
        // the one the old adapter holds.
        list_projects.setAdapter(locationAdapter);

        ArrayList<LocationModel> temp = new ArrayList<LocationModel>();

        temp = iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name());
        if (temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                AppDelegate.LogT("al_ProjectList project id is: " + (temp.get(i).getLocTableID()));
            }
        }
    }

    /**
     * Each call builds a new full-screen Dialog with a transparent background and binds
     * edt_project_name and btn_create to it. Pressing the button goes to this fragment's onClick
     * under the btn_create case.
     */
    private void openCreateLocationDialog() {
        createLocationDialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        createLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createLocationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        createLocationDialog.setContentView(R.layout.dialog_add_location);
        // ADJUST_PAN pans the dialog window instead of resizing it when the soft keyboard opens.
        createLocationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        createLocationDialog.setCancelable(true);
        createLocationDialog.show();

        edt_project_name = (EditText) createLocationDialog.findViewById(R.id.edt_project_name);
        edt_project_name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));

        btn_create = (Button) createLocationDialog.findViewById(R.id.btn_create);
        btn_create.setOnClickListener(this);
    }

    /**
     * Opens the same layout as the create dialog, filled with the current name. Its button gets
     * its own listener, which calls updateLocation rather than createLocation.
     */
    private void openLocationDialog(final LocationModel locationModel) {
        locationDialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        locationDialog.setContentView(R.layout.dialog_add_location);
        locationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        locationDialog.setCancelable(true);
        locationDialog.show();

        edt_project_name = (EditText) locationDialog.findViewById(R.id.edt_project_name);
        edt_project_name.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));

        // The field is filled with the current name, and the cursor is moved to the end of the
        // text.
        edt_project_name.setText(locationModel.getLoc_name());
        edt_project_name.setSelection(edt_project_name.getText().toString().length());

        // This local btn_create hides the field of the same name, so the field keeps pointing at
        // the create dialog's button.
        Button btn_create = (Button) locationDialog.findViewById(R.id.btn_create);
        btn_create.setText("Update");
        // A separate listener is used so that this button does not reach the btn_create case in
        // onClick, which would call createLocation.
        btn_create.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_project_name != null && AppDelegate.isValidString(edt_project_name.getText().toString().trim())) {
                    updateLocation(locationModel);
                    AppDelegate.hideKeyBoard(getActivity());
                    final Runnable r = new Runnable() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getActivity().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        }
                    };
                    mHandler.postDelayed(r, 50);
                } else {
                    AppDelegate.showToast(getActivity(), "Please enter a Panel/ Equip. location name.");
                }
            }
        });
    }

    /**
     * Saves a new name for an existing location, then reloads the list and rebuilds the adapter
     * the same way createLocation does.
     */
    private void updateLocation(LocationModel locationModel) {
        AppDelegate.hideKeyBoard(getActivity());
        Runnable r = new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
            }
        };
        mHandler.postDelayed(r, 50);

        // The comparison ignores case. For example, changing "Panel A" to "panel a" counts as no
        // change, and only the dialog is closed, without saving.
        if (edt_project_name.getText().toString().trim().equalsIgnoreCase(locationModel.getLoc_name())) {
            if (locationDialog != null) {
                locationDialog.dismiss();
            }
        } else {
            ArrayList<LocationModel> storedLocations = new ArrayList<LocationModel>();
            storedLocations = iu_dataBase.FetchAllLocationList(this.projectModel.getPro_id(), this.projectModel.getPro_name());
            // This only writes a log line. Both branches go on to the same save below, and a table
            // id of 0 is logged as an insert.
            if (locationArrayList != null && locationModel.getLocTableID() == 0) {
                AppDelegate.LogT("in insert");
            } else {
                AppDelegate.LogT("in update");
            }

            // The same trim-and-join as in createLocation, so the stored name is the trimmed text.
            locationModel.setLoc_name(edt_project_name.getText().toString().trim().substring(0, 1) + edt_project_name.getText().toString().trim().substring(1));
            locationModel.setLoc_project_id(this.projectModel.getPro_id());
            locationModel.setLoc_project_name(this.projectModel.getPro_name());

            // A renamed location means the list has at least one row, so the empty-state text is
            // hidden.
            txt_no_project.setVisibility(View.GONE);
            txt_project.setVisibility(View.VISIBLE);

            if (locationDialog != null) {
                locationDialog.dismiss();
            }

            // The same call as in createLocation. Here the model keeps its existing table id.
            iu_dataBase.UserLocationOperation(locationModel);
            storedLocations = new ArrayList<LocationModel>();
            storedLocations = iu_dataBase.FetchAllLocationList(this.projectModel.getPro_id(), this.projectModel.getPro_name());
            // Empties the list held by the current adapter before the reference moves to the fresh
            // fetch.
            locationArrayList.clear();

            locationArrayList = iu_dataBase.FetchAllLocationList(this.projectModel.getPro_id(), this.projectModel.getPro_name());
            (((MainActivity) getActivity())).ExportSDCard();
            locationAdapter = new LocationAdapter(getActivity(), locationArrayList, LocationFragment.this,deleteClick,this.projectModel.planGridProID);

            for (int i = 0; i < locationArrayList.size(); i++) {
                AppDelegate.LogT("al_ProjectList project id is: " + locationArrayList.get(i).getLocTableID());
            }

            // A new adapter is needed here because locationArrayList was just pointed at a new
            // list.
            list_projects.setAdapter(locationAdapter);
            AppDelegate.LogT("notify after export");
        }
    }

    /**
     * The alert cannot be dismissed without choosing an answer. pos is only written to the log.
     */
    private void showDeleteAlert(final LocationModel locationModel, final int pos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Are you sure you want to remove this location? This operation cannot be undone.");

        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The item is removed by object identity, not by pos. The model must be the very
                // instance held in locationArrayList, or nothing is removed from the view.
                locationArrayList.remove(locationModel);
                // Redraws from locationArrayList, which matches what is shown only while the
                // adapter holds that same list.
                locationAdapter.notifyDataSetChanged();
                list_projects.invalidate();
                AppDelegate.LogT("delete pos => " + locationModel.getLocTableID() + " , " + pos);

                // The database row is deleted by its table id after the in-memory removal, and
                // then ExportSDCard runs.
                iu_dataBase.deleteLocation(locationModel.getLocTableID());
                (((MainActivity) getActivity())).ExportSDCard();
                // After removal the empty-state text and the project label switch according to how
                // many rows remain.
                if (locationArrayList.size() <= 0) {
                    txt_no_project.setVisibility(View.VISIBLE);
                    txt_project.setVisibility(View.GONE);
                } else {
                    txt_no_project.setVisibility(View.GONE);
                    txt_project.setVisibility(View.VISIBLE);
                }
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Choosing No also refreshes the list, so any row state the adapter changed on the
                // delete tap is redrawn.
                locationAdapter.notifyDataSetChanged();
                list_projects.invalidate();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Called back by LocationAdapter. action is matched by substring, so a value holding both "click"
     * and "edit" takes the click branch, because the checks run in the order click, edit, delete.
     */
    @Override
    public void locationInterface(String action, int id, LocationModel locationModel) {
        // Reads locationModel before checking action, so a null model throws here for every
        // action.
        AppDelegate.LogT("id in interface " + id + " , " + locationModel.getLocTableID());

        // Refetches the list as a row tap does, but opens the model the adapter passed in rather
        // than one looked up by index. Because no new adapter is set, locationArrayList and the
        // adapter's list are separate objects from here on.
        if (action.contains("click")) {
            if (iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name()) != null &&
                    iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name()).size() > 0) {
                locationArrayList = iu_dataBase.FetchAllLocationList(projectModel.getPro_id(), projectModel.getPro_name());
                AppDelegate.LogT("project fragment array size is " + locationArrayList.size());
            } else {
                AppDelegate.LogT(" project fragment size is null ");
            }

            Bundle mBundle = new Bundle();
            LocationModel selectedLocation = new LocationModel();

            selectedLocation = locationModel;

            mBundle.putParcelable("PROJECT_NAME", projectModel);
            mBundle.putParcelable("LOCATION_MODEL", selectedLocation);

            iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(), selectedLocation.getLocTableID());
            AppDelegate.LogT("fetch size in project frag is " + iu_dataBase.FetchAllCertificationList(projectModel.getPro_id(), selectedLocation.getLocTableID()).size());

            AppDelegate.LogT(" project model id " + selectedLocation.getLocTableID() + " , " + selectedLocation.getLoc_name());

            AppDelegate.showFragment(getActivity(), new CertificationListFragment(), R.id.container, mBundle, CertificationListFragment.class.getSimpleName());
        } else if (action.contains("edit")) {
            // Opens the rename dialog filled with this model, and updateLocation later saves this
            // same instance.
            openLocationDialog(locationModel);
        } else if (action.contains("delete")) {
            // id is handed to showDeleteAlert as pos, where it is only logged.
            showDeleteAlert(locationModel, id);
        }
    }
}
