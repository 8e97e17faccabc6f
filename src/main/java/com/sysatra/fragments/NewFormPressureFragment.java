/*
 * Drives one form screen that creates, edits or duplicates a form record. The record is shared
 * through the static Tags.formModel, so the photo picker and torque screens opened from here read
 * and change the same object. onCreateView calls setHandler and then initView, which binds the
 * views, reads the arguments and fills the fields through setValues. Each onResume posts
 * refreshFromSharedState, which redraws the six photo slots and rebuilds the torque list. That rebuild
 * depends on the TorqueFormFragment.torqSave flag and on lists kept in CECA_SharedPreferences.
 * saveData copies the widgets back into Tags.formModel and writes it through IU_DataBase. After a
 * short delay it either opens the sign and email screen or pops the back stack.
 */
package com.sysatra.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.TorqCodeAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.Tags;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.models.TorqCodeModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * A single onClick serves many sources, told apart by view id. These are the form's buttons and
 * photo slots, the rows of the category dialog, MainActivity's toolbar save and cancel views, and
 * the delete and edit controls of each TorqCodeAdapter row, since the adapter is built with this
 * fragment as its listener.
 */
public class NewFormPressureFragment extends Fragment implements View.OnClickListener {
    private Bundle bundle;
    private ImageView image1, image2, image3, image4, image5, image6;
    private TextView txt_current_date, txt_date1, txt_date2, txt_date3, txt_date4, txt_date5, txt_date6, txt_temp1, txt_temp2, txt_temp3, txt_temp4, txt_temp5, txt_temp6, txt_controls, txt_electrical, txt_custom, txt_mechanical, txt_plumbing, txt_street, txt_create_new, txt_cancel_dialog, txt_project;
    private EditText txt_code_comments;
    private carbon.widget.Button btn_save, btn_cancel, btn_category, btn_additional_photos;
    private RecyclerView listCode;
    private TorqCodeAdapter mAdapter;
    private carbon.widget.Button btn_torque_settings;
    private MaterialEditText edt_customer, edt_location, edt_representative, edt_plan, edt_panel, edt_comments, edt_spec, edt_loc_address, edt_torquetooltype, edt_torquetoolcalibration;
    private ImageView img_not_repaired, img_repaired;
    /**
     * Starts at -1 and is set to 0 in initView. After that it holds 0 or 1, matching the selected
     * state of img_not_repaired, and saveData stores it as the string "0" or "1".
     */
    private int img_torqued_status = -1;
    /**
     * Same scheme as img_torqued_status, but for img_repaired. The value 1 is written into the
     * model's repaired field as "1".
     */
    private int img_passed_status = -1;
    /**
     * Holds which photo slot, 1 to 6, was last tapped. It is copied into
     * Tags.formModel.select_img_val before the photo picker opens, so the picker's result can be
     * matched to the right slot.
     */
    private int select_image = 0;
    /**
     * Three states: -1 for a new form, 1 when a FORM_MODEL argument was loaded, and 0 when a
     * DUPLICATE_MODEL argument was loaded. Only 1 makes the photo slots pass the form's id to the
     * picker as "UPD"; every other value sends -1.
     */
    private int isUpdate = -1;
    private carbon.widget.RelativeLayout rl_main;
    private ProjectModel projectModel = new ProjectModel();
    private LocationModel locationModel = new LocationModel();
    private Dialog categoryDialog;
    /**
     * A static snapshot of torqListHtml, taken when the torque settings screen is opened.
     * refreshFromSharedState puts it back when torqSave comes back as 2.
     */
    public static String temp_cancel_txt;
    private IU_DataBase iu_dataBase;
    private String TAG = NewFormPressureFragment.class.getSimpleName();
    private Handler handler;
    private Handler mHandler;
    /**
     * Set by the bottom sheet just before saveDuplicateData runs. A value of 1 copies the torque
     * data into the duplicate; any other value clears it.
     */
    private int duplicateStatus = -1;
    private Button btnDuplicate, btnMoreOption, btnCancel, btnDelete;
    private FormModel duplicateFormModel;
    private Dialog addNameDialog;
    /**
     * Read from the "ID" argument. saveDuplicateData rereads the stored record by this id, not
     * from Tags.formModel, so the duplicate is built from the saved copy rather than from unsaved
     * edits.
     */
    private int id;
    private CECA_SharedPreferences prefs;
    private ArrayList<TorqCodeModel> torqArrayList;
    /**
     * Holds the torque entries as one HTML string, each block separated by two line breaks.
     * saveData rebuilds it from torqArrayList. Between saves it is also kept in the
     * "temp_final_val" preference.
     */
    private String torqListHtml;
    /**
     * Captured once in initView. saveData stores it as the certificate sort date, so re-saving
     * uses the time the screen opened, not the time of the save.
     */
    private String sort_date;
    /**
     * Holds the HTML block built for the most recently saved torque model in refreshFromSharedState.
     * setValues seeds it from the model's colour-code string.
     */
    private String torqEntryHtml;
    private int imgWidth;

