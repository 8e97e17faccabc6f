/*
 * Android screen for creating, editing or duplicating an inspection form with six photo slots,
 * repaired and not-repaired ticks, a category, and a list of HTML torque entries. initView reads
 * the arguments bundle and fills the widgets. onResume then calls refreshFromSharedState, which merges
 * in results other screens left in the shared Tags.formModel, the static
 * TorqueFormFragment.torqSave flag and values in CECA_SharedPreferences. onClick routes every
 * button, dialog row, toolbar item and list row to photo pickers, torque editors, category dialogs
 * or saveData. saveData copies the widgets into Tags.formModel, serialises the torque and
 * extra-photo lists to JSON, hands the model to IU_DataBase, and after 500 ms opens the sign/email
 * screen or pops back. Much of the state lives in statics and preferences, so the order initView,
 * onResume, onClick, saveData matters when changing any of them.
 */
package com.sysatra.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import carbon.widget.Button;
import carbon.widget.ImageView;
import carbon.widget.TextView;

import com.sysatra.activities.MainActivity;
import com.sysatra.adapter.TorqCodeAdapter;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.Tags;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.models.TorqCodeModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Implements View.OnClickListener so one onClick handles several sources: this layout's views,
 * MainActivity's toolbar views, the category dialog rows, and the list rows drawn by
 * TorqCodeAdapter, which receives this fragment as its third argument.
 */
public class DuplicateFormPressureFragment extends Fragment implements View.OnClickListener
{
    /**
     * Root view inflated in onCreateView; initView finds every child widget through it, so it must
     * be set before initView runs.
     */
    private View v;
    private carbon.widget.RelativeLayout rl_main;
    private android.widget.EditText txt_code_comments;
    private carbon.widget.ImageView image1, image2, image3, image4, image5, image6;
    /**
     * Backing list for listCode. It is cleared and refilled in place from the duplicate torque
     * list in preferences, and every change made here is written back there, so the two copies
     * stay in step.
     */
    private ArrayList<TorqCodeModel> torqArrayList;
    /**
     * Arguments bundle, kept as a field because saveData reads PROJECT_NAME from it again when
     * saving a form whose id is 0.
     */
    private Bundle bundle;
    private RecyclerView listCode;
    private RelativeLayout rlImage1, rlImage2, rlImage3, rlImage4, rlImage5, rlImage6;
    private TextView txt_date1, txt_date2, txt_date3, txt_date4, txt_date5, txt_date6;
    private TextView txt_temp1, txt_temp2, txt_temp3, txt_temp4, txt_temp5, txt_temp6;
    /**
     * Database helper created in initView; saveData writes through it, and the delayed step after
     * saving reads the stored form back through it.
     */
    private IU_DataBase iu_dataBase;
    private CECA_SharedPreferences prefs;
    private MaterialEditText edt_customer, edt_loc_address, edt_location, edt_representative, edt_plan, edt_comments, edt_spec,
            edt_panel, edt_torquetoolcalibration, edt_torquetooltype;
    private TextView txt_current_date, txt_project;
    /**
     * Extra photo entries handed to AdditionalPhotoFragment; saveData falls back to this list when
     * preferences hold no duplicate extra-photo list.
     */
    private ArrayList<AdditionalPhotoModel> imageList;

    /**
     * Plain main-thread handler used for the 500 ms step after saving and for hiding the keyboard
     * 50 ms after the custom-name dialog closes.
     */
    private Handler handler;
    private Button btn_additional_photos, btn_torque_settings, btn_save, btn_cancel, btn_category;
    private carbon.widget.ImageView img_not_repaired, img_repaired;
    /**
     * Handler built in setHandler that toggles the shared progress dialog from message codes.
     */
    private Handler mHandler;
    private TextView txt_mechanical, txt_controls, txt_electrical, txt_plumbing, txt_street, txt_custom, txt_create_new, txt_cancel_dialog;
    /**
     * Tick states stored as ints: -1 before initView, 0 unticked, 1 ticked. saveData stores them
     * in the model as the strings "0" and "1".
     */
    private int img_torqued_status = -1, img_passed_status = -1;
    private Dialog categoryDialog, addNameDialog;
    private TextView txtGps1, txtGps2, txtGps3, txtGps4, txtGps5, txtGps6;
    /**
     * Photo slot from 1 to 6 chosen last; onClick copies it into Tags.formModel.select_img_val
     * before opening PhotoPickerFragment.
     */
    private int select_image = 0;
    /**
     * sort_date is fixed once in initView. torqListHtml holds the HTML of every torque entry,
     * joined by two line breaks. torqEntryHtml holds the HTML of the single entry built or loaded most
     * recently.
     */
    private String sort_date, torqListHtml, torqEntryHtml;
    /**
     * -1 until initView runs, 1 when editing a FORM_MODEL, and 0 for a new or duplicated form.
     * openSelectCategoryDialog offers the custom row only when it is 1.
     */
    private int isUpdate = -1;
    /**
     * Project the form belongs to; it is replaced from the PROJECT_NAME argument, and saveData
     * copies its id and date into a form whose id is 0.
     */
    private ProjectModel projectModel = new ProjectModel();
    /**
     * These are static, so they outlive this fragment instance and are visible to other classes.
     * categoryName is the current category text. customCategoryName is the last name that is not one of the
     * five built-in categories.
     */
    public static String categoryName, customCategoryName;
    private TorqCodeAdapter mAdapter;
    /**
     * Chooses what happens after saving. true reloads the form and opens Sign_Email_Fragment;
     * false shows a toast and pops two back stack entries.
     */
    private boolean signemail;
    /**
     * Static per-slot flags. initView sets all six to 1 whenever the FORM_MODEL or the
     * DUPLICATE_MODEL argument is missing.
     */
    public static int frstImg, scdImg, trdImg, fourImg, fivImg, sixImg;
    /**
     * Static copy of torqListHtml taken when torque settings open; refreshFromSharedState restores it
     * when torqSave is 2.
     */
    public static String temp_cancel_txt;
    /**
     * Set by saveData: 0 when the form had id 0 on entry, 1 otherwise. The delayed runnable uses
     * it to choose which database row to reload.
     */
    int checkID = -1;
    /**
     * Last fitted image height and width, written by getActualSize each time it runs.
     */
    int actualHeight = 0;
    int actualWidth = 0;


    /**
     * Hides the soft keyboard on entry and lets the window resize around it, then inflates
     * new_form_pressure without attaching it to container. prefs and mHandler are created before
     * initView because initView and setValues use both of them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        v = inflater.inflate(R.layout.new_form_pressure, container, false);
        prefs = new CECA_SharedPreferences(getActivity());
        setHandler();
        initView();
        return v;
    }

    /**
     * Builds mHandler. dispatchMessage is overridden, so every message first gets the normal
     * dispatch and then toggles the dialog: what 10 shows the progress dialog, what 11 hides it,
     * and any other value changes nothing.
     */
    private void setHandler()
    {
        mHandler = new Handler()
        {
            @Override
            public void dispatchMessage(Message msg)
            {
                super.dispatchMessage(msg);
                if (msg.what == 10)
                {
                    AppDelegate.showProgressDialog(getActivity());
                } else if (msg.what == 11)
                {
                    AppDelegate.hideProgressDialog(getActivity());
                }
            }
        };
    }

    /**
     * Finds and wires every widget, resets shared torque and review state, then reads the
     * arguments. FORM_MODEL opens edit mode, DUPLICATE_MODEL opens a copy, and PROJECT_NAME
     * attaches a project. It needs v, prefs and mHandler to be set first.
     */
    private void initView()
    {
        torqArrayList = new ArrayList<>();
        imageList = new ArrayList<>();
        // Dismisses any progress dialog still showing when this screen opens.
        AppDelegate.hideProgressDialog(getActivity());
        iu_dataBase = new IU_DataBase(getActivity());
        // Resets TorqueSettingsFragment's static torq_value so the next torque session starts from
        // 0.
        TorqueSettingsFragment.torq_value = 0;
        // Clears temporary review values kept in preferences before this form loads.
        prefs.clearTempReviewDeta();
        handler = new Handler();
        ((MainActivity) getActivity()).txt_header.setText("New Form");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_add.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).img_left.setClickable(false);
        ((MainActivity) getActivity()).img_at_sign.setVisibility(View.INVISIBLE);
        rl_main = (carbon.widget.RelativeLayout) v.findViewById(R.id.rl_main);
        txt_current_date = (TextView) v.findViewById(R.id.txt_current_date);

        txt_date1 = (TextView) v.findViewById(R.id.txt_date1);
        txt_date2 = (TextView) v.findViewById(R.id.txt_date2);
        txt_date3 = (TextView) v.findViewById(R.id.txt_date3);
        txt_date4 = (TextView) v.findViewById(R.id.txt_date4);
        txt_date5 = (TextView) v.findViewById(R.id.txt_date5);
        txt_date6 = (TextView) v.findViewById(R.id.txt_date6);

        txt_temp1 = (TextView) v.findViewById(R.id.txt_temp1);
        txt_temp2 = (TextView) v.findViewById(R.id.txt_temp2);
        txt_temp3 = (TextView) v.findViewById(R.id.txt_temp3);
        txt_temp4 = (TextView) v.findViewById(R.id.txt_temp4);
        txt_temp5 = (TextView) v.findViewById(R.id.txt_temp5);
        txt_temp6 = (TextView) v.findViewById(R.id.txt_temp6);

        txt_code_comments = (EditText) v.findViewById(R.id.txt_code_comments);
        // Hidden from the start. It only holds the rendered torque text, which saveData copies
        // into code_comments.
        txt_code_comments.setVisibility(View.GONE);
        btn_additional_photos = (Button) v.findViewById(R.id.btn_additional_photos);
        btn_additional_photos.setOnClickListener(this);

        txtGps1 = (TextView) v.findViewById(R.id.txt_gps1);
        txtGps2 = (TextView) v.findViewById(R.id.txt_gps2);
        txtGps3 = (TextView) v.findViewById(R.id.txt_gps3);
        txtGps4 = (TextView) v.findViewById(R.id.txt_gps4);
        txtGps5 = (TextView) v.findViewById(R.id.txt_gps5);
        txtGps6 = (TextView) v.findViewById(R.id.txt_gps6);

        edt_customer = (MaterialEditText) v.findViewById(R.id.edt_customer);
        edt_location = (MaterialEditText) v.findViewById(R.id.edt_location);
        // The location is shown but cannot be typed into; it only changes through setValues.
        edt_location.setEnabled(false);
        edt_loc_address = (MaterialEditText) v.findViewById(R.id.edt_loc_address);
        txt_project = (TextView) v.findViewById(R.id.txt_project);
        edt_representative = (MaterialEditText) v.findViewById(R.id.edt_representative);
        edt_plan = (MaterialEditText) v.findViewById(R.id.edt_plan);
        edt_comments = (MaterialEditText) v.findViewById(R.id.edt_comments);
        edt_spec = (MaterialEditText) v.findViewById(R.id.edt_spec);
        edt_panel = (MaterialEditText) v.findViewById(R.id.edt_panel);
        edt_torquetoolcalibration = (MaterialEditText) v.findViewById(R.id.edt_torquetoolcalibration);
        edt_torquetooltype = (MaterialEditText) v.findViewById(R.id.edt_torquetooltype);

        img_not_repaired = (ImageView) v.findViewById(R.id.img_torqued);
        img_repaired = (ImageView) v.findViewById(R.id.img_passed);

        image1 = (ImageView) v.findViewById(R.id.image1);
        image2 = (ImageView) v.findViewById(R.id.image2);
        image3 = (ImageView) v.findViewById(R.id.image3);
        image4 = (ImageView) v.findViewById(R.id.image4);
        image5 = (ImageView) v.findViewById(R.id.image5);
        image6 = (ImageView) v.findViewById(R.id.image6);

        rlImage1 = (RelativeLayout) v.findViewById(R.id.rlImage1);
        rlImage2 = (RelativeLayout) v.findViewById(R.id.rlImage2);
        rlImage3 = (RelativeLayout) v.findViewById(R.id.rlImage3);
        rlImage4 = (RelativeLayout) v.findViewById(R.id.rlImage4);
        rlImage5 = (RelativeLayout) v.findViewById(R.id.rlImage5);
        rlImage6 = (RelativeLayout) v.findViewById(R.id.rlImage6);