    /**
     * Set by saveData to 0 on the new-record path and to 1 on the existing-record path. The
     * delayed step reads it to decide whether to fetch the newest row or the row with the form's
     * own id.
     */
    int checkID = -1;
    /**
     * Output of getActualSize, overwritten on every call. They hold the size an image takes when
     * fitted into its slot.
     */
    int actualHeight = 0, actualWidth = 0;
    private TextView txtGps1, txtGps2, txtGps3, txtGps4, txtGps5, txtGps6;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens. The resize flag makes the layout
        // shrink, rather than be covered, once the keyboard does appear.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.new_form_pressure, container, false);
        // Must be created before initView, because initView calls prefs.clearTempReviewDeta and
        // the later setup reads saved torque and photo lists from it.
        prefs = new CECA_SharedPreferences(getActivity());
        setHandler();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A delayed pop or next screen goes with the view; run later, it would find no activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the handler that turns message 10 into showing the progress dialog and message 11
     * into hiding it. Any other message is only passed to the default dispatch.
     */
    private void setHandler() {

        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 10) {
                    AppDelegate.showProgressDialog(getActivity());
                } else if (msg.what == 11) {
                    AppDelegate.hideProgressDialog(getActivity());
                }
            }
        };
    }


    // initialize view
    private void initView(View view) {
        // Sets up the whole screen in a fixed order. The lists and adapter are created first, then
        // the arguments are read, and only then does setValues fill the lists and widgets.
        AppDelegate.LogT("on initview");

        // Both lists are created here, before the adapter and before setValues, because setValues
        // and refreshFromSharedState fill these same list objects rather than replacing them.
        imageList = new ArrayList<>();
        torqArrayList = new ArrayList<>();
        AppDelegate.hideProgressDialog(getActivity());
        iu_dataBase = new IU_DataBase(getActivity());
        duplicateFormModel = new FormModel();
        // Resets the static torque value and the temporary review data, so that values left behind
        // by a form opened earlier do not carry into this one.
        TorqueSettingsFragment.torq_value = 0;
        prefs.clearTempReviewDeta();
        handler = new Handler();
        ((MainActivity) getActivity()).txt_header.setText("New Form");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_at_sign.setVisibility(View.INVISIBLE);
        rl_main = (carbon.widget.RelativeLayout) view.findViewById(R.id.rl_main);
        txt_current_date = (TextView) view.findViewById(R.id.txt_current_date);
        txt_date1 = (TextView) view.findViewById(R.id.txt_date1);
        txt_date2 = (TextView) view.findViewById(R.id.txt_date2);
        txt_date3 = (TextView) view.findViewById(R.id.txt_date3);
        txt_date4 = (TextView) view.findViewById(R.id.txt_date4);
        txt_date5 = (TextView) view.findViewById(R.id.txt_date5);
        txt_date6 = (TextView) view.findViewById(R.id.txt_date6);
        txt_temp1 = (TextView) view.findViewById(R.id.txt_temp1);
        txt_temp2 = (TextView) view.findViewById(R.id.txt_temp2);
        txt_temp3 = (TextView) view.findViewById(R.id.txt_temp3);
        txt_temp4 = (TextView) view.findViewById(R.id.txt_temp4);
        txt_temp5 = (TextView) view.findViewById(R.id.txt_temp5);
        txt_temp6 = (TextView) view.findViewById(R.id.txt_temp6);
        txt_code_comments = (EditText) view.findViewById(R.id.txt_code_comments);
        txt_code_comments.setVisibility(View.GONE);
        txtGps1 = (TextView) view.findViewById(R.id.txt_gps1);
        txtGps2 = (TextView) view.findViewById(R.id.txt_gps2);
        txtGps3 = (TextView) view.findViewById(R.id.txt_gps3);
        txtGps4 = (TextView) view.findViewById(R.id.txt_gps4);
        txtGps5 = (TextView) view.findViewById(R.id.txt_gps5);
        txtGps6 = (TextView) view.findViewById(R.id.txt_gps6);
        edt_customer = (MaterialEditText) view.findViewById(R.id.edt_customer);
        edt_location = (MaterialEditText) view.findViewById(R.id.edt_location);
        edt_location.setEnabled(false);
        edt_loc_address = (MaterialEditText) view.findViewById(R.id.edt_loc_address);
        edt_torquetooltype = (MaterialEditText) view.findViewById(R.id.edt_torquetooltype);
        edt_torquetoolcalibration = (MaterialEditText) view.findViewById(R.id.edt_torquetoolcalibration);
        txt_project = (TextView) view.findViewById(R.id.txt_project);
        edt_representative = (MaterialEditText) view.findViewById(R.id.edt_representative);
        edt_plan = (MaterialEditText) view.findViewById(R.id.edt_plan);
        edt_comments = (MaterialEditText) view.findViewById(R.id.edt_comments);
        edt_spec = (MaterialEditText) view.findViewById(R.id.edt_spec);
        edt_panel = (MaterialEditText) view.findViewById(R.id.edt_panel);
        rlImage1 = (RelativeLayout) view.findViewById(R.id.rlImage1);
        rlImage2 = (RelativeLayout) view.findViewById(R.id.rlImage2);
        rlImage3 = (RelativeLayout) view.findViewById(R.id.rlImage3);
        rlImage4 = (RelativeLayout) view.findViewById(R.id.rlImage4);
        rlImage5 = (RelativeLayout) view.findViewById(R.id.rlImage5);
        rlImage6 = (RelativeLayout) view.findViewById(R.id.rlImage6);
        img_not_repaired = (ImageView) view.findViewById(R.id.img_torqued);
        img_repaired = (ImageView) view.findViewById(R.id.img_passed);
        image1 = (ImageView) view.findViewById(R.id.image1);
        image2 = (ImageView) view.findViewById(R.id.image2);
        image3 = (ImageView) view.findViewById(R.id.image3);
        image4 = (ImageView) view.findViewById(R.id.image4);
        image5 = (ImageView) view.findViewById(R.id.image5);
        image6 = (ImageView) view.findViewById(R.id.image6);
        btn_save = (carbon.widget.Button) view.findViewById(R.id.btn_save);
        btn_cancel = (carbon.widget.Button) view.findViewById(R.id.btn_cancel);
        btn_category = (carbon.widget.Button) view.findViewById(R.id.btn_category);
        btn_torque_settings = (carbon.widget.Button) view.findViewById(R.id.btn_torque_settings);
        btn_additional_photos = (carbon.widget.Button) view.findViewById(R.id.btn_additional_photos);
        btn_additional_photos.setOnClickListener(this);
        ((MainActivity) getActivity()).img_left.setClickable(false);
        btn_torque_settings.setOnClickListener(this);
        img_not_repaired.setOnClickListener(this);
        img_repaired.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_category.setOnClickListener(this);
        listCode = (RecyclerView) view.findViewById(R.id.listCode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listCode.setLayoutManager(layoutManager);
        // The adapter holds torqArrayList by reference and gets this fragment as its click
        // listener. Row clicks therefore come back to onClick under the img_c_delete and
        // txt_project_name cases, and edits to the list show up after a notify or a fresh adapter.
        mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, this);
        listCode.setAdapter(mAdapter);
        // With nested scrolling off, the torque list scrolls together with the surrounding form
        // instead of on its own.
        listCode.setNestedScrollingEnabled(false);
        // On a new form the date label shows the current date and time. setValues sets it to the
        // current time again when editing, so saving always stamps the moment the screen was
        // opened.
        txt_current_date.setText("" + AppDelegate.getCurrentDateTime());
        sort_date = AppDelegate.insertRowDate();
        btnMoreOption = (Button) view.findViewById(R.id.btn_more_option);
        btnMoreOption.setOnClickListener(this);
        // Defaults for a blank form: both checkboxes off and the category "Electrical". setValues
        // replaces them when a model is passed in, and the "STRBTN" preference can replace the
        // category in refreshFromSharedState.
        img_torqued_status = 0;
        img_passed_status = 0;
        btn_category.setText("Electrical");
        // read the arguments passed to this fragment
        bundle = getArguments();
        // The id and the menu flag are read inside a try that only logs failures. The more-options
        // button appears only when "AddEditMenu" is true; otherwise it keeps its layout
        // visibility.
        if (bundle != null) {
            try {
                id = bundle.getInt("ID");
                Boolean isMenu = bundle.getBoolean("AddEditMenu");
                if (isMenu) {
                    btnMoreOption.setVisibility(View.VISIBLE);
                }
                Log.d(TAG, "Id of cert:=====" + id);
            } catch (Exception e) {
                Log.d("testing", "CATCH PART EXCUTED====" + e.getMessage());
                e.printStackTrace();
            }
        }

        if (bundle != null) {
            // Edit mode. The model goes into the static Tags.formModel, so the photo picker and
            // saveData work on the same object. setValues copies it into the widgets, and isUpdate
            // becomes 1.
            if (bundle.getParcelable("FORM_MODEL") != null) {
                Tags.formModel = bundle.getParcelable("FORM_MODEL");
                setValues(Tags.formModel);
                ((MainActivity) getActivity()).txt_header.setText("Edit Form");
                btn_save.setText("Save");
                isUpdate = 1;
            } else
                AppDelegate.LogT("bundle in new form is null");


            // Duplicate mode, checked after edit mode. If both arguments are present, this one
            // wins, both for Tags.formModel and for isUpdate, which ends up 0.
            if (bundle.getParcelable("DUPLICATE_MODEL") != null) {
                Tags.formModel = bundle.getParcelable("DUPLICATE_MODEL");
                AppDelegate.LogT("duplicate model id is " + Tags.formModel.getId());
                setValues(Tags.formModel);
                ((MainActivity) getActivity()).txt_header.setText("Add Duplicate Form");
                btn_save.setText("Save");
                isUpdate = 0;
            } else
                AppDelegate.LogT("duplicate model is null");

            // projectModel is created non-null when the field is declared, so in practice this
            // depends only on the PROJECT_NAME argument. LOCATION_MODEL is read without a null
            // check, so the two arguments are expected to come together.
            if (bundle.getParcelable("PROJECT_NAME") != null && projectModel != null) {
                projectModel = bundle.getParcelable("PROJECT_NAME");
                locationModel = bundle.getParcelable("LOCATION_MODEL");
                txt_project.setText(projectModel.getPro_name());
                edt_location.setText(locationModel.getLoc_name());
                AppDelegate.LogT("bundle of project in new form is " + projectModel.getPro_id() + " , " + projectModel.getPro_name());
                AppDelegate.LogT("project id from form " + projectModel.getPlanGridProID());

            } else
                AppDelegate.LogT("project model bundle is null");
        } else
            AppDelegate.LogT("bundle in new form is null");

        //set Typeface
        edt_customer.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_loc_address.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_location.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_representative.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_plan.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_spec.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_panel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_comments.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
    }


    @Override
    public void onResume() {
        // The toolbar save and cancel views belong to MainActivity. Setting their listeners on
        // every resume makes sure they act on this form whenever it comes back to the front, for
        // example after the photo picker or the torque screens.
        super.onResume();

        ((MainActivity) getActivity()).rl_save.setOnClickListener(this);
        ((MainActivity) getActivity()).txt_cancel.setOnClickListener(this);
        AppDelegate.hideProgressDialog(getActivity());

        // refreshFromSharedState runs 50 ms later, not at once. It checks getActivity first, because the
        // fragment may already be detached when the delayed task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppDelegate.LogT("after hide keyboard");
                refreshFromSharedState();
            }
        }, 50);
    }


    /**
     * Redraws the photo slots, the checkboxes and the torque list from Tags.formModel and the
     * preferences. It runs after every resume, so it is the step that picks up results from the
     * photo picker and the torque editor.
     */
    private void refreshFromSharedState() {

        if (getActivity() != null) {

            AppDelegate.LogT(" is update val " + isUpdate + " , ");

            if (Tags.formModel != null) {

                // A non-empty "STRBTN" preference overrides the category shown on the button. An
                // empty or invalid value leaves the current text alone.
                if (AppDelegate.isValidString(prefs.getTempStringValue("STRBTN", "")))
                    btn_category.setText(prefs.getTempStringValue("STRBTN", ""));

                // getting image from previous form
                if (Tags.formModel.getImage1() != null) {
                    AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage1(), image1);
                    AppDelegate.LogT(" uri of img 1 " + Uri.parse(Tags.formModel.getImage1()));
                    txt_date1.setText(Tags.formModel.getI_date1());
                    txt_temp1.setText(Tags.formModel.getI_temp1());
                    txtGps1.setVisibility(View.VISIBLE);
                    txtGps1.setText(getString(R.string.gps));
                    // The label position depends on the slot's measured size and on the decoded
                    // dimensions of the file. getActualSize returns the fitted image size, and
                    // allignGPSTextToRight uses it to set the label's margins.
                    allignGPSTextToRight(getActualSize(rlImage1, Tags.formModel.getImage1()), rlImage1, txtGps1);
                    if (exif2Loc(Tags.formModel.getImage1()) != null) {
                        txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                    } else {
                        txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                    }
                } else {
                    txtGps1.setVisibility(View.GONE);
                }

                if (Tags.formModel.getImage2() != null) {
                    AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage2(), image2);
                    AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_date2());
                    AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_temp2());
                    txt_date2.setText(Tags.formModel.getI_date2());
                    txt_temp2.setText(Tags.formModel.getI_temp2());
                    txtGps2.setVisibility(View.VISIBLE);
                    allignGPSTextToRight(getActualSize(rlImage2, Tags.formModel.getImage2()), rlImage2, txtGps2);
                    if (exif2Loc(Tags.formModel.getImage2()) != null) {
                        txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                    } else {
                        txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                    }
                } else {
                    txtGps2.setVisibility(View.GONE);
                }

                if (Tags.formModel.getImage3() != null) {
                    AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage3(), image3);
                    txt_date3.setText(Tags.formModel.getI_date3());
                    txt_temp3.setText(Tags.formModel.getI_temp3());
                    txtGps3.setVisibility(View.VISIBLE);
                    allignGPSTextToRight(getActualSize(rlImage3, Tags.formModel.getImage3()), rlImage3, txtGps3);
                    if (exif2Loc(Tags.formModel.getImage3()) != null) {
                        txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                    } else {
                        txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                    }
                } else {
                    txtGps3.setVisibility(View.GONE);
                }

                if (Tags.formModel.getImage4() != null) {
                    AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage4(), image4);
                    txt_date4.setText(Tags.formModel.getI_date4());
                    txt_temp4.setText(Tags.formModel.getI_temp4());
                    txtGps4.setVisibility(View.VISIBLE);
                    allignGPSTextToRight(getActualSize(rlImage4, Tags.formModel.getImage4()), rlImage4, txtGps4);
                    if (exif2Loc(Tags.formModel.getImage4()) != null) {
                        txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                    } else {
                        txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                    }
                } else {
                    txtGps4.setVisibility(View.GONE);
                }

                if (Tags.formModel.getImage5() != null) {
                    AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage5(), image5);
                    txt_date5.setText(Tags.formModel.getI_date5());
                    txt_temp5.setText(Tags.formModel.getI_temp5());
                    txtGps5.setVisibility(View.VISIBLE);
                    allignGPSTextToRight(getActualSize(rlImage5, Tags.formModel.getImage5()), rlImage5, txtGps5);
                    if (exif2Loc(Tags.formModel.getImage5()) != null) {
                        txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                    } else {
                        txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                    }
                } else {
                    txtGps5.setVisibility(View.GONE);
                }

                if (Tags.formModel.getImage6() != null) {
                    AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage6(), image6);
                    txt_date6.setText(Tags.formModel.getI_date6());
                    txt_temp6.setText(Tags.formModel.getI_temp6());
                    txtGps6.setVisibility(View.VISIBLE);
                    allignGPSTextToRight(getActualSize(rlImage6, Tags.formModel.getImage6()), rlImage6, txtGps6);
                    if (exif2Loc(Tags.formModel.getImage6()) != null) {
                        txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                    } else {
                        txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                    }
                } else {
                    txtGps6.setVisibility(View.GONE);
                }


                AppDelegate.LogT(" chk box val " + Tags.formModel.getRepaired() + " , " + Tags.formModel.getNot_repaired());
                // The string "1" selects the checkbox and sets the matching status to 1. Any other
                // non-null string clears both. A null value leaves the state that initView or
                // setValues set.
                if (Tags.formModel.getRepaired() != null) {
                    if (Tags.formModel.getRepaired().equalsIgnoreCase("1")) {
                        img_repaired.setSelected(true);
                        img_passed_status = 1;
                    } else {
                        img_repaired.setSelected(false);
                        img_passed_status = 0;
                    }
                }
                if (Tags.formModel.getNot_repaired() != null) {
                    if (Tags.formModel.getNot_repaired().equalsIgnoreCase("1")) {
                        img_not_repaired.setSelected(true);
                        img_torqued_status = 1;
                    } else {
                        img_not_repaired.setSelected(false);
                        img_torqued_status = 0;
                    }
                }

                // this is to set torque values
                if (prefs.getSaveTorqueModel() != null) {
                    if (prefs.getSaveTorqueModel().torq_cat == 1) {
                        // Each row is a bold red label followed by a black value after a dash, and
                        // rows are separated by line breaks. Html.fromHtml renders it later, and
                        // the same string is stored as each list entry's text.
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty()
                                + "</font><br/><b><font color='#FF3334' id='id' > FEEDER-NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_awg()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_mm()
                                + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SOCKET HEAD (LUG SET SCREW)  ACROSS FLATS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getAcross_flat()
                                + "</font><br/><b><font color='#FF3334' id='id'> SOCKET HEAD (LUG SET SCREW)  TORQUE IN-LB/FT-LB/m-kgs  </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_ft_lb()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    } else if (prefs.getSaveTorqueModel().torq_cat == 2) {
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty()
                                + "</font><br/><b><font color='#FF3334' id='id' > FEEDER-NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_awg()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_mm()
                                + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SCREW HEAD (SET SCREW) ACROSS FLATS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getAcross_flat()
                                + "</font><br/><b><font color='#FF3334' id='id'>SCREW DRIVER ACROSS THE FLATS  TORQUE  IN-LB/FT-LB/m-kgs </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_ft_lb()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    } else if (prefs.getSaveTorqueModel().torq_cat == 7) {
                        // Category 7 reuses the feeder-name value as the equipment name. It adds
                        // hex bolt size and threads per inch, and its last torque row takes its
                        // label text from the model's getStr_sae_1_2_text rather than from a fixed
                        // string.
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'> EQUIPMENT NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'> HEX BOLT SIZE </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getHex_bolt()
                                + "</font><br/><b><font color='#FF3334' id='id'>QTY-BOLTS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty() + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>THREADS PER INCH </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getThread_inch()
                                + "</font><br/><b><font color='#FF3334' id='id'> "
                                + prefs.getSaveTorqueModel().getStr_sae_1_2_text()
                                + "</font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSae_12()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    } else if (prefs.getSaveTorqueModel().torq_cat == 3) {
                        // Categories 3 and 4 differ from 1 and 2 only in the second label, "DIST.
                        // WIRE-NAME". The value still comes from getFeeder_name.
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty()
                                + "</font><br/><b><font color='#FF3334' id='id'>DIST. WIRE-NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_awg()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_mm()
                                + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SOCKET HEAD (LUG SET SCREW)  ACROSS FLATS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getAcross_flat()
                                + "</font><br/><b><font color='#FF3334' id='id'> SOCKET HEAD (LUG SET SCREW)  TORQUE IN-LB/FT-LB/m-kgs  </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_ft_lb()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    } else if (prefs.getSaveTorqueModel().torq_cat == 4) {
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty()
                                + "</font><br/><b><font color='#FF3334' id='id'> DIST. WIRE-NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_awg()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_mm()
                                + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SCREW HEAD (SET SCREW) ACROSS FLATS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getAcross_flat()
                                + "</font><br/><b><font color='#FF3334' id='id'>SCREW DRIVER ACROSS THE FLATS TORQUE IN-LB/FT-LB/m-kgs </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_ft_lb()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    } else if (prefs.getSaveTorqueModel().torq_cat == 5) {
                        // Categories 5 and 6 label the same feeder-name value as "BRANCH.
                        // WIRE-NAME". Otherwise they follow the socket-head and screw-head layouts
                        // of categories 1 and 2.
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty()
                                + "</font><br/><b><font color='#FF3334' id='id'> BRANCH. WIRE-NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_awg()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_mm()
                                + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SOCKET HEAD (LUG SET SCREW)  ACROSS FLATS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getAcross_flat()
                                + "</font><br/><b><font color='#FF3334' id='id'> SOCKET HEAD (LUG SET SCREW)  TORQUE IN-LB/FT-LB/m-kgs  </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_ft_lb()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    } else if (prefs.getSaveTorqueModel().torq_cat == 6) {
                        torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header()
                                + "</font></b><br/><b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getQty()
                                + "</font><br/><b><font color='#FF3334' id='id'> BRANCH. WIRE-NAME </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getFeeder_name()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_awg()
                                + "</font><br/><b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSpin_mm()
                                + "</font><br/><b><font color='#FF3334' id='id'>"
                                + prefs.getSaveTorqueModel().getTorq_neta()
                                + " </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_neta_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getSeal_val()
                                + "</font><br/><b><font color='#FF3334' id='id'>SCREW HEAD (SET SCREW) ACROSS FLATS </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getAcross_flat()
                                + "</font><br/><b><font color='#FF3334' id='id'>SCREW DRIVER ACROSS THE FLATS TORQUE IN-LB/FT-LB/m-kgs </font></b><font color='#000000' id='value'>-"
                                + prefs.getSaveTorqueModel().getTorq_ft_lb()
                                + "</font><br/><b><font color='#FF3334' id='id'>INITIAL/DATE </font></b><font color='#000000' id='last'>-"
                                + prefs.getSaveTorqueModel().getInitial_date() + "</font><br/>";
                    }

                    ArrayList<TorqCodeModel> torqList = new ArrayList<>();
                    AppDelegate.LogT("prefs final val is " + prefs.getTorqStringValue("temp_final_val", "") + " , => " + torqEntryHtml);
                    // A flag of 1 means a new entry came back from the editor. Its block is
                    // appended to the stored text with two line breaks, for example "A" plus "B"
                    // gives "A<br/><br/>B", and the entry is added to the saved array. The flag is
                    // then reset, so a later resume does not add the same entry twice.
                    if (TorqueFormFragment.torqSave == 1) {
                        // a new torque entry was added
                        if (prefs.getTorqStringValue("temp_final_val", "") != null && prefs.getTorqStringValue("temp_final_val", "").length() > 0) {
                            torqListHtml = prefs.getTorqStringValue("temp_final_val", "") + "<br/><br/>" + torqEntryHtml;
                            AppDelegate.LogT("temp_final_val not null " + torqListHtml);
                        } else {
                            torqListHtml = torqEntryHtml;
                            AppDelegate.LogT("temp_final_val null " + torqListHtml);
                        }
                        torqList = prefs.getSaveTorqArray();
                        // A missing or empty saved array is replaced by a new list, so the add
                        // below always has a list to work on.
                        if (torqList == null || torqList.size() <= 0) {
                            torqList = new ArrayList<>();
                        }
                        TorqCodeModel torqCodeModel = new TorqCodeModel();
                        torqCodeModel.setStrTorq(torqEntryHtml);
                        torqCodeModel.setTorqModel(prefs.getSaveTorqueModel());
                        torqList.add(torqCodeModel);
                        prefs.setSaveTorqArray(torqList);
                        TorqueFormFragment.torqSave = 0;
                    } else if (TorqueFormFragment.torqSave == 2) {
                        // torque entry was cancelled
                        txt_code_comments.setText("");
                        torqListHtml = temp_cancel_txt;
                        torqList = prefs.getSaveTorqArray();
                        if (torqList == null) torqList = new ArrayList<>();
                        TorqueFormFragment.torqSave = 0;
                    } else if (TorqueFormFragment.torqSave == 3) {
                        // an existing torque entry was edited
                        if (prefs.getTorqStringValue("temp_final_val", "") != null && prefs.getTorqStringValue("temp_final_val", "").length() > 0) {
                            torqListHtml = prefs.getTorqStringValue("temp_final_val", "") + "<br/><br/>" + torqEntryHtml;
                            AppDelegate.LogT("temp_final_val not null " + torqListHtml);
                        } else {
                            torqListHtml = torqEntryHtml;
                            AppDelegate.LogT("temp_final_val null " + torqListHtml);
                        }
                        torqList = prefs.getSaveTorqArray();
                        TorqCodeModel torqCodeModel = new TorqCodeModel();
                        torqCodeModel.setStrTorq(torqEntryHtml);
                        torqCodeModel.setTorqModel(prefs.getSaveTorqueModel());
                        torqList.set(TorqueFormFragment.bundlePos, torqCodeModel);
                        prefs.setSaveTorqArray(torqList);
                        TorqueFormFragment.bundlePos = -1;
                        TorqueFormFragment.torqSave = 0;
                    } else if (TorqueFormFragment.torqSave == 0 & torqList.size() == 0) {
                        torqList = prefs.getSaveTorqArray();
                        if (torqList == null || torqList.size() <= 0) {
                            torqList = new ArrayList<>();
                        }
                        TorqueFormFragment.torqSave = 0;
                    }

                    AppDelegate.LogT("torq array size " + torqList.size());
                    // The shared list is cleared and refilled instead of being replaced, because
                    // the adapter and saveData keep references to this same object. A new adapter
                    // is attached as well.
                    torqArrayList.clear();
                    torqArrayList.addAll(torqList);

                    mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, this);
                    listCode.setAdapter(mAdapter);

                    // The combined text is stored back under "temp_final_val", so the next
                    // appended entry starts from the current text rather than from an older one.
                    prefs.putTorqStringValue("temp_final_val", torqListHtml);
                    if (torqListHtml != null)
                        txt_code_comments.setText(Html.fromHtml(torqListHtml));
                    if (AppDelegate.isValidString((txt_code_comments.getText().toString().trim())))
                        txt_code_comments.setVisibility(View.GONE);
                    else
                        txt_code_comments.setVisibility(View.GONE);

                    AppDelegate.LogT("txt code comments " + prefs.getSaveTorqueModel().getFeeder_name());
                } else {
                    AppDelegate.LogT("getSaveTorqueModel is null");
                    // When no torque model is saved, the list is restored from the saved array
                    // only if that array has entries. Otherwise the current list and adapter stay
                    // as they are.
                    ArrayList<TorqCodeModel> savedList = prefs.getSaveTorqArray();
                    if (savedList != null && savedList.size() > 0) {
                        AppDelegate.LogT("torqarray size " + savedList.size());
                        torqArrayList.clear();
                        torqArrayList.addAll(savedList);
                        mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, this);
                        listCode.setAdapter(mAdapter);
                    } else {
                        AppDelegate.LogT("prefs array null");
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setValues(FormModel formModel) {
        AppDelegate.LogT("set values called");

        AppDelegate.LogT(" is update val in set val " + isUpdate + " , ");

        edt_customer.setText(formModel.getC_name());
        edt_location.setText(formModel.getLocation());
        edt_loc_address.setText(formModel.getFormLocAddr());
        edt_representative.setText(formModel.getRepresentative());
        edt_plan.setText(formModel.getPlan());
        edt_spec.setText(formModel.getSpec());
        edt_panel.setText(formModel.getPanel_type());
        edt_comments.setText(formModel.getComment());
        txt_project.setText(formModel.getProject());
        txt_current_date.setText("" + AppDelegate.getCurrentDateTime());
        edt_torquetooltype.setText(formModel.getTorquetype());
        edt_torquetoolcalibration.setText(formModel.getTorquecal());
        AppDelegate.LogT("formModel.getCategory_name() " + formModel.getCategory_name());
        btn_category.setText(formModel.getCategory_name());
        // The stored colour-code HTML becomes both the last block and the combined torque text.
        // Opening the torque settings later snapshots this value.
        torqEntryHtml = formModel.getColor_code();
        torqListHtml = torqEntryHtml;

        // The record's torque array JSON is decoded only when it is non-empty and the preferences
        // have no saved array. That decoded list is then written to the preferences, so later
        // resumes read it from there.
        if (formModel.getTorqArray() != null && formModel.getTorqArray().length() > 0) {
            if (prefs.getSaveTorqArray() != null) {
                AppDelegate.LogT("prefs torq array is greater than 0");
            } else {
                torqArrayList.clear();
                Gson gson = new Gson();
                // Gson needs a TypeToken to know the list's element type. Without it, the entries
                // would not be decoded as TorqCodeModel objects.
                Type collectionType = new TypeToken<ArrayList<TorqCodeModel>>() {
                }.getType();
                ArrayList<TorqCodeModel> decodedTorqList = gson.fromJson(formModel.getTorqArray(), collectionType);
                AppDelegate.LogT(" torqArrayList arr size" + decodedTorqList.size());
                for (int i = 0; i < decodedTorqList.size(); i++) {
                    torqArrayList.add(decodedTorqList.get(i));
                }
                prefs.setSaveTorqArray(torqArrayList);
                mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, this);
                listCode.setAdapter(mAdapter);
            }
        }
        // Additional photos are decoded into imageList only when the preferences hold no
        // additional-image list. saveData follows the same preference-first order when it chooses
        // which list to store.
        if (formModel.getAdditionalPhotoArray() != null && formModel.getAdditionalPhotoArray().length() > 0) {
            if (prefs.getAdditionalImageList(getActivity()) != null) {

                AppDelegate.LogT("prefs torq array is greater than 0");
            } else {
                imageList = new ArrayList<>();
                Gson gson = new Gson();
                Type collectionType = new TypeToken<ArrayList<AdditionalPhotoModel>>() {
                }.getType();
                ArrayList<AdditionalPhotoModel> decodedPhotoList = gson.fromJson(formModel.getAdditionalPhotoArray(), collectionType);
                AppDelegate.LogT(" torqArrayList arr size" + decodedPhotoList.size());
                for (int i = 0; i < decodedPhotoList.size(); i++) {
                    imageList.add(decodedPhotoList.get(i));
                }
            }
        }

        // Restores the two checkboxes from the record's "1"/other strings, in the same way
        // refreshFromSharedState does on each resume.
        if (formModel.getNot_repaired() != null) {
            if (formModel.getNot_repaired().equalsIgnoreCase("1")) {
                img_not_repaired.setSelected(true);
                img_torqued_status = 1;
            } else {
                img_not_repaired.setSelected(false);
                img_torqued_status = 0;
            }
        }
        if (formModel.getRepaired() != null) {
            if (formModel.getRepaired().equalsIgnoreCase("1")) {
                img_repaired.setSelected(true);
                img_passed_status = 1;
            } else {
                img_passed_status = 0;
                img_repaired.setSelected(false);
            }
        }

        AppDelegate.LogT(" set values cat count " + formModel.cat_count);


        mHandler.sendEmptyMessage(1);


        // These slot blocks read Tags.formModel, not the formModel parameter. initView always
        // assigns Tags.formModel before calling this method, so the two refer to the same object.
        if (Tags.formModel.getImage1() != null) {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage1(), image1);
            AppDelegate.LogT(" uri of img 1 " + Uri.parse(Tags.formModel.getImage1()));
            txt_date1.setText(Tags.formModel.getI_date1());
            txt_temp1.setText(Tags.formModel.getI_temp1());

            txtGps1.setVisibility(View.VISIBLE);
            txtGps1.setText(getString(R.string.gps));
            allignGPSTextToRight(getActualSize(rlImage1, Tags.formModel.getImage1()), rlImage1, txtGps1);
            if (exif2Loc(Tags.formModel.getImage1()) != null) {
                txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else {
                txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }
        } else {
            txtGps1.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage2() != null) {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage2(), image2);
            AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_date2());
            AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_temp2());
            txt_date2.setText(Tags.formModel.getI_date2());
            txt_temp2.setText(Tags.formModel.getI_temp2());
            txtGps2.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage2, Tags.formModel.getImage2()), rlImage2, txtGps2);
            if (exif2Loc(Tags.formModel.getImage2()) != null) {
                txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else {
                txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }
        } else {
            txtGps2.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage3() != null) {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage3(), image3);
            txt_date3.setText(Tags.formModel.getI_date3());
            txt_temp3.setText(Tags.formModel.getI_temp3());
            txtGps3.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage3, Tags.formModel.getImage3()), rlImage3, txtGps3);
            if (exif2Loc(Tags.formModel.getImage3()) != null) {
                txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else {
                txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }
        } else {
            txtGps3.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage4() != null) {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage4(), image4);
            txt_date4.setText(Tags.formModel.getI_date4());
            txt_temp4.setText(Tags.formModel.getI_temp4());
            txtGps4.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage4, Tags.formModel.getImage4()), rlImage4, txtGps4);
            if (exif2Loc(Tags.formModel.getImage4()) != null) {
                txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else {
                txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }
        } else {
            txtGps4.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage5() != null) {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage5(), image5);
            txt_date5.setText(Tags.formModel.getI_date5());
            txt_temp5.setText(Tags.formModel.getI_temp5());
            txtGps5.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage5, Tags.formModel.getImage5()), rlImage5, txtGps5);
            if (exif2Loc(Tags.formModel.getImage5()) != null) {
                txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else {
                txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }
        } else {
            txtGps5.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage6() != null) {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage6(), image6);
            txt_date6.setText(Tags.formModel.getI_date6());
            txt_temp6.setText(Tags.formModel.getI_temp6());
            txtGps6.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage6, Tags.formModel.getImage6()), rlImage6, txtGps6);
            if (exif2Loc(Tags.formModel.getImage6()) != null) {
                txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else {
                txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }
        } else {
            txtGps6.setVisibility(View.GONE);
        }


        if (formModel.getTorquetype() != null && !formModel.getTorquetype().equalsIgnoreCase("")) {
            edt_torquetooltype.setText(formModel.getTorquetype());
        }

        if (formModel.getTorquecal() != null && !formModel.getTorquecal().equalsIgnoreCase("")) {
            edt_torquetoolcalibration.setText(formModel.getTorquecal());
        }
        AppDelegate.Log(TAG, "torque type " + formModel.getTorquetype() + " cal ," + formModel.getTorquecal());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Bitmap checkIfBitmapIsNull(String filepath) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(filepath);
        } catch (Exception e) {
            bmp.setHeight(200);
            bmp.setWidth(100);
            e.printStackTrace();
        }
        return bmp;
    }


    // onclick perform here
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This button saves and then continues to the sign and email screen, because signemail
            // is true. Once "PDF_CREATION_COUNT" reaches the limit, the save runs only if
            // subscriptionCheck(true) returns true. For example, with Tags.IS_IN_APP equal to 1
            // the limit is 2, so a count of 2 needs the check and a count of 1 saves directly.
            case R.id.btn_cancel:
                int pdfLimit;
                if (Tags.IS_IN_APP == 1) {
                    pdfLimit = 2;
                } else {
                    pdfLimit = 2000000000;
                }
                onKeyDown(KeyEvent.KEYCODE_BACK);
                if (prefs.getIntValue("PDF_CREATION_COUNT", 0) >= pdfLimit) {
                    if (((MainActivity) getActivity()).subscriptionCheck(true)) {
                        // The button is disabled before saving, so a second tap during the delayed
                        // navigation cannot start another save.
                        AppDelegate.disableButton(btn_cancel);
                        signemail = true;
                        saveData();
                    }
                } else {
                    AppDelegate.disableButton(btn_cancel);
                    signemail = true;
                    saveData();
                }

                break;
            // Saves and then goes back, with no sign and email step. The button is disabled first
            // to block repeated saves.
            case R.id.btn_save:
                onKeyDown(KeyEvent.KEYCODE_BACK);
                signemail = false;
                AppDelegate.disableButton(btn_save);
                saveData();
                break;
            case R.id.btn_category:
                openSelectCategoryDialog();
                break;
            // Each fixed category row closes the dialog and copies its own text to the category
            // button and to STRBTN, so refreshFromSharedState puts it back after another screen.
            // saveData later stores that button text as the category name.
            case R.id.txt_mechanical:
                categoryDialog.dismiss();
                btn_category.setText(txt_mechanical.getText().toString());
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                break;
            case R.id.txt_controls:
                categoryDialog.dismiss();
                btn_category.setText(txt_controls.getText().toString());
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                break;
            case R.id.txt_electrical:
                categoryDialog.dismiss();
                btn_category.setText(txt_electrical.getText().toString());
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                break;
            case R.id.txt_plumbing:
                categoryDialog.dismiss();
                btn_category.setText(txt_plumbing.getText().toString());
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                break;
            case R.id.txt_street:
                categoryDialog.dismiss();
                btn_category.setText(txt_street.getText().toString());
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                break;
            // The custom row only closes the dialog. When it is visible, it already shows the text
            // on the category button.
            case R.id.txt_custom:
                categoryDialog.dismiss();
                break;
            // Closes the category dialog and opens the custom-name dialog, whose save sets both
            // the button and the custom row.
            case R.id.txt_create_new:
                categoryDialog.dismiss();
                openEnterNameDialog();
                break;
            case R.id.txt_cancel_dialog:
                categoryDialog.dismiss();
                break;
            // Before the torque settings screen opens, the current combined text is stored in the
            // preferences and in temp_cancel_txt. When refreshFromSharedState runs again, it can then
            // append a new entry to it or restore it after a cancel.
            case R.id.btn_torque_settings:
                TorqueFormFragment.torqSave = 0;
                prefs.putTorqStringValue("temp_final_val", torqListHtml);
                temp_cancel_txt = torqListHtml;

                AppDelegate.showFragment(getActivity(), new TorqueSettingsFragment(), TorqueSettingsFragment.class.getSimpleName());
                break;
            // The ids are crossed: img_torqued is bound to img_not_repaired, and img_passed is
            // bound to img_repaired.
            case R.id.img_torqued:
                checkNotRepairedStatus();
                break;
            case R.id.img_passed:
                checkPassedStatus();
                break;
            // Tapping a photo slot resets the torque flag, so the resume that follows the picker
            // does not repeat a torque change. The slot number goes into the shared model. The
            // picker gets "UPD" set to the form id only while editing, and -1 otherwise.
            case R.id.image1:
                TorqueFormFragment.torqSave = 0;
                select_image = 1;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 1 " + select_image + " , " + Tags.formModel.select_img_val);
                Bundle bundle = new Bundle();
                if (isUpdate == 1) {
                    bundle.putInt("UPD", Tags.formModel.getId());
                } else {
                    bundle.putInt("UPD", -1);
                }
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), R.id.container, bundle, PhotoPickerFragment.class.getSimpleName());
                break;
            case R.id.image2:
                TorqueFormFragment.torqSave = 0;
                select_image = 2;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 2 " + select_image + " , " + Tags.formModel.select_img_val);
                bundle = new Bundle();
                if (isUpdate == 1)
                    bundle.putInt("UPD", Tags.formModel.getId());
                else
                    bundle.putInt("UPD", -1);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), R.id.container, bundle, PhotoPickerFragment.class.getSimpleName());
                break;
            case R.id.image3:
                TorqueFormFragment.torqSave = 0;
                select_image = 3;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 3 " + select_image + " , " + Tags.formModel.select_img_val);
                bundle = new Bundle();
                if (isUpdate == 1)
                    bundle.putInt("UPD", Tags.formModel.getId());
                else
                    bundle.putInt("UPD", -1);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), R.id.container, bundle, PhotoPickerFragment.class.getSimpleName());
                break;
            case R.id.image4:
                TorqueFormFragment.torqSave = 0;
                select_image = 4;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 4 " + select_image + " , " + Tags.formModel.select_img_val);
                bundle = new Bundle();
                if (isUpdate == 1)
                    bundle.putInt("UPD", Tags.formModel.getId());
                else
                    bundle.putInt("UPD", -1);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), R.id.container, bundle, PhotoPickerFragment.class.getSimpleName());
                break;
            case R.id.image5:
                TorqueFormFragment.torqSave = 0;
                select_image = 5;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 5 " + select_image + " , " + Tags.formModel.select_img_val);
                bundle = new Bundle();
                if (isUpdate == 1)
                    bundle.putInt("UPD", Tags.formModel.getId());
                else
                    bundle.putInt("UPD", -1);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), R.id.container, bundle, PhotoPickerFragment.class.getSimpleName());
                break;
            case R.id.image6:
                TorqueFormFragment.torqSave = 0;
                select_image = 6;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 6 " + select_image + " , " + Tags.formModel.select_img_val);
                bundle = new Bundle();
                if (isUpdate == 1)
                    bundle.putInt("UPD", Tags.formModel.getId());
                else
                    bundle.putInt("UPD", -1);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), R.id.container, bundle, PhotoPickerFragment.class.getSimpleName());
                break;
            // Hides the keyboard and pops the back stack without saving. Any failure of the pop is
            // only logged.
            case R.id.txt_cancel:
                AppDelegate.hideKeyBoard(getActivity());
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    AppDelegate.LogE(e);
                }
                break;
            // The toolbar save works like btn_save, but it disables the toolbar view and checks
            // that the activity is still attached before saving.
            case R.id.rl_save:
                AppDelegate.hideKeyBoard(getActivity());
                signemail = false;
                if (getActivity() != null) {
                    AppDelegate.disableButton(((MainActivity) getActivity()).rl_save);
                    saveData();
                } else
                    AppDelegate.LogT("rl save get activity null");
                break;
            // Passes the current imageList to the additional-photo screen and marks the call as
            // coming from this fragment with "IS_FROM_FRAGMENT" set to 1.
            case R.id.btn_additional_photos:
                AppDelegate.hideKeyBoard(getActivity());
                Bundle photoBundle = new Bundle();
                photoBundle.putInt("IS_FROM_FRAGMENT", 1);
                photoBundle.putParcelableArrayList("ADDITIONAL_PHOTO_ARRAY", imageList);
                AppDelegate.showFragment(getActivity(), new AdditionalPhotoFragment(), R.id.container, photoBundle, AdditionalPhotoFragment.class.getSimpleName());
                break;
            case R.id.btn_more_option:
                bottomSheetDialog();
                break;
            // The adapter puts the row position in the view's tag. The entry is removed from the
            // shared list and the saved array is rewritten, so the next resume, which reloads from
            // the preferences, does not bring it back.
            case R.id.img_c_delete:
                // delete torque entry from the list
                int deletePos = (Integer) view.getTag();
                Log.d("tag", "pos of swipe " + deletePos);
                torqArrayList.remove(deletePos);
                mAdapter.notifyDataSetChanged();
                listCode.invalidate();
                prefs.setSaveTorqArray(torqArrayList);
                break;
            // Opens the torque editor with the row's model and its position under "pos". When the
            // edit comes back, refreshFromSharedState replaces the entry at
            // TorqueFormFragment.bundlePos.
            case R.id.txt_project_name:
                // open torque entry for editing
                int editPos = (Integer) view.getTag();
                bundle = new Bundle();
                bundle.putParcelable("TORQ_MODEL", torqArrayList.get(editPos).getTorqModel());
                bundle.putInt("pos", editPos);
                AppDelegate.LogT("saveTorqueModel new formfrag json " + new Gson().toJson(torqArrayList));
                AppDelegate.showFragment(getActivity(), new TorqueFormFragment(), R.id.container, bundle, null);
                break;
        }
    }

    private RelativeLayout rlImage1, rlImage2, rlImage3, rlImage4, rlImage5, rlImage6;
    /**
     * Chooses where saveData's delayed step goes: true opens the sign and email screen, false
     * shows a toast and goes back.
     */
    private boolean signemail;
    /**
     * The additional-photo entries for this form. saveData keeps only the entries whose photo path
     * is a valid string.
     */
    private ArrayList<AdditionalPhotoModel> imageList;

    /**
     * A bottom sheet with delete, duplicate with torque, duplicate without torque, and cancel.
     * Delete and duplicate without torque first need subscriptionCheck(false) and then add one to
     * the "EDIT_DELETE" counter. Duplicate with torque runs with no check. Every button closes the
     * sheet whether or not its action ran.
     */
    private void bottomSheetDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        dialog.setContentView(sheetView);

        Button btnDelete = (Button) dialog.findViewById(R.id.btn_delete);
        Button btnDupliNoTorque = (Button) dialog.findViewById(R.id.btn_duplicate_no_torque);
        Button btnDupliWithTorque = (Button) dialog.findViewById(R.id.btn_duplicate_with_torque);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        dialog.show();
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).subscriptionCheck(false)) {
                    prefs.putEditDeleteValue("EDIT_DELETE", prefs.getEditDeleteValue("EDIT_DELETE", 0) + 1);
                    showDeleteAlert();
                }
                dialog.dismiss();
            }
        });
        btnDupliWithTorque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                duplicateStatus = 1;
                saveDuplicateData();
                dialog.dismiss();

            }
        });
        btnDupliNoTorque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                duplicateStatus = 0;
                if (((MainActivity) getActivity()).subscriptionCheck(false)) {
                    prefs.putEditDeleteValue("EDIT_DELETE", prefs.getEditDeleteValue("EDIT_DELETE", 0) + 1);
                    saveDuplicateData();
                }
                dialog.dismiss();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }

    /**
     * A confirmation dialog that cannot be dismissed by tapping outside it. On "Yes" it deletes
     * the row with Tags.formModel's id, calls ExportSDCard, shows progress, and one second later
     * pops the back stack and shows a toast.
     */
    private void showDeleteAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.delete_certification));
        builder.setMessage("Are you sure you want to delete the Form");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iu_dataBase.deleteForm(String.valueOf(Tags.formModel.getId()));
                ((MainActivity) getActivity()).ExportSDCard();
                AppDelegate.showProgressDialog(getActivity());
                dialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().getSupportFragmentManager().popBackStack();
                        AppDelegate.showToast(getActivity(), "Form deleted successfully !");
                    }
                }, 1000);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // Check Not Repaired status here
    private void checkNotRepairedStatus() {
        if (img_not_repaired.isSelected()) {
            img_torqued_status = 0;
            Tags.formModel.setNot_repaired(img_torqued_status + "");
            img_not_repaired.setSelected(false);
        } else {
            img_torqued_status = 1;
            Tags.formModel.setNot_repaired(img_torqued_status + "");
            img_not_repaired.setSelected(true);
        }
    }

    // Set Passed status
    private void checkPassedStatus() {
        if (img_repaired.isSelected()) {
            img_passed_status = 0;
            img_repaired.setSelected(false);
            Tags.formModel.setRepaired(img_passed_status + "");
        } else {
            img_passed_status = 1;

            img_repaired.setSelected(true);

            Tags.formModel.setRepaired(img_passed_status + "");
        }
        AppDelegate.LogT("in check passed status " + img_passed_status);
    }

    // Save data here
    private void saveData() {
        AppDelegate.LogT("id in save data is " + Tags.formModel.getId() + " , " + Tags.formModel.getP_id() + " , " + projectModel.getPro_id());
        edt_customer.setCursorVisible(false);
        edt_loc_address.setCursorVisible(false);
        edt_location.setCursorVisible(false);
        edt_representative.setCursorVisible(false);
        edt_comments.setCursorVisible(false);
        edt_spec.setCursorVisible(false);
        edt_panel.setCursorVisible(false);
        edt_plan.setCursorVisible(false);

        // An id of 0 marks a record that is not yet stored. It is changed to -1, and checkID
        // becomes 0, which later makes the delayed step fetch the row through selectMaxIdData.
        // This path reads the bundle field, so it assumes the fragment received arguments.
        if (Tags.formModel.getId() == 0) {
            Tags.formModel.setId(-1);
            // A new record takes its project and location links from the PROJECT_NAME and
            // LOCATION_MODEL arguments. Without them, it keeps whatever links the model already
            // has, as with a duplicate.
            if (bundle.getParcelable("PROJECT_NAME") != null && projectModel != null) {
                Tags.formModel.setP_id(projectModel.getPro_id());
                Tags.formModel.setPro_table_date(projectModel.getProject_date());
                Tags.formModel.setLocId(locationModel.getLocTableID());
                Tags.formModel.setLocDate(locationModel.getLoc_date());
                AppDelegate.LogT(" in insert form pid " + projectModel.getPro_id());
            } else {
                Tags.formModel.setP_id(Tags.formModel.getP_id());
                Tags.formModel.setPro_table_date(Tags.formModel.getPro_table_date());
                Tags.formModel.setLocId(Tags.formModel.getLocId());
                Tags.formModel.setLocDate(Tags.formModel.getLocDate());
                AppDelegate.LogT(" in duplicate form pid " + Tags.formModel.getP_id());
            }
            Tags.formModel.setDate(txt_current_date.getText().toString());
            // A new record starts with pdf_status 0 and an empty PDF name.
            Tags.formModel.pdf_status = 0;
            Tags.formModel.setPdfname("");
            checkID = 0;
            AppDelegate.LogT(" get id is 0 check id is " + checkID + " , " + Tags.formModel.getId() + " , " + projectModel.getPro_id());

        } else {
            Tags.formModel.setDate(txt_current_date.getText().toString());
            checkID = 1;
            AppDelegate.LogT(" get id is not 0 check id is " + checkID + " , " + Tags.formModel.getId());
        }

        AppDelegate.LogT("torq array " + torqArrayList.size());
        // The combined text is rebuilt from the list, each entry followed by two line breaks.
        // Entries "A" and "B" give "A<br/><br/>B<br/><br/>", and an empty list gives an empty
        // string.
        torqListHtml = "";
        for (int i = 0; i < torqArrayList.size(); i++) {
            Log.d("testing", "torqArrayList.get(i).getStrTorq()" + torqArrayList.get(i).getStrTorq());
            torqListHtml = torqListHtml + torqArrayList.get(i).getStrTorq() + "<br/><br/>";
        }

        txt_code_comments.setText(Html.fromHtml(torqListHtml));

        // Set Torque list into json form
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        Type collectionType = new TypeToken<ArrayList<TorqCodeModel>>() {
        }.getType();
        String torqJson = gson.toJson(torqArrayList, collectionType);
        JsonArray array = parser.parse(torqJson).getAsJsonArray();
        Tags.formModel.setTorqArray(array.toString());


        AppDelegate.LogT("set color code " + torqListHtml);
        Tags.formModel.setCertficateSortDate(sort_date);
        Tags.formModel.setColor_code(torqListHtml);
        // The code comments are stored as the rendered plain text of the HTML. The colour code
        // keeps the raw HTML, which setValues reuses later.
        Tags.formModel.setCode_comments(txt_code_comments.getText().toString());
        AppDelegate.LogT(" sort date " + sort_date + " , " + Tags.formModel.getCertficateSortDate());

        Tags.formModel.setC_name(this.edt_customer.getText().toString().trim());
        Tags.formModel.setFormLocAddr(edt_loc_address.getText().toString().trim());
        Tags.formModel.setLocation(edt_location.getText().toString().trim());
        Tags.formModel.setComment(this.edt_comments.getText().toString().trim());
        Tags.formModel.setRepresentative(this.edt_representative.getText().toString().trim());
        Tags.formModel.setPlan(this.edt_plan.getText().toString().trim());
        Tags.formModel.setSpec(this.edt_spec.getText().toString().trim());
        Tags.formModel.setPanel_type(this.edt_panel.getText().toString().trim());
        Tags.formModel.setProject(txt_project.getText().toString().trim());

        // The checkbox states are stored as the strings "0" or "1", which is the form
        // refreshFromSharedState and setValues compare with "1".
        Tags.formModel.setRepaired(img_passed_status + "");
        Tags.formModel.setNot_repaired(img_torqued_status + "");

        Tags.formModel.setCategory_name(btn_category.getText().toString());
        Log.d("testing", "TESTING TORQUEES===" + edt_torquetooltype.getText().toString());
        Tags.formModel.setTorquetype(edt_torquetooltype.getText().toString());
        Tags.formModel.setTorquecal(edt_torquetoolcalibration.getText().toString());
        AppDelegate.Log(TAG, "torque type in save  " + Tags.formModel.getTorquetype() + " cal ," + Tags.formModel.getTorquecal());
        AppDelegate.LogT("img passed status is " + img_passed_status + " , not passed status " + img_torqued_status);


        // keep only additional photos that have a path
        ArrayList<AdditionalPhotoModel> imageListFinal = new ArrayList<>();

        if (prefs.getAdditionalImageList(getActivity()) != null && prefs.getAdditionalImageList(getActivity()).size() > 0) {
            for (int i = 0; i < prefs.getAdditionalImageList(getActivity()).size(); i++) {
                if (AppDelegate.isValidString(prefs.getAdditionalImageList(getActivity()).get(i).getPhotoPath())) {
                    imageListFinal.add(prefs.getAdditionalImageList(getActivity()).get(i));
                }
            }
        } else if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                if (AppDelegate.isValidString(imageList.get(i).getPhotoPath())) {
                    imageListFinal.add(imageList.get(i));
                }
            }
        }


        gson = new Gson();
        parser = new JsonParser();
        Type photoListType = new TypeToken<ArrayList<AdditionalPhotoModel>>() {
        }.getType();
        String photoJson = gson.toJson(imageListFinal, photoListType);
        array = parser.parse(photoJson).getAsJsonArray();
        Tags.formModel.setAdditionalPhotoArray(array.toString());


        // When a slot has an image and the picker left a final URI, the URI is resolved to a real
        // path and passed to AppDelegate.getFile with a name built from "Image1" and the current
        // time. The returned file's absolute path replaces the stored one. If getFile returns
        // null, the previous path stays.
        if (Tags.formModel.getImage1() != null) {
            if (PhotoPickerFragment.finalImgUri1 != null) {

                AppDelegate.LogT(" final uri in new frag is " + PhotoPickerFragment.finalImgUri1);
                AppDelegate.LogT(" get real path " + PhotoPickerFragment.finalImgUri1.getPath());

                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri1, getActivity())), "Image1" + AppDelegate.getCurrentTime());
                if (file != null)
                    Tags.formModel.setImage1(file.getAbsolutePath());
            } else {
                AppDelegate.LogT("final uri is null");
                Tags.formModel.setImage1(Tags.formModel.getImage1());
            }

            Tags.formModel.setI_date1(Tags.formModel.getI_date1());
            Tags.formModel.setI_temp1(Tags.formModel.getI_temp1());
            Tags.formModel.setNotes(Tags.formModel.getNotes());
            AppDelegate.LogT("save form img " + Tags.formModel.getI_date1() + " , " + Tags.formModel.getI_temp1());
        } else {
            AppDelegate.LogT(" save img 1 is null ");
        }

        // Slots 2 to 6 follow the same rule. Each checks its own PhotoPickerFragment.finalImgUri
        // field and uses its own name prefix.
        if (Tags.formModel.getImage2() != null) {
            if (PhotoPickerFragment.finalImgUri2 != null) {

                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri2, getActivity())), "Image2" + AppDelegate.getCurrentTime());
                if (file != null)
                    Tags.formModel.setImage2(file.getAbsolutePath());
            } else {
                AppDelegate.LogT("final uri in 2 is null");
                Tags.formModel.setImage2(Tags.formModel.getImage2());
            }
            Tags.formModel.setI_date2(Tags.formModel.getI_date2());
            Tags.formModel.setI_temp2(Tags.formModel.getI_temp2());
            Tags.formModel.setNotes2(Tags.formModel.getNotes2());
        } else {
            AppDelegate.LogT(" save img 2 is null ");
        }


        if (Tags.formModel.getImage3() != null) {
            if (PhotoPickerFragment.finalImgUri3 != null) {

                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri3, getActivity())), "Image3" + AppDelegate.getCurrentTime());
                if (file != null)
                    Tags.formModel.setImage3(file.getAbsolutePath());
            } else {
                AppDelegate.LogT("final uri in 3 is null");
                Tags.formModel.setImage3(Tags.formModel.getImage3());
            }
            Tags.formModel.setI_date3(Tags.formModel.getI_date3());
            Tags.formModel.setI_temp3(Tags.formModel.getI_temp3());
            Tags.formModel.setNotes3(Tags.formModel.getNotes3());

        }

        if (Tags.formModel.getImage4() != null) {
            if (PhotoPickerFragment.finalImgUri4 != null) {

                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri4, getActivity())), "Image4" + AppDelegate.getCurrentTime());
                if (file != null)
                    Tags.formModel.setImage4(file.getAbsolutePath());
            } else {
                AppDelegate.LogT("final uri in 4 is null");
                Tags.formModel.setImage4(Tags.formModel.getImage4());
            }
            Tags.formModel.setI_date4(Tags.formModel.getI_date4());
            Tags.formModel.setI_temp4(Tags.formModel.getI_temp4());
            Tags.formModel.setNotes4(Tags.formModel.getNotes4());

        }


        if (Tags.formModel.getImage5() != null) {
            if (PhotoPickerFragment.finalImgUri5 != null) {

                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri5, getActivity())), "Image5" + AppDelegate.getCurrentTime());
                if (file != null)
                    Tags.formModel.setImage5(file.getAbsolutePath());
            } else {
                AppDelegate.LogT("final uri in 5 is null");
                Tags.formModel.setImage5(Tags.formModel.getImage5());
            }
            Tags.formModel.setI_date5(Tags.formModel.getI_date5());
            Tags.formModel.setI_temp5(Tags.formModel.getI_temp5());
            Tags.formModel.setNotes5(Tags.formModel.getNotes5());

        }


        if (Tags.formModel.getImage6() != null) {
            if (PhotoPickerFragment.finalImgUri6 != null) {

                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri6, getActivity())), "Image6" + AppDelegate.getCurrentTime());
                if (file != null)
                    Tags.formModel.setImage6(file.getAbsolutePath());
            } else {
                AppDelegate.LogT("final uri in 6 is null");
                Tags.formModel.setImage6(Tags.formModel.getImage6());
            }
            Tags.formModel.setI_date6(Tags.formModel.getI_date6());
            Tags.formModel.setI_temp6(Tags.formModel.getI_temp6());
            Tags.formModel.setNotes6(Tags.formModel.getNotes6());

        }


        AppDelegate.LogT(" save data project id is => " + Tags.formModel.getProject() + " , " + Tags.formModel.getRepaired());


        // The whole model is written in one User_Operation call. ExportSDCard runs afterwards,
        // only while the fragment is still attached.
        iu_dataBase.User_Operation(Tags.formModel);

        if (getActivity() != null)
            ((MainActivity) getActivity()).ExportSDCard();
        AppDelegate.showProgressDialog(getActivity());

        AppDelegate.LogT("new form data is " + Tags.formModel.getId() + " , " + Tags.formModel.getP_id() + " , pro id " + projectModel.getPro_id());
        // Navigation waits 500 ms after the write. With signemail set, the sign and email screen
        // gets a record freshly read back from the database, the newest row for an insert or the
        // row with this id for an update, and "checkFormVal" is set to 3. Otherwise a toast is
        // shown and the back stack is popped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (signemail) {
                    Bundle bundle = new Bundle();
                    if (checkID == 0) {
                        bundle.putParcelable("FORM_MODEL", iu_dataBase.selectMaxIdData());
                        bundle.putParcelable("PROJECT_NAME", projectModel);
                    } else {
                        bundle.putParcelable("FORM_MODEL", iu_dataBase.selectCertificateData(Tags.formModel.getId()));
                        bundle.putParcelable("PROJECT_NAME", projectModel);
                    }
                    prefs.putIntValue("checkFormVal", 3);
                    Log.d("testing", "Sign_Email_Fragment OPEN====");
                    AppDelegate.showFragment(getActivity(), new Sign_Email_Fragment(), R.id.container, bundle, "null");

                } else {
                    try {
                        AppDelegate.showToast(getActivity(), "Form saved successfully !");
                        getActivity().getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                        AppDelegate.LogE(e);
                    }
                }
            }
        }, 500);

        // Only logs, reading the newest row's id on the insert path.
        if (checkID == 0) {
            AppDelegate.LogT("in insert id is " + iu_dataBase.selectMaxIdData().getId());
        } else if (checkID == 1) {
            AppDelegate.LogT("in update " + Tags.formModel.getId());
        }
    }


    // open select category dialog
    private void openSelectCategoryDialog() {
        categoryDialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        categoryDialog.setContentView(R.layout.dialog_category);
        categoryDialog.show();
        categoryDialog.setCancelable(true);

        txt_mechanical = (TextView) categoryDialog.findViewById(R.id.txt_mechanical);
        txt_controls = (TextView) categoryDialog.findViewById(R.id.txt_controls);
        txt_electrical = (TextView) categoryDialog.findViewById(R.id.txt_electrical);
        txt_plumbing = (TextView) categoryDialog.findViewById(R.id.txt_plumbing);
        txt_street = (TextView) categoryDialog.findViewById(R.id.txt_street);
        txt_custom = (TextView) categoryDialog.findViewById(R.id.txt_custom);
        txt_create_new = (TextView) categoryDialog.findViewById(R.id.txt_create_new);
        txt_cancel_dialog = (TextView) categoryDialog.findViewById(R.id.txt_cancel_dialog);

        txt_mechanical.setOnClickListener(this);
        txt_controls.setOnClickListener(this);
        txt_electrical.setOnClickListener(this);
        txt_plumbing.setOnClickListener(this);
        txt_street.setOnClickListener(this);
        txt_custom.setOnClickListener(this);
        txt_create_new.setOnClickListener(this);
        txt_cancel_dialog.setOnClickListener(this);
        AppDelegate.LogT(" dialog val ");
        if (Tags.formModel.getCategory_name() != null && AppDelegate.isValidString(Tags.formModel.getCategory_name())) {
            if (Tags.formModel.getCategory_name().equalsIgnoreCase(txt_mechanical.getText().toString())) {
                txt_custom.setVisibility(View.GONE);
                txt_custom.setText("");
            } else if (Tags.formModel.getCategory_name().equalsIgnoreCase(txt_controls.getText().toString())) {
                txt_custom.setVisibility(View.GONE);
                txt_custom.setText("");
            } else if (Tags.formModel.getCategory_name().equalsIgnoreCase(txt_electrical.getText().toString())) {
                txt_custom.setVisibility(View.GONE);
                txt_custom.setText("");
            } else if (Tags.formModel.getCategory_name().equalsIgnoreCase(txt_plumbing.getText().toString())) {
                txt_custom.setVisibility(View.GONE);
                txt_custom.setText("");
            } else if (Tags.formModel.getCategory_name().equalsIgnoreCase(txt_street.getText().toString())) {
                txt_custom.setVisibility(View.GONE);
                txt_custom.setText("");
            } else {
                txt_custom.setVisibility(View.VISIBLE);
                txt_custom.setText(btn_category.getText().toString());
            }
        } else {
            txt_custom.setVisibility(View.GONE);
            txt_custom.setText("");
        }
    }

    // open enter custom name dialog
    private void openEnterNameDialog() {
        addNameDialog = new Dialog(getActivity());
        addNameDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        addNameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(addNameDialog.getWindow().getAttributes());
        wmlp.width = addNameDialog.getWindow().getAttributes().width;
        wmlp.height = addNameDialog.getWindow().getAttributes().height;
        addNameDialog.setContentView(R.layout.dialog_add_custom_name);
        addNameDialog.show();
        addNameDialog.setCancelable(true);
        addNameDialog.getWindow().setAttributes(wmlp);
        addNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        final EditText edt_custom_name = (EditText) addNameDialog.findViewById(R.id.edt_custom_name);
        carbon.widget.Button btn_save = (carbon.widget.Button) addNameDialog.findViewById(R.id.btn_save);
        carbon.widget.Button btn_cancel_dialog = (carbon.widget.Button) addNameDialog.findViewById(R.id.btn_cancel);

        // Cancel closes the dialog and hides the keyboard 50 ms later, using the activity's root
        // window token.
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNameDialog.dismiss();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                    }
                }, 50);


            }
        });

        // save custom name
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank or whitespace-only name shows a toast and keeps the dialog open. A valid
                // trimmed name goes to the category button, STRBTN and the custom row, so the
                // category dialog shows it the next time it opens.
                if (!AppDelegate.isValidString(edt_custom_name.getText().toString().trim())) {
                    AppDelegate.showToast(getActivity(), "Please enter a process name");
                } else {
                    btn_category.setText(edt_custom_name.getText().toString().trim());
                    prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                    txt_custom.setVisibility(View.VISIBLE);
                    txt_custom.setText(edt_custom_name.getText().toString().trim());
                    addNameDialog.dismiss();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        }
                    }, 50);
                }
            }
        });
    }


    /**
     * Builds the duplicate from the stored record with the "ID" argument's id, not from the
     * working model. It copies the descriptive fields, gives the copy a new date and sort date,
     * and clears every photo slot. After 500 ms it opens DuplicateFormPressureFragment with the
     * copy.
     */
    private void saveDuplicateData() {
        // A flag of 2 makes the next torque refresh treat its state as cancelled and restore
        // temp_cancel_txt rather than append. "checkFormVal" is set to 1 before the duplicate
        // screen opens.
        TorqueFormFragment.torqSave = 2;
        prefs.putIntValue("checkFormVal", 1);
        FormModel retreivedModel = iu_dataBase.selectCertificateData(id);
        duplicateFormModel.setP_id(retreivedModel.getP_id());
        duplicateFormModel.setPro_table_date(retreivedModel.getPro_table_date());
        duplicateFormModel.setC_name(retreivedModel.getC_name());
        duplicateFormModel.setFormLocAddr(retreivedModel.getFormLocAddr());
        duplicateFormModel.setLocation(retreivedModel.getLocation());
        duplicateFormModel.setComment(retreivedModel.getComment());

        duplicateFormModel.setDate(AppDelegate.getCurrentDateTime());
        duplicateFormModel.setCertficateSortDate(AppDelegate.insertRowDate());
        duplicateFormModel.setRepresentative(retreivedModel.getRepresentative());
        duplicateFormModel.setPlan(retreivedModel.getPlan());
        duplicateFormModel.setCategory_name(retreivedModel.getCategory_name());
        duplicateFormModel.setProject(retreivedModel.getProject());
        duplicateFormModel.setRepaired(retreivedModel.getRepaired());
        duplicateFormModel.setNot_repaired(retreivedModel.getNot_repaired());
        duplicateFormModel.setPanel_type(retreivedModel.getPanel_type());
        duplicateFormModel.setLocId(retreivedModel.getLocId());
        duplicateFormModel.setLocDate(retreivedModel.getLocDate());

        // The code comments, colour-code HTML and torque JSON are copied only when duplicateStatus
        // is 1. Otherwise all three are set to empty strings, so the duplicate starts with no
        // torque entries.
        if (duplicateStatus == 1) {
            duplicateFormModel.setCode_comments(retreivedModel.getCode_comments());
            duplicateFormModel.setColor_code(retreivedModel.getColor_code());
            duplicateFormModel.setTorqArray(retreivedModel.getTorqArray());
        } else {
            duplicateFormModel.setCode_comments("");
            duplicateFormModel.setColor_code("");
            duplicateFormModel.setTorqArray("");
        }
        duplicateFormModel.setSpec(retreivedModel.getSpec());

        // For each slot that has an image in the source, the copy's path is set to null and its
        // date, temperature and notes to empty. A slot that was already empty keeps the copy's
        // existing values.
        if (retreivedModel.getImage1() != null) {
            duplicateFormModel.setImage1(null);
            duplicateFormModel.setI_date1("");
            duplicateFormModel.setI_temp1("");
            duplicateFormModel.setNotes("");
        }

        if (retreivedModel.getImage2() != null) {
            duplicateFormModel.setImage2(null);
            duplicateFormModel.setI_date2("");
            duplicateFormModel.setI_temp2("");
            duplicateFormModel.setNotes2("");
        }

        if (retreivedModel.getImage3() != null) {
            duplicateFormModel.setImage3(null);
            duplicateFormModel.setI_date3("");
            duplicateFormModel.setI_temp3("");
            duplicateFormModel.setNotes3("");
        }

        if (retreivedModel.getImage4() != null) {
            duplicateFormModel.setImage4(null);
            duplicateFormModel.setI_date4("");
            duplicateFormModel.setI_temp4("");
            duplicateFormModel.setNotes4("");
        }

        if (retreivedModel.getImage5() != null) {
            duplicateFormModel.setImage5(null);
            duplicateFormModel.setI_date5("");
            duplicateFormModel.setI_temp5("");
            duplicateFormModel.setNotes5("");
        }


        if (retreivedModel.getImage6() != null) {
            duplicateFormModel.setImage6(null);
            duplicateFormModel.setI_date6("");
            duplicateFormModel.setI_temp6("");
            duplicateFormModel.setNotes6("");
        }

        duplicateFormModel.setTorquetype(retreivedModel.getTorquetype());
        duplicateFormModel.setTorquecal(retreivedModel.getTorquecal());
        AppDelegate.LogT("duplicate model id is " + duplicateFormModel.getId());
        AppDelegate.showProgressDialog(getActivity());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The duplicate's temporary code data is cleared from the preferences before the
                // duplicate screen opens.
                prefs.clearDuplicateTempCodeData();
                Bundle bundle = new Bundle();
                bundle.putParcelable("DUPLICATE_MODEL", duplicateFormModel);
                bundle.putParcelable("PROJECT_NAME", projectModel);
                AppDelegate.showFragment(getActivity(), new DuplicateFormPressureFragment(), R.id.container, bundle, DuplicateFormPressureFragment.class.getSimpleName());
            }
        }, 500);
    }


    /**
     * Read the GPS location from the image's exif data
     */
    public Location exif2Loc(String filename) {

        String lat;
        String lon;
        String latRef;
        String lonRef;
        try {
            ExifInterface ei = new ExifInterface(filename);
            lat = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            lon = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            latRef = ei.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            lonRef = ei.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        } catch (IOException e) {
            return null;
        }

        double latD = dms2Dbl(lat);
        if (latD > 180) {
            return null;
        }
        double lonD = dms2Dbl(lon);
        if (lonD > 180) {
            return null;
        }
        if (latRef.contains("S")) latD = -latD;
        if (lonRef.contains("W")) lonD = -lonD;

        Location loc = new Location("exif");
        loc.setLatitude(latD);
        loc.setLongitude(lonD);
        return loc;

    }


    // converts "deg/1,min/1,sec/1" to decimal degrees; 999 if the degrees can't be read
    double dms2Dbl(String dms) {
        double result = 999;
        try {
            String[] dmsList = dms.split(",", 3);
            String[] tmp;
            tmp = dmsList[0].split("/", 2);
            result = (new Double(tmp[0])) / (new Double(tmp[1]));
            tmp = dmsList[1].split("/", 2);
            result += (new Double(tmp[0])) / (new Double(tmp[1])) / 60.0;
            tmp = dmsList[2].split("/", 2);
            result += (new Double(tmp[0])) / (new Double(tmp[1])) / 3600.0;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Finds the size of the image once scaled to fit its slot with the aspect ratio kept. The
     * whole file is decoded to read its dimensions. A equals -B, so the test picks fit-to-height
     * whenever the image is relatively taller than the slot. For a 300x200 slot and a 4000x3000
     * image, A is -100000, so the width is 4000*200/3000 = 266 in integer division and the height
     * is 200.
     */
    private Point getActualSize(RelativeLayout rlImage, String imagePath) {
        int originalHeight = rlImage.getHeight();
        int originalWidth = rlImage.getWidth();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // A file gone or not an image: the label goes by the slot.
        if (bitmap == null) return new Point(originalWidth, originalHeight);
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        int A = originalHeight * imageWidth - originalWidth * imageHeight;
        int B = originalWidth * imageHeight - originalHeight * imageWidth;
        // fit rectangle in rectangle
        if (A <= B) {
            actualWidth = (imageWidth * originalHeight) / imageHeight;
            actualHeight = originalHeight;
        } else {
            actualHeight = (imageHeight * originalWidth) / imageWidth;
            actualWidth = originalWidth;
        }
        return new Point(actualWidth, actualHeight);
    }

    /**
     * Places the label so that its right edge meets the right edge of the fitted image. The left
     * margin is the slot's center plus half the fitted width minus the measured width of "GPS".
     * For a wide fit, the top margin is the gap above the image plus a small converted offset, and
     * the label moves 6 more pixels left. Otherwise the top margin is 1.
     */
    private void allignGPSTextToRight(Point pt, RelativeLayout rlImage, android.widget.TextView textView) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        Paint textPaint = textView.getPaint();
        if (pt.x > pt.y) {
            int topMargin = ((rlImage.getHeight() / 2 - (pt.y / 2))) + convertPixelsToDp(6.0f, getActivity());
            layoutParams.setMargins(rlImage.getWidth() / 2 + (pt.x / 2) - (int) textPaint.measureText("GPS") - 6, topMargin, 0, 0); //substitute parameters for left, top, right, bottom
        } else {
            layoutParams.setMargins(rlImage.getWidth() / 2 + (pt.x / 2) - (int) textPaint.measureText("GPS"), 1, 0, 0); //substitute parameters for left, top, right, bottom
        }
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Divides the value by the screen's density factor, which is densityDpi over the default
     * density. On a 480 dpi screen the factor is 480/160 = 3, so 6.0 becomes 2. The result is
     * truncated to an int.
     */
    public static int convertPixelsToDp(float px, Context context) {
        return (int) (px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    private boolean onKeyDown(int keyBack) {
        if (keyBack == KeyEvent.KEYCODE_BACK)
            return false;
        return false;
    }
}