        listCode = (RecyclerView) v.findViewById(R.id.listCode);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listCode.setLayoutManager(mLayoutManager);
        // The fragment is passed to the adapter. onClick treats img_c_delete and txt_project_name
        // views as list rows and reads their row index from the view tag.
        mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, DuplicateFormPressureFragment.this);
        listCode.setAdapter(mAdapter);
        // With nested scrolling off, the list scrolls together with the surrounding form instead
        // of on its own.
        listCode.setNestedScrollingEnabled(false);

        btn_torque_settings = (Button) v.findViewById(R.id.btn_torque_settings);
        btn_save = (Button) v.findViewById(R.id.btn_save);
        btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        btn_category = (Button) v.findViewById(R.id.btn_category);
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

        // The header always shows the current date and time, even when editing; saveData stores
        // this text as the form date.
        txt_current_date.setText("" + AppDelegate.getCurrentDateTime());
        // Captured once, so the sort date stays the same however many times the form is saved from
        // this screen.
        sort_date = AppDelegate.insertRowDate();
        // Defaults for a new form. setValues overrides the ticks, and the argument branches below
        // override isUpdate.
        img_torqued_status = 0;
        img_passed_status = 0;
        isUpdate = 0;
        btn_category.setText("Electrical");
        bundle = getArguments();
        if (bundle != null)
        {
            // Edit mode: the passed form becomes the shared Tags.formModel, which every later step
            // reads and writes.
            if (bundle.getParcelable("FORM_MODEL") != null)
            {
                Tags.formModel = bundle.getParcelable("FORM_MODEL");
                setValues(Tags.formModel);
                ((MainActivity) getActivity()).txt_header.setText("Edit Form");
                btn_save.setText("Update");
                isUpdate = 1;
            } else
            {
                // Whenever FORM_MODEL is absent, all six static image flags are reset to 1.
                frstImg = 1;
                scdImg = 1;
                trdImg = 1;
                fourImg = 1;
                fivImg = 1;
                sixImg = 1;
                AppDelegate.LogT("bundle in new form is null");
                AppDelegate.LogT("bundle in new form is null");
            }
            // Checked independently of FORM_MODEL. If both arguments were present, the duplicate
            // wins: it replaces Tags.formModel, relabels the screen and sets isUpdate back to 0.
            if (bundle.getParcelable("DUPLICATE_MODEL") != null)
            {
                Tags.formModel = bundle.getParcelable("DUPLICATE_MODEL");
                AppDelegate.LogT("duplicate model id is " + Tags.formModel.getId());
                setValues(Tags.formModel);
                ((MainActivity) getActivity()).txt_header.setText("Add Duplicate Form");
                btn_save.setText("Save");
                isUpdate = 0;
            } else
            {
                // This else also runs in edit mode, because an edit bundle without DUPLICATE_MODEL
                // falls through here, so the six flags end up 1 in that case too.
                frstImg = 1;
                scdImg = 1;
                trdImg = 1;
                fourImg = 1;
                fivImg = 1;
                sixImg = 1;
                AppDelegate.LogT("duplicate model is null");
            }
            // Runs after both setValues calls, so a PROJECT_NAME argument overwrites the project
            // label that setValues wrote.
            if (bundle.getParcelable("PROJECT_NAME") != null && projectModel != null)
            {
                projectModel = bundle.getParcelable("PROJECT_NAME");
                txt_project.setText(projectModel.getPro_name());
                AppDelegate.LogT("bundle of project in new form is " + projectModel.getPro_id() + " , " +
                        projectModel.getPro_name());
            } else
            {
                AppDelegate.LogT("project model bundle is null");
            }

        } else
        {
            AppDelegate.LogT("bundle in new form is null");
        }

        // Each field gets its own Typeface, created from the asset named by R.string.font_regular.
        edt_customer.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_loc_address.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_location.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_representative.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_plan.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_spec.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_panel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_comments.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_torquetoolcalibration.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));
        edt_torquetooltype.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.font_regular)));

    }

    /**
     * Runs on first display and again whenever this fragment resumes, for example after a fragment
     * opened from onClick is popped. It points MainActivity's toolbar save and cancel at this
     * fragment, then merges other screens' results through refreshFromSharedState.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        ((MainActivity) getActivity()).rl_save.setOnClickListener(this);
        ((MainActivity) getActivity()).txt_cancel.setOnClickListener(this);
        refreshFromSharedState();
    }

    /**
     * Refreshes the screen from Tags.formModel and preferences: the category text, the six photo
     * slots, both ticks and the torque list. Nothing happens when Tags.formModel is null. The
     * torque part depends on TorqueFormFragment.torqSave: 1 appends the entry from the saved
     * torque model, 3 replaces the entry at bundlePos, 2 restores the text copy, and 0 reloads the
     * stored list.
     */
    private void refreshFromSharedState()
    {
        AppDelegate.LogT(" is update val " + isUpdate + " , ");

        if (Tags.formModel != null)
        {
            // A category picked in the dialog is stored under STRBTN, so the button shows it again
            // after the user leaves for another screen and comes back.
            if (AppDelegate.isValidString(prefs.getTempStringValue("STRBTN", "")))
            {
                btn_category.setText(prefs.getTempStringValue("STRBTN", ""));
            }
            // Each slot with a stored path shows the photo, its date and temperature, and a GPS
            // label placed at the right edge of the fitted image. The label is green when the
            // photo's EXIF gives a readable position and red otherwise. Slots without a path hide
            // the label.
            if (Tags.formModel.getImage1() != null)
            {
                AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage1(), image1);
                AppDelegate.LogT(" uri of img 1 " + Uri.parse(Tags.formModel.getImage1()));
                txt_date1.setText(Tags.formModel.getI_date1());
                txt_temp1.setText(Tags.formModel.getI_temp1());
                txtGps1.setVisibility(View.VISIBLE);
                txtGps1.setText(getString(R.string.gps));
                allignGPSTextToRight(getActualSize(rlImage1, Tags.formModel.getImage1()), rlImage1, txtGps1);

                if (exif2Loc(Tags.formModel.getImage1()) != null)
                {
                    txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                } else
                {
                    txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                }

            } else
            {
                txtGps1.setVisibility(View.GONE);
            }

            if (Tags.formModel.getImage2() != null)
            {
                AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage2(), image2);
                AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_date2());
                AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_temp2());
                txt_date2.setText(Tags.formModel.getI_date2());
                txt_temp2.setText(Tags.formModel.getI_temp2());
                txtGps2.setVisibility(View.VISIBLE);
                allignGPSTextToRight(getActualSize(rlImage2, Tags.formModel.getImage2()), rlImage2, txtGps2);

                if (exif2Loc(Tags.formModel.getImage2()) != null)
                {
                    txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                } else
                {
                    txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                }
            } else
            {
                txtGps2.setVisibility(View.GONE);
            }

            if (Tags.formModel.getImage3() != null)
            {
                AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage3(), image3);
                txt_date3.setText(Tags.formModel.getI_date3());
                txt_temp3.setText(Tags.formModel.getI_temp3());
                txtGps3.setVisibility(View.VISIBLE);
                allignGPSTextToRight(getActualSize(rlImage3, Tags.formModel.getImage3()), rlImage3, txtGps3);

                if (exif2Loc(Tags.formModel.getImage3()) != null)
                {
                    txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                } else
                {
                    txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                }
            } else
            {
                txtGps3.setVisibility(View.GONE);
            }

            if (Tags.formModel.getImage4() != null)
            {
                AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage4(), image4);
                txt_date4.setText(Tags.formModel.getI_date4());
                txt_temp4.setText(Tags.formModel.getI_temp4());
                txtGps4.setVisibility(View.VISIBLE);
                allignGPSTextToRight(getActualSize(rlImage4, Tags.formModel.getImage4()), rlImage4, txtGps4);

                if (exif2Loc(Tags.formModel.getImage4()) != null)
                {
                    txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                } else
                {
                    txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                }
            } else
            {
                txtGps4.setVisibility(View.GONE);
            }
            if (Tags.formModel.getImage5() != null)
            {
                AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage5(), image5);
                txt_date5.setText(Tags.formModel.getI_date5());
                txt_temp5.setText(Tags.formModel.getI_temp5());
                txtGps5.setVisibility(View.VISIBLE);
                allignGPSTextToRight(getActualSize(rlImage5, Tags.formModel.getImage5()), rlImage5, txtGps5);

                if (exif2Loc(Tags.formModel.getImage5()) != null)
                {
                    txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                } else
                {
                    txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                }
            } else
            {
                txtGps5.setVisibility(View.GONE);
            }
            if (Tags.formModel.getImage6() != null)
            {
                AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage6(), image6);
                txt_date6.setText(Tags.formModel.getI_date6());
                txt_temp6.setText(Tags.formModel.getI_temp6());
                txtGps6.setVisibility(View.VISIBLE);
                allignGPSTextToRight(getActualSize(rlImage6, Tags.formModel.getImage6()), rlImage6, txtGps6);

                if (exif2Loc(Tags.formModel.getImage6()) != null)
                {
                    txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_green));
                } else
                {
                    txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                }
            } else
            {
                txtGps6.setVisibility(View.GONE);
            }
            AppDelegate.LogT(" chk box val " + Tags.formModel.getRepaired() + " , " + Tags.formModel.getNot_repaired());
            // Only a stored "1" selects a tick. Any other non-null value clears it, and a null
            // value leaves the current tick and status unchanged.
            if (Tags.formModel.getRepaired() != null)
            {
                if (Tags.formModel.getRepaired().equalsIgnoreCase("1"))
                {
                    img_repaired.setSelected(true);
                    img_passed_status = 1;
                } else
                {
                    img_repaired.setSelected(false);
                    img_passed_status = 0;
                }
            }
            if (Tags.formModel.getNot_repaired() != null)
            {
                if (Tags.formModel.getNot_repaired().equalsIgnoreCase("1"))
                {
                    img_not_repaired.setSelected(true);
                    img_torqued_status = 1;
                } else
                {
                    img_not_repaired.setSelected(false);
                    img_torqued_status = 0;
                }
            }

            // A saved torque model in preferences means a torque editor produced a new or changed
            // entry. Its torq_cat chooses which HTML template is built into torqEntryHtml.
            if (prefs.getSaveTorqueModel() != null)
            {
                // Categories 1, 3 and 5 use socket head (lug set screw) rows; 2, 4 and 6 use screw
                // head rows. The name row reads FEEDER-NAME for 1 and 2, DIST. WIRE-NAME for 3 and
                // 4, and BRANCH. WIRE-NAME for 5 and 6. Each value is shown after a dash.
                if (prefs.getSaveTorqueModel().torq_cat == 1)
                {
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel
                            ().getQty
                                    () + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id' > FEEDER-NAME </font></b><font color='#000000' id='value'>-" + prefs
                            .getSaveTorqueModel().getFeeder_name() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                            + prefs.getSaveTorqueModel().getSpin_awg() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSpin_mm() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSeal_val() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>SOCKET HEAD (LUG SET SCREW)  ACROSS FLATS </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getAcross_flat() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'> SOCKET HEAD (LUG SET SCREW)  TORQUE IN-LB/FT-LB/m-kgs  </font></b><font " +
                            "color='#000000' id='last'>-" + prefs.getSaveTorqueModel().getTorq_ft_lb() + "</font><br/>";
                } else if (prefs.getSaveTorqueModel().torq_cat == 2)
                {
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel
                            ().getQty() +
                            "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id' > FEEDER-NAME </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getFeeder_name() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill " +
                            "</font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getSpin_awg() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-" + prefs
                            .getSaveTorqueModel().getSpin_mm() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b><font color='#000000'" +
                            " id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" + prefs
                            .getSaveTorqueModel().getSeal_val() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>SCREW HEAD (SET SCREW) ACROSS FLATS </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getAcross_flat() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>SCREW DRIVER ACROSS THE FLATS  TOURQE  IN-LB/FT-LB/m-kgs </font></b><font color='#000000'" +
                            " id='last'>-" + prefs.getSaveTorqueModel().getTorq_ft_lb() + "</font>" +
                            "<br/>";
                } else if (prefs.getSaveTorqueModel().torq_cat == 7)
                {
                    // Category 7 is the bolt layout: equipment name, hex bolt size, bolt quantity,
                    // threads per inch, and a last row whose label comes from getStr_sae_1_2_text.
                    // A torq_cat outside 1 to 7 leaves torqEntryHtml as it was.
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'> EQUIPMENT NAME </font></b><font color='#000000' id='value'>-" + prefs
                            .getSaveTorqueModel().getFeeder_name() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'> HEX BOLT SIZE </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getHex_bolt() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY-BOLTS </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getQty() + "" +
                            "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b><font color='#000000'" +
                            " id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" + prefs
                            .getSaveTorqueModel().getSeal_val() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>THREADS PER INCH </font></b><font color='#000000' id='value'>-" + prefs
                            .getSaveTorqueModel().getThread_inch() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'> " + prefs.getSaveTorqueModel().getStr_sae_1_2_text() + "</font></b><font color='#000000'" +
                            " id='last'>-" + prefs.getSaveTorqueModel().getSae_12() + "</font>" +
                            "<br/>";
                } else if (prefs.getSaveTorqueModel().torq_cat == 3)
                {
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel
                            ().getQty() +
                            "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>DIST. WIRE-NAME " +
                            "</font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getFeeder_name() + "" +
                            "</font><br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                            + prefs.getSaveTorqueModel().getSpin_awg()
                            + "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getSpin_mm() +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() +
                            "</font><br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSeal_val() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>SOCKET HEAD (LUG SET SCREW)  ACROSS FLATS </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getAcross_flat() +
                            "</font><br/>" +
                            "<b><font color='#FF3334' id='id'> SOCKET HEAD (LUG SET SCREW)  TORQUE IN-LB/FT-LB/m-kgs  </font></b><font color='#000000' id='last'>-" +
                            prefs.getSaveTorqueModel().getTorq_ft_lb() +
                            "</font>" +
                            "<br/>";
                } else if (prefs.getSaveTorqueModel().torq_cat == 4)
                {
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel
                            ().getQty() +
                            "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'> DIST. WIRE-NAME " +
                            "</font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getFeeder_name()
                            + "" +
                            "</font><br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                            +
                            prefs.getSaveTorqueModel().getSpin_awg() + "" +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSpin_mm() +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b>" +
                            "<font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() +
                            "</font>" + "<br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSeal_val() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>SCREW HEAD (SET SCREW) ACROSS FLATS </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getAcross_flat() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>SCREW DRIVER ACROSS THE FLATS TORQUE" +
                            " IN-LB/FT-LB/m-kgs </font></b><font " +
                            "color='#000000' id='last'>-" + prefs.getSaveTorqueModel().getTorq_ft_lb() + "</font>" +
                            "<br/>";
                } else if (prefs.getSaveTorqueModel().torq_cat == 5)
                {
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getQty() +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'> BRANCH. WIRE-NAME " +
                            "</font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getFeeder_name()
                            + "" +
                            "</font><br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                            +
                            prefs.getSaveTorqueModel().getSpin_awg() + "" +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSpin_mm() +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b>" +
                            "<font " +
                            "color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() +
                            "</font>" + "<br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSeal_val() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>SOCKET HEAD (LUG SET SCREW)  ACROSS FLATS </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getAcross_flat() + "</font>" +
                            "<br/>" +
                            "<b><font color='#FF3334' id='id'> SOCKET HEAD (LUG SET SCREW)  TORQUE IN-LB/FT-LB/m-kgs  </font></b><font color='#000000' id='last'>-" +
                            prefs.getSaveTorqueModel().getTorq_ft_lb() +
                            "</font>" +
                            "<br/>";
                } else if (prefs.getSaveTorqueModel().torq_cat == 6)
                {
                    torqEntryHtml = " <b><font color='#FF3334'  id='header'>" + prefs.getSaveTorqueModel().getTorq_header() + "</font></b>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>QTY. </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getQty() +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'> BRANCH. WIRE-NAME " +
                            "</font></b><font color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getFeeder_name()
                            + "" +
                            "</font><br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  AWG or kcmill </font></b><font color='#000000' id='value'>-"
                            +
                            prefs.getSaveTorqueModel().getSpin_awg() + "" +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>WIRE- SIZE  mm </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSpin_mm() +
                            "</font>" + "<br/>" + "<b><font color='#FF3334' id='id'>" + prefs.getSaveTorqueModel().getTorq_neta() + " </font></b>" +
                            "<font " +
                            "color='#000000' id='value'>-" + prefs.getSaveTorqueModel().getTorq_neta_val() +
                            "</font>" + "<br/><b><font color='#FF3334' id='id'>SEALED </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getSeal_val() + "</font><br/>" +
                            "<b><font color='#FF3334' id='id'>SCREW HEAD (SET SCREW) ACROSS FLATS </font></b><font color='#000000' id='value'>-" +
                            prefs.getSaveTorqueModel().getAcross_flat() + "</font>" +
                            "<br/>" + "<b><font color='#FF3334' id='id'>SCREW DRIVER ACROSS THE FLATS TORQUE" +
                            " IN-LB/FT-LB/m-kgs </font></b><font " +
                            "color='#000000' id='last'>-" + prefs.getSaveTorqueModel().getTorq_ft_lb() + "</font>" +
                            "<br/>";
                }

                // Starts empty, so in the last branch below the size check is always true and the
                // stored list gets loaded.
                ArrayList<TorqCodeModel> duplicateTorqArrayList = new ArrayList<>();
                AppDelegate.LogT("prefs final val is " + prefs.getDuplicateTorqStringValue("temp_final_val", "") + " , => " + torqEntryHtml);

                // torqSave 1 appends. The new entry's HTML joins the stored text after two line
                // breaks: stored "A" and new "B" give "A<br/><br/>B". With no stored text,
                // torqListHtml is just the new entry.
                if (TorqueFormFragment.torqSave == 1)
                {
                    if (prefs.getDuplicateTorqStringValue("temp_final_val", "") != null && prefs.getDuplicateTorqStringValue("temp_final_val", "").length() > 0)
                    {
                        torqListHtml = prefs.getDuplicateTorqStringValue("temp_final_val", "") + "<br/>" + "<br/>" + torqEntryHtml;
                        AppDelegate.LogT("temp_final_val not null " + torqListHtml);
                    } else
                    {
                        torqListHtml = torqEntryHtml;
                        AppDelegate.LogT("temp_final_val null " + torqListHtml);
                    }
                    duplicateTorqArrayList = prefs.getDuplicateSaveTorqArray();
                    // A missing or empty stored list is replaced by a new one, so the add below
                    // always has a list to add to.
                    if (duplicateTorqArrayList == null || duplicateTorqArrayList.size() <= 0)
                    {
                        duplicateTorqArrayList = new ArrayList<>();
                    }
                    TorqCodeModel duplicateTorqCodeModel = new TorqCodeModel();
                    duplicateTorqCodeModel.setStrTorq(torqEntryHtml);
                    duplicateTorqArrayList.add(duplicateTorqCodeModel);
                    prefs.setDuplicateSaveTorqArray(duplicateTorqArrayList);
                } else if (TorqueFormFragment.torqSave == 2)
                {
                    txt_code_comments.setText("");
                    torqListHtml = temp_cancel_txt;
                    duplicateTorqArrayList = prefs.getDuplicateSaveTorqArray();
                } else if (TorqueFormFragment.torqSave == 3)
                {
                    if (prefs.getDuplicateTorqStringValue("temp_final_val", "") != null && prefs.getDuplicateTorqStringValue("temp_final_val", "").length() > 0)
                    {
                        torqListHtml = prefs.getDuplicateTorqStringValue("temp_final_val", "") + "<br/>" + "<br/>" + torqEntryHtml;
                        AppDelegate.LogT("temp_final_val not null " + torqListHtml);
                    } else
                    {
                        torqListHtml = torqEntryHtml;
                        AppDelegate.LogT("temp_final_val null " + torqListHtml);
                    }
                    duplicateTorqArrayList = prefs.getDuplicateSaveTorqArray();
                    TorqCodeModel model = new TorqCodeModel();
                    model.setStrTorq(torqEntryHtml);
                    model.setTorqModel(prefs.getSaveTorqueModel());
                    duplicateTorqArrayList.set(TorqueFormFragment.bundlePos, model);
                    prefs.setDuplicateSaveTorqArray(duplicateTorqArrayList);
                    // Resetting bundlePos to -1 means a later pass has no row index left over from
                    // this edit.
                    TorqueFormFragment.bundlePos = -1;
                } else
                {
                    // torqSave 0 is set when a photo slot or torque settings opens. Nothing new is
                    // added here; only the stored list is reloaded.
                    if (TorqueFormFragment.torqSave == 0 && duplicateTorqArrayList.size() == 0)
                    {
                        duplicateTorqArrayList = prefs.getDuplicateSaveTorqArray();
                        if (duplicateTorqArrayList == null || duplicateTorqArrayList.size() <= 0)
                        {
                            duplicateTorqArrayList = new ArrayList<>();
                        }
                        TorqueFormFragment.torqSave = 0;
                    }
                }
                // Refills the shared list in place and attaches a new adapter built on it.
                // torqListHtml is then stored, so the next append pass adds to the current text.
                if (duplicateTorqArrayList != null)
                {
                    torqArrayList.clear();
                    torqArrayList.addAll(duplicateTorqArrayList);
                    mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, DuplicateFormPressureFragment.this);
                    listCode.setAdapter(mAdapter);
                    prefs.putDuplicateTorqStringValue("temp_final_val", torqListHtml);
                    if (torqListHtml != null)
                    {
                        // Html.fromHtml turns the red labels and black values into styled text for
                        // the summary field.
                        txt_code_comments.setText(Html.fromHtml(torqListHtml));
                    }
                    // The summary field stays hidden whether or not it has text; the entries are
                    // shown only through the list.
                    if (AppDelegate.isValidString(txt_code_comments.getText().toString().trim()))
                    {
                        txt_code_comments.setVisibility(View.GONE);
                    } else
                    {
                        txt_code_comments.setVisibility(View.GONE);
                    }
                    AppDelegate.LogT("txt code comments " + prefs.getSaveTorqueModel().getFeeder_name());

                }
            } else
            {
                // No saved torque model: the stored duplicate list is shown as it is if it has
                // entries, and the text values are not touched.
                AppDelegate.LogT("getSaveTorqueModel is null");
                ArrayList<TorqCodeModel> modelArrayList = prefs.getDuplicateSaveTorqArray();
                if (modelArrayList != null && modelArrayList.size() > 0)
                {
                    AppDelegate.LogT("torqarray size " + modelArrayList.size());
                    torqArrayList.clear();
                    torqArrayList.addAll(modelArrayList);
                    mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, DuplicateFormPressureFragment.this);
                    listCode.setAdapter(mAdapter);
                } else
                {
                    AppDelegate.LogT("prefs array null");
                }
            }
        }
    }

    /**
     * Copies a passed form into the widgets and local state. Torque tool type and calibration are
     * set only when non-empty, so empty values keep whatever the layout shows. Image slots are
     * read from Tags.formModel; both callers assign the same form to it just before the call.
     */
    private void setValues(FormModel formModel)
    {
        AppDelegate.LogT("set values called " + formModel.getFormLocAddr());
        edt_customer.setText(formModel.getC_name());
        edt_loc_address.setText(formModel.getFormLocAddr());
        edt_location.setText(formModel.getLocation());
        edt_representative.setText(formModel.getRepresentative());
        edt_plan.setText(formModel.getPlan());
        edt_spec.setText(formModel.getSpec());
        edt_panel.setText(formModel.getPanel_type());
        edt_comments.setText(formModel.getComment());
        txt_project.setText(formModel.getProject());
        txt_current_date.setText("" + AppDelegate.getCurrentDateTime());

        if (formModel.getTorquetype() != null && !formModel.getTorquetype().equalsIgnoreCase(""))
        {
            edt_torquetooltype.setText(formModel.getTorquetype());
        }

        if (formModel.getTorquecal() != null && !formModel.getTorquecal().equalsIgnoreCase(""))
        {
            edt_torquetoolcalibration.setText(formModel.getTorquecal());
        }

        AppDelegate.LogT("formModel.getCategory_name() " + formModel.getCategory_name());
        btn_category.setText(formModel.getCategory_name());
        // Besides the button text, the category is kept in the static categoryName.
        categoryName = btn_category.getText().toString();
        // A name that matches none of the five built-in categories, ignoring case, is remembered
        // in customCategoryName so the category dialog can offer it again.
        if (!btn_category.getText().toString().equalsIgnoreCase("Mechanical") && !btn_category.getText().toString().equalsIgnoreCase
                ("Controls") &&
                !btn_category.getText().toString().equalsIgnoreCase("Electrical") && !btn_category.getText().toString().equalsIgnoreCase
                ("Plumbing") &&
                !btn_category.getText().toString().equalsIgnoreCase("Street"))
        {
            customCategoryName = btn_category.getText().toString();
        }
        // The form's stored color code HTML becomes both the current entry text and the full
        // torque text.
        torqEntryHtml = formModel.getColor_code();
        torqListHtml = torqEntryHtml;
        if (formModel.getTorqArray() != null && formModel.getTorqArray().length() > 0)
        {
            // A list already in preferences takes priority and is shown later by refreshFromSharedState,
            // so entering this screen again does not overwrite entries added in this session.
            if (prefs.getDuplicateSaveTorqArray() != null)
            {
                AppDelegate.LogT("prefs torq array is greater than 0");
            } else
            {
                torqArrayList.clear();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the generic element type, so Gson
                // builds TorqCodeModel objects rather than generic maps.
                Type type = new TypeToken<ArrayList<TorqCodeModel>>()
                {
                }.getType();
                ArrayList<TorqCodeModel> decodedTorqList = gson.fromJson(formModel.getTorqArray(), type);
                AppDelegate.LogT(" torqArrayList arr size" + decodedTorqList.size());
                for (int i = 0; i < decodedTorqList.size(); i++)
                {
                    torqArrayList.add(decodedTorqList.get(i));
                }
                // Parsed entries are written back to preferences, so later passes read and change
                // this copy instead of the form's JSON.
                prefs.setDuplicateSaveTorqArray(torqArrayList);
                mAdapter = new TorqCodeAdapter(getActivity(), torqArrayList, DuplicateFormPressureFragment.this);
                listCode.setAdapter(mAdapter);
            }
        }

        // Tick rules match refreshFromSharedState: "1" selects, any other non-null value clears, and
        // null leaves the tick as it is.
        if (formModel.getNot_repaired() != null)
        {
            if (formModel.getNot_repaired().equalsIgnoreCase("1"))
            {
                img_not_repaired.setSelected(true);
                img_torqued_status = 1;
            } else
            {
                img_not_repaired.setSelected(false);
                img_torqued_status = 0;
            }
        }
        if (formModel.getRepaired() != null)
        {
            if (formModel.getRepaired().equalsIgnoreCase("1"))
            {
                img_repaired.setSelected(true);
                img_passed_status = 1;
            } else
            {
                img_passed_status = 0;
                img_repaired.setSelected(false);
            }
        }
        AppDelegate.LogT(" set values cat count " + formModel.cat_count);
        mHandler.sendEmptyMessage(1);
        // Same per-slot photo display as in refreshFromSharedState, run here so an edit or duplicate
        // shows its photos before the first resume.
        if (Tags.formModel.getImage1() != null)
        {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage1(), image1);
            AppDelegate.LogT(" uri of img 1 " + Uri.parse(Tags.formModel.getImage1()));
            txt_date1.setText(Tags.formModel.getI_date1());
            txt_temp1.setText(Tags.formModel.getI_temp1());
            txtGps1.setVisibility(View.VISIBLE);
            txtGps1.setText(getString(R.string.gps));
            allignGPSTextToRight(getActualSize(rlImage1, Tags.formModel.getImage1()), rlImage1, txtGps1);

            if (exif2Loc(Tags.formModel.getImage1()) != null)
            {
                txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else
            {
                txtGps1.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

        } else
        {
            txtGps1.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage2() != null)
        {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage2(), image2);

            AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_date2());
            AppDelegate.Log("formModel", "I_date2 : " + Tags.formModel.getI_temp2());
            txt_date2.setText(Tags.formModel.getI_date2());
            txt_temp2.setText(Tags.formModel.getI_temp2());
            txtGps2.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage2, Tags.formModel.getImage2()), rlImage2, txtGps2);

            if (exif2Loc(Tags.formModel.getImage2()) != null)
            {
                txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else
            {
                txtGps2.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

        } else
        {
            txtGps2.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage3() != null)
        {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage3(), image3);
            txt_date3.setText(Tags.formModel.getI_date3());
            txt_temp3.setText(Tags.formModel.getI_temp3());
            txtGps3.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage3, Tags.formModel.getImage3()), rlImage3, txtGps3);

            if (exif2Loc(Tags.formModel.getImage3()) != null)
            {
                txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else
            {
                txtGps3.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

        } else
        {
            txtGps3.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage4() != null)
        {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage4(), image4);
            txt_date4.setText(Tags.formModel.getI_date4());
            txt_temp4.setText(Tags.formModel.getI_temp4());
            txtGps4.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage4, Tags.formModel.getImage4()), rlImage4, txtGps4);

            if (exif2Loc(Tags.formModel.getImage4()) != null)
            {
                txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else
            {
                txtGps4.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

        } else
        {
            txtGps4.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage5() != null)
        {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage5(), image5);
            txt_date5.setText(Tags.formModel.getI_date5());
            txt_temp5.setText(Tags.formModel.getI_temp5());
            txtGps5.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage5, Tags.formModel.getImage5()), rlImage5, txtGps5);

            if (exif2Loc(Tags.formModel.getImage5()) != null)
            {
                txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else
            {
                txtGps5.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

        } else
        {
            txtGps5.setVisibility(View.GONE);
        }

        if (Tags.formModel.getImage6() != null)
        {
            AppDelegate.setImageFromGlide(getActivity(), Tags.formModel.getImage6(), image6);
            txt_date6.setText(Tags.formModel.getI_date6());
            txt_temp6.setText(Tags.formModel.getI_temp6());
            txtGps6.setVisibility(View.VISIBLE);
            allignGPSTextToRight(getActualSize(rlImage6, Tags.formModel.getImage6()), rlImage6, txtGps6);

            if (exif2Loc(Tags.formModel.getImage6()) != null)
            {
                txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_green));
            } else
            {
                txtGps6.setTextColor(getActivity().getResources().getColor(R.color.color_red));
            }

        } else
        {
            txtGps6.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the image at filepath with BitmapFactory, which gives null when the file cannot be
     * decoded. TargetApi(19) covers the Bitmap setHeight and setWidth calls, which need API level
     * 19.
     */
    @TargetApi(19)
    private Bitmap checkIfBitmapIsNull(String filepath)
    {
        Bitmap bmp = null;
        try
        {
            bmp = BitmapFactory.decodeFile(filepath);
        } catch (Exception e)
        {
            bmp.setHeight(200);
            bmp.setWidth(100);
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * A single dispatcher for all clicks, keyed by view id. Cases that open another screen first
     * set TorqueFormFragment.torqSave, which tells refreshFromSharedState how to treat the torque list
     * when this screen resumes.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Photo slots: torqSave 0 makes the next resume reload the stored torque list without
            // adding an entry. select_img_val records on the shared model which slot the picker is
            // filling.
            case R.id.image1:
                TorqueFormFragment.torqSave = 0;
                select_image = 1;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 1 " + select_image + " , " + Tags.formModel.select_img_val);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), PhotoPickerFragment.class.getSimpleName());
                break;

            case R.id.image2:
                TorqueFormFragment.torqSave = 0;
                select_image = 2;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 2 " + select_image + " , " + Tags.formModel.select_img_val);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), PhotoPickerFragment.class.getSimpleName());
                break;

            case R.id.image3:
                TorqueFormFragment.torqSave = 0;
                select_image = 3;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 3 " + select_image + " , " + Tags.formModel.select_img_val);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), PhotoPickerFragment.class.getSimpleName());
                break;

            case R.id.image4:
                TorqueFormFragment.torqSave = 0;
                select_image = 4;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 4 " + select_image + " , " + Tags.formModel.select_img_val);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), PhotoPickerFragment.class.getSimpleName());
                break;

            case R.id.image5:
                TorqueFormFragment.torqSave = 0;
                select_image = 5;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 5 " + select_image + " , " + Tags.formModel.select_img_val);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), PhotoPickerFragment.class.getSimpleName());
                break;

            case R.id.image6:
                TorqueFormFragment.torqSave = 0;
                select_image = 6;
                Tags.formModel.select_img_val = select_image;
                AppDelegate.LogT("in select img 6 " + select_image + " , " + Tags.formModel.select_img_val);
                AppDelegate.showFragment(getActivity(), new PhotoPickerFragment(), PhotoPickerFragment.class.getSimpleName());
                break;

            // Keeps a copy of the current torque text in a static and in preferences before
            // opening settings. refreshFromSharedState appends to the stored text for torqSave 1 and 3,
            // and restores the copy for torqSave 2.
            case R.id.btn_torque_settings:
                TorqueFormFragment.torqSave = 0;
                temp_cancel_txt = torqListHtml;
                prefs.putDuplicateTorqStringValue("temp_final_val", torqListHtml);
                AppDelegate.showFragment(getActivity(), new TorqueSettingsFragment(),
                        TorqueSettingsFragment.class.getSimpleName());
                break;

            // torqSave 2 keeps any later resume from adding an entry. signemail false sends
            // saveData down the toast-and-pop path.
            case R.id.btn_save:
                TorqueFormFragment.torqSave = 2;
                signemail = false;
                AppDelegate.disableButton(btn_save);
                saveData();
                break;

            // Saves and then opens the sign/email screen. When Tags.IS_IN_APP is 1 the limit is 2,
            // otherwise 2000000000. Once PDF_CREATION_COUNT reaches the limit,
            // MainActivity.subscriptionCheck(true) must return true before anything is saved.
            case R.id.btn_cancel:
                int max_count = 0;
                if (Tags.IS_IN_APP == 1)
                {
                    max_count = 2;
                } else
                {
                    max_count = 2000000000;
                }
                // Duplicate torque data is cleared from preferences before saving. saveData builds
                // its JSON from the in-memory torqArrayList, so the shown entries are still
                // stored.
                prefs.clearTorqDataDuplicate();
                TorqueFormFragment.torqSave = 2;
                if (prefs.getIntValue("PDF_CREATION_COUNT", 0) >= max_count)
                {
                    if (((MainActivity) getActivity()).subscriptionCheck(true))
                    {
                        AppDelegate.disableButton(btn_cancel);
                        signemail = true;
                        saveData();
                    }
                } else
                {
                    AppDelegate.disableButton(btn_cancel);
                    signemail = true;
                    saveData();
                }
                break;

            // img_torqued toggles the not-repaired tick and img_passed the repaired tick; each
            // also writes the new value into Tags.formModel.
            case R.id.img_torqued:
                checkNotRepairedStatus();
                break;

            case R.id.img_passed:
                checkPassedStatus();
                break;

            case R.id.btn_category:
                openSelectCategoryDialog();
                break;

            // Category rows each close the dialog, put their label on the button and in categoryName,
            // and store it under STRBTN so refreshFromSharedState can restore it after leaving the
            // screen.
            case R.id.txt_mechanical:
                categoryDialog.dismiss();
                btn_category.setText(txt_mechanical.getText().toString());
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                AppDelegate.LogT(" mech val " + categoryName);
                break;

            case R.id.txt_electrical:
                categoryDialog.dismiss();
                btn_category.setText(txt_electrical.getText().toString());
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                AppDelegate.LogT(" elec val " + categoryName);
                break;

            case R.id.txt_plumbing:
                categoryDialog.dismiss();
                btn_category.setText(txt_plumbing.getText().toString());
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                AppDelegate.LogT(" plum val " + categoryName);
                break;

            case R.id.txt_street:
                categoryDialog.dismiss();
                btn_category.setText(txt_street.getText().toString());
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                AppDelegate.LogT(" street val " + categoryName);
                break;

            case R.id.txt_controls:
                categoryDialog.dismiss();
                btn_category.setText(txt_controls.getText().toString());
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                AppDelegate.LogT(" control val " + categoryName);
                break;

            // The custom row puts back customCategoryName, the last name outside the five built-in
            // categories.
            case R.id.txt_custom:
                categoryDialog.dismiss();
                btn_category.setText(customCategoryName);
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                break;

            // Closes the category list and opens the dialog that asks for a new custom name.
            case R.id.txt_create_new:
                categoryDialog.dismiss();
                openEnterNameDialog();
                break;

            case R.id.txt_cancel_dialog:
                categoryDialog.dismiss();
                break;

            // Row delete: the row index comes from the view tag. The list is changed in place, the
            // adapter is refreshed, and the shorter list is saved to preferences so later resumes
            // keep the removal.
            case R.id.img_c_delete:
                int position = (int) view.getTag();
                Log.d("tag", "pos of swipe " + position);
                torqArrayList.remove(position);
                mAdapter.notifyDataSetChanged();
                listCode.invalidate();
                prefs.setDuplicateSaveTorqArray(torqArrayList);
                break;

            // Toolbar save reaches here through the listener set in onResume and follows the same
            // path as btn_save. It is skipped when the fragment is no longer attached to an
            // activity.
            case R.id.rl_save:
                TorqueFormFragment.torqSave = 2;
                AppDelegate.hideKeyBoard(getActivity());
                signemail = false;
                if (getActivity() != null)
                {
                    AppDelegate.disableButton(((MainActivity) getActivity()).rl_save);
                    saveData();
                } else
                {
                    AppDelegate.LogT("rl save get activity null");
                }
                break;

            // Toolbar cancel removes this session's duplicate torque data from preferences and
            // returns to the previous back stack entry without saving. If the pop throws, the
            // sorry_alert toast is shown.
            case R.id.txt_cancel:
                TorqueFormFragment.torqSave = 2;
                prefs.clearTorqDataDuplicate();
                AppDelegate.hideKeyBoard(getActivity());
                try
                {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception e)
                {
                    AppDelegate.LogE(e);
                    AppDelegate.showToast(getActivity(), getString(R.string.sorry_alert));
                }
                break;

            // Row title: opens TorqueFormFragment to edit that row, passing its torque model as
            // TORQ_MODEL and its index as pos.
            case R.id.txt_project_name:
                int pos = (int) view.getTag();
                AppDelegate.LogT("position in duplicate " + pos);
                Bundle bundle = new Bundle();
                bundle.putParcelable("TORQ_MODEL", torqArrayList.get(pos).getTorqModel());
                bundle.putInt("pos", pos);
                AppDelegate.showFragment(getActivity(), new TorqueFormFragment(), R.id.container, bundle, null);
                break;

            // Opens AdditionalPhotoFragment with IS_FROM_FRAGMENT 2 and imageList. The name bundle
            // here is the local declared in the previous case, which is still in scope in the
            // switch; it hides the field, so the arguments bundle is untouched.
            case R.id.btn_additional_photos:
                AppDelegate.hideKeyBoard(getActivity());
                bundle = new Bundle();
                bundle.putInt("IS_FROM_FRAGMENT", 2);
                bundle.putParcelableArrayList("ADDITIONAL_PHOTO_ARRAY", imageList);
                AppDelegate.showFragment(getActivity(), new AdditionalPhotoFragment(), R.id.container, bundle,
                        AdditionalPhotoFragment.class.getSimpleName());
        }
    }

    /**
     * Flips the not-repaired tick and writes the new state to img_torqued_status and
     * Tags.formModel alike, so a later refreshFromSharedState pass shows the same state.
     */
    private void checkNotRepairedStatus()
    {
        if (img_not_repaired.isSelected())
        {
            img_torqued_status = 0;
            Tags.formModel.setNot_repaired("" + img_torqued_status);
            img_not_repaired.setSelected(false);
        } else
        {
            img_torqued_status = 1;
            Tags.formModel.setNot_repaired("" + img_torqued_status);
            img_not_repaired.setSelected(true);
        }
    }

    /**
     * Same toggle for the repaired tick, kept in img_passed_status and in the model's repaired
     * value.
     */
    private void checkPassedStatus()
    {
        if (img_repaired.isSelected())
        {
            img_passed_status = 0;
            img_repaired.setSelected(false);
            Tags.formModel.setRepaired("" + img_passed_status);
        } else
        {
            img_passed_status = 1;
            img_repaired.setSelected(true);
            Tags.formModel.setRepaired("" + img_passed_status);
        }
        AppDelegate.LogT("in check passed status " + img_passed_status);
    }

    /**
     * Width chosen by setImageFromPicaso for the last image it loaded.
     */
    private int imgWidth;

    /**
     * Copies the screen into Tags.formModel and stores it. Afterwards the photo paths are
     * resolved, the model goes to IU_DataBase.User_Operation and MainActivity.ExportSDCard, and
     * 500 ms later the screen moves on. A progress dialog is shown before that delayed step.
     */
    private void saveData()
    {
        AppDelegate.LogT("id in save data is " + Tags.formModel.getId() + " , " + Tags.formModel.getP_id() + " , " + projectModel.getPro_id());
        // Cursors are hidden in the text fields while saving.
        edt_customer.setCursorVisible(false);
        edt_location.setCursorVisible(false);
        edt_representative.setCursorVisible(false);
        edt_plan.setCursorVisible(false);
        edt_comments.setCursorVisible(false);
        edt_spec.setCursorVisible(false);
        edt_panel.setCursorVisible(false);
        // A form with id 0 gets id -1 and checkID 0; any other id is kept and checkID becomes 1.
        // Both branches take the form date from the header text.
        if (Tags.formModel.getId() == 0)
        {
            Tags.formModel.setId(-1);
            // A form with id 0 takes its project id and date from the PROJECT_NAME argument when
            // present. Without it, a duplicate keeps the project values it was copied with.
            if (bundle.getParcelable("PROJECT_NAME") != null && projectModel != null)
            {
                Tags.formModel.setP_id(projectModel.getPro_id());
                Tags.formModel.setPro_table_date(projectModel.getProject_date());
                AppDelegate.LogT(" in insert form pid " + projectModel.getPro_id());
            } else
            {
                Tags.formModel.setP_id(Tags.formModel.getP_id());
                Tags.formModel.setPro_table_date(Tags.formModel.getPro_table_date());
                AppDelegate.LogT(" in duplicate form pid " + Tags.formModel.getP_id());
            }
            Tags.formModel.setDate(txt_current_date.getText().toString());
            checkID = 0;
            AppDelegate.LogT(" get id is 0 check id is " + checkID + " , " + Tags.formModel.getId() + " , " + projectModel.getPro_id());
        } else
        {
            Tags.formModel.setDate(txt_current_date.getText().toString());
            checkID = 1;
            AppDelegate.LogT(" get id is not 0 check id is " + checkID + " , " + Tags.formModel.getId());
        }

        // The torque text is rebuilt from the list rather than taken from earlier passes, so
        // deletions show up. Entries "X" and "Y" give "X<br/><br/>Y<br/><br/>".
        torqListHtml = "";
        for (int i = 0; i < torqArrayList.size(); i++)
        {
            torqListHtml = torqListHtml + torqArrayList.get(i).getStrTorq() + "<br/>" + "<br/>";
        }
        // The styled rendering of that HTML is stored as code_comments in plain text further down.
        txt_code_comments.setText(Html.fromHtml(torqListHtml));
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<TorqCodeModel>>()
        {
        }.getType();
        // The list goes through Gson to a string and back through JsonParser; the model stores the
        // resulting JSON array text.
        String torqJson = gson.toJson(torqArrayList, type);

        JsonArray jsonArr = new JsonParser().parse(torqJson).getAsJsonArray();
        Tags.formModel.setTorqArray(jsonArr.toString());
        ArrayList<AdditionalPhotoModel> photoList = new ArrayList<>();
        // Extra photos come from the duplicate list in preferences when it has entries, otherwise
        // from imageList. Either way, entries without a valid photo path are dropped.
        if (prefs.getDuplicateAdditionalImageList(getActivity()) != null && prefs.getDuplicateAdditionalImageList(getActivity()).size() > 0)
        {
            for (int i = 0; i < prefs.getDuplicateAdditionalImageList(getActivity()).size(); i++)
            {
                if (AppDelegate.isValidString(prefs.getDuplicateAdditionalImageList(getActivity()).get(i).getPhotoPath()))
                {
                    photoList.add(prefs.getDuplicateAdditionalImageList(getActivity()).get(i));
                }
            }
        } else
        {
            if (imageList != null && imageList.size() > 0)
            {
                for (int i = 0; i < imageList.size(); i++)
                {
                    if (AppDelegate.isValidString(imageList.get(i).getPhotoPath()))
                    {
                        photoList.add(imageList.get(i));
                    }
                }
            }
        }
        String photoJson = new Gson().toJson(photoList, new TypeToken<ArrayList<AdditionalPhotoModel>>()
        {
        }.getType());
        JsonArray photoArr = new JsonParser().parse(photoJson).getAsJsonArray();
        Tags.formModel.setAdditionalPhotoArray(photoArr.toString());
        // The sort date captured in initView is reused, so repeated saves from this screen keep
        // the same sort date.
        Tags.formModel.setCertficateSortDate(sort_date);
        AppDelegate.LogT(" sort date " + sort_date + " , " + Tags.formModel.getCertficateSortDate());
        // The rebuilt HTML is stored as the color code, which setValues reads back as the torque
        // text when the form is opened again.
        Tags.formModel.setColor_code(torqListHtml);
        Tags.formModel.setCode_comments(txt_code_comments.getText().toString());
        Tags.formModel.setC_name(edt_customer.getText().toString().trim());
        Tags.formModel.setFormLocAddr(edt_loc_address.getText().toString().trim());
        Tags.formModel.setLocation(edt_location.getText().toString().trim());
        Tags.formModel.setComment(edt_comments.getText().toString().trim());
        Tags.formModel.setRepresentative(edt_representative.getText().toString().trim());
        Tags.formModel.setPlan(edt_plan.getText().toString().trim());
        Tags.formModel.setSpec(edt_spec.getText().toString().trim());
        Tags.formModel.setPanel_type(edt_panel.getText().toString().trim());
        Tags.formModel.setProject(txt_project.getText().toString().trim());
        Tags.formModel.setRepaired("" + img_passed_status);
        Tags.formModel.setNot_repaired("" + img_torqued_status);
        // The category is saved exactly as the button shows it, built-in or custom.
        Tags.formModel.setCategory_name(btn_category.getText().toString());
        Tags.formModel.pdf_status = 0;
        Tags.formModel.setPdfname("");
        Tags.formModel.setTorquetype(edt_torquetooltype.getText().toString());
        Tags.formModel.setTorquecal(edt_torquetoolcalibration.getText().toString());
        AppDelegate.LogT("img passed status is " + img_passed_status + " , " + "not passed status " + img_torqued_status);
        // For each slot with a path: when PhotoPickerFragment holds a new URI for that slot, its
        // real path goes to AppDelegate.getFile with the name ImageN plus the current time. The
        // model takes the returned file's absolute path when it is non-null; otherwise the stored
        // path stays.
        if (Tags.formModel.getImage1() != null)
        {
            if (PhotoPickerFragment.finalImgUri1 != null)
            {
                AppDelegate.LogT(" final uri in new frag is " + PhotoPickerFragment.finalImgUri1);
                AppDelegate.LogT(" get real path " + PhotoPickerFragment.finalImgUri1.getPath());
                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri1, getActivity())),
                        "Image1" + AppDelegate.getCurrentTime());
                if (file != null)
                {
                    Tags.formModel.setImage1(file.getAbsolutePath());
                }
            } else
            {
                AppDelegate.LogT("final uri is null");
                Tags.formModel.setImage1(Tags.formModel.getImage1());
            }
            Tags.formModel.setI_date1(Tags.formModel.getI_date1());
            Tags.formModel.setI_temp1(Tags.formModel.getI_temp1());
            Tags.formModel.setNotes(Tags.formModel.getNotes());
            AppDelegate.LogT("save form img " + Tags.formModel.getI_date1() + " , " + Tags.formModel.getI_temp1());
        } else
        {
            AppDelegate.LogT(" save img 1 is null ");
        }
        if (Tags.formModel.getImage2() != null)
        {
            if (PhotoPickerFragment.finalImgUri2 != null)
            {
                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri2, getActivity())),
                        "Image2" + AppDelegate.getCurrentTime());
                if (file != null)
                {
                    Tags.formModel.setImage2(file.getAbsolutePath());
                }
            } else
            {
                AppDelegate.LogT("final uri in 2 is null");
                Tags.formModel.setImage2(Tags.formModel.getImage2());
            }
            Tags.formModel.setI_date2(Tags.formModel.getI_date2());
            Tags.formModel.setI_temp2(Tags.formModel.getI_temp2());
            Tags.formModel.setNotes2(Tags.formModel.getNotes2());
        } else
        {
            AppDelegate.LogT(" save img 2 is null ");
        }
        if (Tags.formModel.getImage3() != null)
        {
            if (PhotoPickerFragment.finalImgUri3 != null)
            {
                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri3, getActivity())),
                        "Image3" + AppDelegate.getCurrentTime());
                if (file != null)
                {
                    Tags.formModel.setImage3(file.getAbsolutePath());
                }
            } else
            {
                AppDelegate.LogT("final uri in 3 is null");
                Tags.formModel.setImage3(Tags.formModel.getImage3());
            }
            Tags.formModel.setI_date3(Tags.formModel.getI_date3());
            Tags.formModel.setI_temp3(Tags.formModel.getI_temp3());
            Tags.formModel.setNotes3(Tags.formModel.getNotes3());
        }
        if (Tags.formModel.getImage4() != null)
        {
            if (PhotoPickerFragment.finalImgUri4 != null)
            {
                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri4, getActivity())),
                        "Image4" + AppDelegate.getCurrentTime());
                if (file != null)
                {
                    Tags.formModel.setImage4(file.getAbsolutePath());
                }
            } else
            {
                AppDelegate.LogT("final uri in 4 is null");
                Tags.formModel.setImage4(Tags.formModel.getImage4());
            }
            Tags.formModel.setI_date4(Tags.formModel.getI_date4());
            Tags.formModel.setI_temp4(Tags.formModel.getI_temp4());
            Tags.formModel.setNotes4(Tags.formModel.getNotes4());
        }
        if (Tags.formModel.getImage5() != null)
        {
            if (PhotoPickerFragment.finalImgUri5 != null)
            {
                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri5, getActivity())),
                        "Image5" + AppDelegate.getCurrentTime());
                if (file != null)
                {
                    Tags.formModel.setImage5(file.getAbsolutePath());
                }
            } else
            {
                AppDelegate.LogT("final uri in 5 is null");
                Tags.formModel.setImage5(Tags.formModel.getImage5());
            }
            Tags.formModel.setI_date5(Tags.formModel.getI_date5());
            Tags.formModel.setI_temp5(Tags.formModel.getI_temp5());
            Tags.formModel.setNotes5(Tags.formModel.getNotes5());
        }
        if (Tags.formModel.getImage6() != null)
        {
            if (PhotoPickerFragment.finalImgUri6 != null)
            {
                File file = AppDelegate.getFile(new File(AppDelegate.getRealPathFromURI1(PhotoPickerFragment.finalImgUri6, getActivity())),
                        "Image6" + AppDelegate.getCurrentTime());
                if (file != null)
                {
                    Tags.formModel.setImage6(file.getAbsolutePath());
                }
            } else
            {
                AppDelegate.LogT("final uri in 6 is null");
                Tags.formModel.setImage6(Tags.formModel.getImage6());
            }
            Tags.formModel.setI_date6(Tags.formModel.getI_date6());
            Tags.formModel.setI_temp6(Tags.formModel.getI_temp6());
            Tags.formModel.setNotes6(Tags.formModel.getNotes6());
        }
        AppDelegate.LogT(" save data project id is => " + Tags.formModel.getProject() + " , " + Tags.formModel.getRepaired());
        // The model is passed to User_Operation before the export, which runs only while the
        // fragment is still attached to an activity.
        iu_dataBase.User_Operation(Tags.formModel);
        if (getActivity() != null)
        {
            ((MainActivity) getActivity()).ExportSDCard();
        }

        AppDelegate.showProgressDialog(getActivity());
        AppDelegate.LogT("new form data is " + Tags.formModel.getId() + " , " + Tags.formModel.getP_id() + " , pro id " + projectModel
                .getPro_id());
        // Runs 500 ms later on the main thread. With signemail it reloads the form, stores
        // checkFormVal 3 and opens Sign_Email_Fragment; otherwise it shows a toast and pops two
        // back stack entries.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (signemail)
                {
                    Bundle bundle = new Bundle();
                    // checkID 0 reloads the row returned by selectMaxIdData; otherwise the row
                    // with the model's id is reloaded through selectCertificateData.
                    if (checkID == 0)
                    {
                        bundle.putParcelable("FORM_MODEL", iu_dataBase.selectMaxIdData());
                        bundle.putParcelable("PROJECT_NAME", projectModel);
                    } else
                    {
                        bundle.putParcelable("FORM_MODEL", iu_dataBase.selectCertificateData(Tags.formModel.getId()));
                        bundle.putParcelable("PROJECT_NAME", projectModel);
                    }
                    prefs.putIntValue("checkFormVal", 3);
                    AppDelegate.showFragment(getActivity(), new Sign_Email_Fragment(), R.id.container, bundle, Sign_Email_Fragment.class
                            .getSimpleName());
                } else
                {
                    try
                    {
                        AppDelegate.showToast(getActivity(), "Form saved successfully !");
                        getActivity().getSupportFragmentManager().popBackStack();
                        getActivity().getSupportFragmentManager().popBackStack();
                    } catch (Exception e)
                    {
                        AppDelegate.LogE(e);
                    }
                }
            }
        }, 500);

        if (checkID == 0)
        {
            FormModel formModel = iu_dataBase.selectMaxIdData();
            AppDelegate.LogT("in insert id is " + formModel.getId());
        } else if (checkID == 1)
        {
            AppDelegate.LogT("in update " + Tags.formModel.getId());
        }
    }

    /**
     * Loads a local file into imageView with Picasso, scaled to fit inside a box chosen from the
     * exact screen size. 1440x2560 uses 290x350, 720x1280 uses 220x250, and height 1794, 1080x1920
     * or width 1200 use 270x280. Any other screen uses 150x180, and imgWidth records the chosen
     * width.
     */
    private void setImageFromPicaso(final String path, final ImageView imageView)
    {
        // Uri.fromFile builds a file URI from the plain path so Picasso can load it from local
        // storage.
        final Uri uri = Uri.fromFile(new File(path));
        AppDelegate.LogT(" uri in picaso is " + uri);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        AppDelegate.LogT(" device height => " + displayHeight + " width => " + displayWidth);
        if (displayHeight == 2560 && displayWidth == 1440)
        {
            imgWidth = 290;
            Picasso.with(getActivity()).load(uri).resize(290, 350).centerInside().into(imageView);
        } else if (displayHeight == 1280 && displayWidth == 720)
        {
            imgWidth = 220;
            Picasso.with(getActivity()).load(uri).resize(220, 250).centerInside().into(imageView);
        } else if (displayHeight == 1794 || (displayHeight == 1920 && displayWidth == 1080) || displayWidth == 1200)
        {
            imgWidth = 270;
            Picasso.with(getActivity()).load(uri).resize(270, 280).centerInside().into(imageView);
        } else
        {
            imgWidth = 150;
            Picasso.with(getActivity()).load(uri).resize(150, 180).centerInside().into(imageView);
        }
    }

    /**
     * Shows a full-screen, untitled category list on a transparent background; every row sends its
     * click to onClick, which dismisses the dialog. The row views are looked up again each time,
     * so the fields always point at the dialog now showing.
     */
    private void openSelectCategoryDialog()
    {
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
        AppDelegate.LogT(" dialog val " + categoryName);
        // The custom row appears only in update mode. Example: editing a form saved as "Roof"
        // shows Roof on the button; it matches none of the five rows, so Roof is stored as
        // categoryName, STRBTN and customCategoryName and shown as the custom row.
        if (isUpdate == 1)
        {
            if (AppDelegate.isValidString(categoryName) && !btn_category.getText().toString().equalsIgnoreCase(txt_mechanical.getText()
                    .toString()) && !btn_category.getText().toString().equalsIgnoreCase(txt_controls.getText().toString()) &&
                    !btn_category.getText().toString().equalsIgnoreCase(txt_electrical.getText().toString()) &&
                    !btn_category.getText().toString().equalsIgnoreCase(txt_plumbing.getText().toString()) &&
                    !btn_category.getText().toString().equalsIgnoreCase(txt_street.getText().toString()))
            {
                categoryName = btn_category.getText().toString();
                prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                txt_custom.setVisibility(View.VISIBLE);
                txt_custom.setText(btn_category.getText().toString());
                customCategoryName = btn_category.getText().toString();
                AppDelegate.LogT(" in if btn " + txt_mechanical.getText().toString() + " , " + btn_category.getText().toString()
                        + " , " + !btn_category.getText().toString().equalsIgnoreCase(txt_mechanical.getText().toString()));
            } else if (AppDelegate.isValidString(customCategoryName))
            {
                txt_custom.setVisibility(View.VISIBLE);
                txt_custom.setText(customCategoryName);
                AppDelegate.LogT(" in else btn ");
            } else
            {
                txt_custom.setVisibility(View.GONE);
                txt_custom.setText("");
                AppDelegate.LogT(" in else btn customCategoryName is blank");
            }
        } else
        {
            // New and duplicated forms never show the custom row, though txt_create_new can still
            // set a custom name.
            txt_custom.setVisibility(View.GONE);
            txt_custom.setText("");
            AppDelegate.LogT(" in else update btn ");
        }

    }

    /**
     * Asks for a custom category name. The window attributes are copied before setContentView and
     * written back after show. The keyboard is hidden by a task posted 50 ms after the dismiss,
     * using the activity's root window token.
     */
    private void openEnterNameDialog()
    {
        addNameDialog = new Dialog(getActivity());
        addNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addNameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(addNameDialog.getWindow().getAttributes());
        params.width = addNameDialog.getWindow().getAttributes().width;
        params.height = addNameDialog.getWindow().getAttributes().height;
        addNameDialog.setContentView(R.layout.dialog_add_custom_name);
        addNameDialog.show();
        addNameDialog.setCancelable(true);
        addNameDialog.getWindow().setAttributes(params);
        // Adjust-pan moves the dialog so the name field stays visible above the keyboard instead
        // of resizing the window.
        addNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final EditText edt_custom_name = (EditText) addNameDialog.findViewById(R.id.edt_custom_name);
        Button btn_ok = (Button) addNameDialog.findViewById(R.id.btn_save);
        Button btn_cancel = (Button) addNameDialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                addNameDialog.dismiss();
                //to hide keyboard
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                    }
                }, 50);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only a non-blank trimmed name is accepted. It becomes the button text, categoryName,
                // customCategoryName, the STRBTN value and the custom row label. A blank name shows a
                // toast and leaves the dialog open.
                if (AppDelegate.isValidString(edt_custom_name.getText().toString().trim()))
                {
                    btn_category.setText(edt_custom_name.getText().toString().trim());
                    categoryName = btn_category.getText().toString();
                    AppDelegate.LogT(" custom val " + categoryName);
                    customCategoryName = btn_category.getText().toString();
                    prefs.putTempStringValue("STRBTN", btn_category.getText().toString());
                    txt_custom.setVisibility(View.VISIBLE);
                    txt_custom.setText(edt_custom_name.getText().toString().trim());
                    addNameDialog.dismiss();
                    //to hide keyboard
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                        }
                    }, 50);
                } else
                {
                    AppDelegate.showToast(getActivity(), "Please enter a process name");
                }
            }
        });
    }

    /**
     * Reads the GPS tags of an image file and returns them as a Location. It returns null when the
     * file cannot be read or a coordinate parses above 180, and callers only test for null to
     * colour the GPS label. The S and W reference letters make latitude and longitude negative.
     */
    public Location exif2Loc(String file)
    {
        Location loc = new Location("exif");
        String lat, lon, lat_ref, lon_ref;
        try
        {
            // ExifInterface throws IOException when the file cannot be opened, and that case gives
            // null.
            ExifInterface exif = new ExifInterface(file);
            lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            lon = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            lat_ref = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            lon_ref = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        } catch (IOException e)
        {
            return null;
        }
        // dms2Dbl returns 999 when its first part is missing or malformed, so any value above 180
        // counts as no usable coordinate.
        double la = dms2Dbl(lat);
        if (la > 180.0)
        {
            return null;
        }
        double lo = dms2Dbl(lon);
        if (lo > 180.0)
        {
            return null;
        }
        // Example: latitude 40.4462 with reference "S" becomes -40.4462; longitude with reference
        // "E" stays positive.
        loc.setLatitude(lat_ref.contains("S") ? -la : la);
        loc.setLongitude(lon_ref.contains("W") ? -lo : lo);
        return loc;
    }

    // Converts an EXIF degrees/minutes/seconds rational string to decimal degrees
    double dms2Dbl(String dms)
    {
        // 999 is returned only when parsing throws before any part is added. If a later part
        // fails, the sum so far is returned; for example "40/1,26/1" gives about 40.4333.
        double result = 999.0;
        try
        {
            // Expects three comma-separated rationals such as "40/1,26/1,4635/100": 40 + 26/60 +
            // 46.35/3600 gives about 40.4462 degrees.
            String[] dmsA = dms.split(",", 3);

            String[] tmp = dmsA[0].split("/", 2);
            result = (new Double(tmp[0]) / new Double(tmp[1]));

            tmp = dmsA[1].split("/", 2);
            result += (new Double(tmp[0]) / new Double(tmp[1])) / 60.0;

            tmp = dmsA[2].split("/", 2);
            result += (new Double(tmp[0]) / new Double(tmp[1])) / 3600.0;

        } catch (Exception e)
        {
            /* ignore malformed string and return 999 */
        }

        return result;
    }

    /**
     * Fits the image at filepath inside layout, keeping its aspect ratio, and compares cross
     * products to stay in integers. For a 300x200 container and a 1000x500 bitmap, 200*1000 =
     * 200000 is more than 300*500 = 150000, so the width is 300 and the height 300*500/1000 = 150.
     * The container's current laid-out size is used.
     */
    private Point getActualSize(RelativeLayout layout, String filepath)
    {
        int height = layout.getHeight();
        int width = layout.getWidth();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
        // A file gone or not an image: the label goes by the container.
        if (bitmap == null) return new Point(width, height);

        int bitmapheight = bitmap.getHeight();
        int bitmapwidth = bitmap.getWidth();
        // When height*bitmapwidth <= width*bitmapheight, the height is the limit: with the same
        // 300x200 container, a 500x1000 bitmap gives height 200 and width 200*500/1000 = 100.
        if (height * bitmapwidth <= width * bitmapheight)
        {
            actualHeight = height;
            actualWidth = height * bitmapwidth / bitmapheight;
        } else
        {
            actualWidth = width;
            actualHeight = width * bitmapheight / bitmapwidth;
        }
        return new Point(actualWidth, actualHeight);
    }

    /**
     * Places the GPS label so its right end meets the right edge of the fitted image, which sits
     * centred in the container. The left margin is the container centre plus half the image width,
     * minus the measured width of "GPS".
     */
    private void allignGPSTextToRight(Point imgSize, RelativeLayout relative, android.widget.TextView textView)
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);
        Paint mPaint = textView.getPaint();
        // Wider-than-tall images also get a top margin at the image's top edge plus
        // convertPixelsToDp(6), and 6 px less left margin. Others get a 1 px top margin. For a
        // 300x200 container, a 300x150 image and 30 px of text: left 150+150-30-6 = 264, top
        // 100-75 plus the offset.
        if (imgSize.x > imgSize.y)
        {
            int leftMargin = (relative.getWidth() / 2 + imgSize.x / 2) - (int) mPaint.measureText("GPS");
            int topMargin = relative.getHeight() / 2 - imgSize.y / 2 + convertPixelsToDp(6, getActivity());
            params.setMargins(leftMargin - 6, topMargin, 0, 0);
        } else
        {
            int leftMargin = (relative.getWidth() / 2 + imgSize.x / 2) - (int) mPaint.measureText("GPS");
            params.setMargins(leftMargin, 1, 0, 0);
        }
        textView.setLayoutParams(params);
    }

    /**
     * Divides px by the density scale densityDpi/160 and truncates. For example, 6 at 480 dpi
     * gives 6/3 = 2, and at 160 dpi it stays 6.
     */
    public static int convertPixelsToDp(float px, Context context)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

}
