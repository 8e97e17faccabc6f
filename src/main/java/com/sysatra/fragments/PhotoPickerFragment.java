/*
 * Shows and edits one of six photo slots in the shared Tags.formModel; select_img_val picks the
 * slot, and updateID decides whether a stored image is locked. On view creation, checkIfImageExist
 * either loads the slot's image, temperature, notes and date, or opens the camera at once. The
 * camera writes to the file Uri made in getImageFromCamera, and onActivityResult decodes it, turns
 * it upright from EXIF, saves a copy and stamps it with the fix the LocationListener callbacks
 * keep in latitude and longitude. OK writes the slot back and pops the back stack.
 */
package com.sysatra.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import carbon.widget.Button;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.sysatra.TouchImageView;
import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.constants.Tags;
import com.sysatra.database.IU_DataBase;
import com.sysatra.shared_preferences.CECA_SharedPreferences;
import com.electrical.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Acts as the click listener for every tappable view, dispatched by id in onClick, and as its own
 * LocationListener, registered in getCurrentLocation and removed in onPause.
 */
public class PhotoPickerFragment extends Fragment implements View.OnClickListener, LocationListener {
    /**
     * Request code for the location-only request in getCurrLatLng. onRequestPermissionsResult has
     * no case for it, so its result goes to the default branch and the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 9876;
    /**
     * Cleared by checkIfImageExist when the database already holds an image for this record and
     * slot. The rl_camera click tests it before asking for permissions.
     */
    private boolean isCameraClickable = true;
    /**
     * Request code for the permission request in checkPermissions; onRequestPermissionsResult
     * matches it to open the camera.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * checkPermissions checks each of these five and requests only those not yet granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CECA_SharedPreferences prefs;
    private IU_DataBase iu_dataBase;
    private Bundle bundle;
    /**
     * Read from the "UPD" argument. -1 leaves a loaded slot editable, and any other value is
     * looked up with isImageExist. Without arguments it stays 0 and is looked up like a record id.
     */
    private int updateID;
    /**
     * str_temp_unit is the active unit label used in the saved string; str_temp is the number
     * taken from the matching field in checkDataOnSave.
     */
    private String str_temp_unit, str_temp;
    private Handler mHandler;
    /**
     * Set to a file Uri before the camera starts, replaced by the parsed absolute path of the
     * saved copy after decoding, and nulled by removeData.
     */
    private Uri img_uri;
    /**
     * Set only when a capture is decoded and saved. checkDataOnSave needs it non-null to take the
     * new-capture path.
     */
    private File image_file;
    private TouchImageView img_defect;
    private TextView txt_temp, txt_date, txt_temp_c, txt_c, txt_f;
    private MaterialEditText edt_comment;
    private RelativeLayout rl_comment, rl_camera, rl_remove;
    private Button btn_ok;
    private Bitmap bitmap_photo;
    private ArrayAdapter<String> adapterDegree;
    private ImageView img_plus, img_minus, img_f_c;
    /**
     * Working copies of the two displayed values. onClick reloads both from the text fields before
     * each step, so the fields hold the real state.
     */
    private int tempF, tempC;
    /**
     * Same value as Activity.RESULT_OK.
     */
    private static final int RESULT_OK = -1;
    /**
     * The camera intent is started on the activity, so this code reaches onActivityResult here
     * only if the host activity passes the result on unchanged.
     */
    private static final int CAMERA_REQUEST = 1008;
    /**
     * Path part of img_uri. checkDataOnSave needs it to be a valid string to store a new capture,
     * and removeData empties it.
     */
    private String fileName;
    private TextView txt_com_notes;
    /**
     * Static, so these stay set across instances of this fragment. saveCapturedImage writes
     * one of them per slot, holding the path-based Uri of the saved copy.
     */
    public static Uri finalImgUri1, finalImgUri2, finalImgUri3, finalImgUri4, finalImgUri5, finalImgUri6;
    /**
     * The decoded capture. rotateImage replaces it with a rotated copy before it is saved.
     */
    private Bitmap OriginalPhoto;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.photo_picker, container, false);
        prefs = new CECA_SharedPreferences(getActivity());
        setHandler();
        initView(view);
        return view;
    }

    /**
     * Requests only the permissions still missing and returns false when any are missing. The
     * caller then does not open the camera; onRequestPermissionsResult opens it instead if the
     * camera permission is granted.
     */
    private boolean checkPermissions() {
        int result;
        // Collects each permission still missing, so an already granted one is never asked for
        // again.
        List<String> listPermissionsNeeded = new ArrayList<>();
        Log.e("testing","PERMISSION IS==="+permissions);
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The request is asynchronous. Returning false here means the camera opens later from
            // onRequestPermissionsResult, not from the click.
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Casts the host to MainActivity to set its header bar, so this fragment can only be shown
     * inside that activity.
     */
    private void initView(View view) {
        ((MainActivity) getActivity()).txt_header.setText("Photo Picker");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);

        iu_dataBase = new IU_DataBase(getActivity());
        bundle = new Bundle();
        // getArguments replaces the empty bundle just made, so bundle is null when no arguments
        // were passed.
        bundle = getArguments();

        // Without this guard a fragment started with no arguments would throw here. Instead
        // updateID keeps its default of 0.
        if (bundle != null)
            updateID = bundle.getInt("UPD");

        txt_temp = (TextView) view.findViewById(R.id.txt_temp);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_temp_c = (TextView) view.findViewById(R.id.txt_temp_c);
        txt_c = (TextView) view.findViewById(R.id.txt_c);
        txt_f = (TextView) view.findViewById(R.id.txt_f);
        edt_comment = (MaterialEditText) view.findViewById(R.id.edt_comment);

        img_plus = (ImageView) view.findViewById(R.id.img_plus);
        img_minus = (ImageView) view.findViewById(R.id.img_minus);
        rl_camera = (RelativeLayout) view.findViewById(R.id.rl_camera);
        rl_remove = (RelativeLayout) view.findViewById(R.id.rl_remove);
        img_defect = (TouchImageView) view.findViewById(R.id.img_defect);
        img_f_c = (ImageView) view.findViewById(R.id.img_f_c);
        rl_comment = (RelativeLayout) view.findViewById(R.id.rl_comment);
        txt_com_notes = (TextView) view.findViewById(R.id.txt_com_notes);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);

        // All these views share onClick, which switches on the view id.
        img_f_c.setOnClickListener(this);
        img_plus.setOnClickListener(this);
        img_minus.setOnClickListener(this);
        rl_camera.setOnClickListener(this);
        rl_remove.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        img_defect.setOnClickListener(this);

        adapterDegree = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.spin_F_C));

        // Starts as " °F" with a leading space. toggleTempUnit later switches between "°F" and "°C"
        // without the space, and both forms pass the contains(" °F") test because the saved string
        // also adds its own space.
        str_temp_unit = " °F";
        // Runs last because it reads updateID and writes into the views bound above.
        checkIfImageExist();
    }

    private void setHandler() {
        // Message codes: 10 shows the progress dialog, 11 hides it, 1 only logs. Other codes are
        // passed to the default dispatch and then ignored.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 10) {
                    AppDelegate.showProgressDialog(getActivity());
                } else if (msg.what == 11) {
                    AppDelegate.hideProgressDialog(getActivity());
                } else if (msg.what == 1) {
                    AppDelegate.LogT("mhandler 1 called ");
                }
            }
        };
    }

    /**
     * Has one branch per slot, 1 to 6, and all branches follow the same steps. A slot with an
     * image gets it shown, the edit controls locked or not, its temperature string parsed into
     * both fields, and its notes and date filled. A slot without one is made editable and the
     * camera opens. Any other select_img_val does nothing.
     */
    private void checkIfImageExist() {
        if (Tags.formModel.select_img_val == 1) {
            AppDelegate.LogT("in select img 1  , " + Tags.formModel.select_img_val);
            if (Tags.formModel.getImage1() != null && AppDelegate.isValidString(Tags.formModel.getImage1())) {
                // -1 keeps the loaded slot editable. For any other id, an image already in the
                // database for this record and slot locks the camera, comment, unit toggle and
                // both steppers.
                if (updateID == -1) {
                    edt_comment.setEnabled(true);
                } else if (iu_dataBase.isImageExist(updateID, Tags.formModel.select_img_val)) {
                    isCameraClickable = false;
                    setTextEnabledDisabled(false);
                    edt_comment.setEnabled(false);
                    img_f_c.setClickable(false);
                    img_minus.setClickable(false);
                    img_plus.setClickable(false);
                } else {
                    edt_comment.setEnabled(true);
                }
                // The stored value is a plain file path, so the parsed Uri has no scheme.
                img_defect.setImageURI(Uri.parse(Tags.formModel.getImage1()));
                AppDelegate.LogT(" in check " + Tags.formModel.getI_temp1() + " , " + Tags.formModel.getI_temp1().contains(" °F") + " ,  °F° , "
                        + Tags.formModel.getI_temp1().contains("°F") + " , " + Tags.formModel.getI_temp1().contains("°C"));

                // The stored string is number, space, unit, newline, comment, as built in
                // checkDataOnSave. With the initial unit " °F" and 77 it reads "77  °F\nok", and
                // after a toggle it reads "77 °F\nok". Both contain " °F". split takes a regex,
                // and s[0] is "77 " or "77", trimmed before parsing.
                if (Tags.formModel.getI_temp1().contains(" °F")) {
                    str_temp_unit = " °F";
                    String s[] = Tags.formModel.getI_temp1().split(str_temp_unit);
                    img_f_c.setSelected(false);
                    txt_temp.setText(s[0]);
                    // Worked example: 77 gives (77 - 32) / 1.8 = 25.0, so 25. And 100 gives 68 /
                    // 1.8 = 37.78, which rounds to 38. Math.round returns a long, hence the int
                    // cast.
                    tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                    txt_temp_c.setText(tempC + "");
                } else {
                    str_temp_unit = " °C";
                    String s[] = Tags.formModel.getI_temp1().split(str_temp_unit);
                    txt_temp_c.setText(s[0]);
                    // Worked example: 25 gives 25 × 1.8 + 32 = 77.0, so 77. And 38 gives 100.4,
                    // which rounds to 100.
                    tempF = (int) Math.round((((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32));
                    txt_temp.setText(tempF + "");
                    img_f_c.setSelected(true);
                }
                // Slot 1 keeps its notes in getNotes, while slots 2 to 6 use getNotes2 to
                // getNotes6.
                edt_comment.setText(Tags.formModel.getNotes());
                txt_date.setVisibility(View.VISIBLE);
                txt_date.setText(Tags.formModel.getI_date1());
                AppDelegate.LogT("date 1 " + Tags.formModel.getI_date1() + " , " + txt_temp.getText().toString() + ",");
            } else {
                // An empty slot goes straight to the camera through selectImage, without the
                // checkPermissions step that the rl_camera click uses.
                isCameraClickable = true;
                setTextEnabledDisabled(true);
                selectImage();
                edt_comment.setEnabled(true);
            }
        } else if (Tags.formModel.select_img_val == 2) {
            AppDelegate.LogT("in select img 2  , " + Tags.formModel.select_img_val);
            if (Tags.formModel.getImage2() != null && AppDelegate.isValidString(Tags.formModel.getImage2())) {
                img_defect.setImageURI(Uri.parse(Tags.formModel.getImage2()));
                if (updateID == -1) {
                    edt_comment.setEnabled(true);
                } else if (iu_dataBase.isImageExist(updateID, Tags.formModel.select_img_val)) {
                    isCameraClickable = false;
                    setTextEnabledDisabled(false);
                    edt_comment.setEnabled(false);
                    img_f_c.setClickable(false);
                    img_minus.setClickable(false);
                    img_plus.setClickable(false);
                } else {
                    edt_comment.setEnabled(true);
                }
                if (Tags.formModel.getI_temp2().contains(" °F")) {
                    str_temp_unit = " °F";
                    String s[] = Tags.formModel.getI_temp2().split(str_temp_unit);
                    img_f_c.setSelected(false);
                    txt_temp.setText(s[0]);
                    tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                    txt_temp_c.setText(tempC + "");
                } else {
                    str_temp_unit = " °C";
                    String s[] = Tags.formModel.getI_temp2().split(str_temp_unit);
                    img_f_c.setSelected(true);
                    txt_temp_c.setText(s[0]);
                    tempF = (int) Math.round((((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32));
                    txt_temp.setText(tempF + "");
                }
                edt_comment.setText(Tags.formModel.getNotes2());
                txt_date.setVisibility(View.VISIBLE);
                txt_date.setText(Tags.formModel.getI_date2());
            } else {
                isCameraClickable = true;
                setTextEnabledDisabled(true);
                // Shows the placeholder while the camera opens for this empty slot.
                img_defect.setImageResource(R.drawable.deff_img);
                selectImage();
                edt_comment.setEnabled(true);
            }
        } else if (Tags.formModel.select_img_val == 3) {
            AppDelegate.LogT("in select img 3  , " + Tags.formModel.select_img_val);
            if (Tags.formModel.getImage3() != null && AppDelegate.isValidString(Tags.formModel.getImage3())) {
                img_defect.setImageURI(Uri.parse(Tags.formModel.getImage3()));
                if (updateID == -1) {
                    edt_comment.setEnabled(true);
                } else if (iu_dataBase.isImageExist(updateID, Tags.formModel.select_img_val)) {
                    isCameraClickable = false;
                    setTextEnabledDisabled(false);
                    edt_comment.setEnabled(false);
                    img_f_c.setClickable(false);
                    img_minus.setClickable(false);
                    img_plus.setClickable(false);
                } else {
                    edt_comment.setEnabled(true);
                }
                if (Tags.formModel.getI_temp3().contains(" °F")) {
                    str_temp_unit = " °F";
                    String s[] = Tags.formModel.getI_temp3().split(str_temp_unit);
                    txt_temp.setText(s[0]);
                    tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                    txt_temp_c.setText(tempC + "");
                    img_f_c.setSelected(false);
                } else {
                    str_temp_unit = " °C";
                    String s[] = Tags.formModel.getI_temp3().split(str_temp_unit);
                    txt_temp_c.setText(s[0]);
                    tempF = (int) Math.round(((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32);
                    txt_temp.setText(tempF + "");
                    img_f_c.setSelected(true);
                }
                edt_comment.setText(Tags.formModel.getNotes3());
                txt_date.setVisibility(View.VISIBLE);
                txt_date.setText(Tags.formModel.getI_date3());
            } else {
                isCameraClickable = true;
                setTextEnabledDisabled(true);
                img_defect.setImageResource(R.drawable.deff_img);
                selectImage();
                edt_comment.setEnabled(true);
            }
        } else if (Tags.formModel.select_img_val == 4) {
            AppDelegate.LogT("in select img 4  , " + Tags.formModel.select_img_val);
            if (Tags.formModel.getImage4() != null && AppDelegate.isValidString(Tags.formModel.getImage4())) {
                img_defect.setImageURI(Uri.parse(Tags.formModel.getImage4()));
                if (updateID == -1) {
                    edt_comment.setEnabled(true);
                } else if (iu_dataBase.isImageExist(updateID, Tags.formModel.select_img_val)) {
                    isCameraClickable = false;
                    setTextEnabledDisabled(false);
                    edt_comment.setEnabled(false);
                    img_f_c.setClickable(false);
                    img_minus.setClickable(false);
                    img_plus.setClickable(false);
                    if (image_file != null) {
                        image_file.setExecutable(false);
                    }
                } else {
                    edt_comment.setEnabled(true);
                }
                if (Tags.formModel.getI_temp4().contains(" °F")) {
                    str_temp_unit = " °F";
                    String s[] = Tags.formModel.getI_temp4().split(str_temp_unit);
                    txt_temp.setText(s[0]);
                    tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                    txt_temp_c.setText(tempC + "");
                    img_f_c.setSelected(false);
                } else {
                    str_temp_unit = " °C";
                    String s[] = Tags.formModel.getI_temp4().split(str_temp_unit);
                    txt_temp_c.setText(s[0]);
                    tempF = (int) Math.round(((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32);
                    txt_temp.setText(tempF + "");
                    img_f_c.setSelected(true);
                }
                edt_comment.setText(Tags.formModel.getNotes4());
                txt_date.setVisibility(View.VISIBLE);
                txt_date.setText(Tags.formModel.getI_date4());
            } else {
                isCameraClickable = true;
                setTextEnabledDisabled(true);
                img_defect.setImageResource(R.drawable.deff_img);
                selectImage();
                edt_comment.setEnabled(true);
            }
        } else if (Tags.formModel.select_img_val == 5) {
            AppDelegate.LogT("in select img 5  , " + Tags.formModel.select_img_val);
            if (Tags.formModel.getImage5() != null && AppDelegate.isValidString(Tags.formModel.getImage5())) {
                img_defect.setImageURI(Uri.parse(Tags.formModel.getImage5()));
                if (updateID == -1) {
                    edt_comment.setEnabled(true);
                } else if (iu_dataBase.isImageExist(updateID, Tags.formModel.select_img_val)) {
                    isCameraClickable = false;
                    setTextEnabledDisabled(false);
                    edt_comment.setEnabled(false);
                    img_f_c.setClickable(false);
                    img_minus.setClickable(false);
                    img_plus.setClickable(false);
                } else {
                    edt_comment.setEnabled(true);
                }
                if (Tags.formModel.getI_temp5().contains(" °F")) {
                    str_temp_unit = " °F";
                    String s[] = Tags.formModel.getI_temp5().split(str_temp_unit);
                    txt_temp.setText(s[0]);
                    tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                    txt_temp_c.setText(tempC + "");
                    img_f_c.setSelected(false);
                } else {
                    str_temp_unit = " °C";
                    String s[] = Tags.formModel.getI_temp5().split(str_temp_unit);
                    txt_temp_c.setText(s[0]);
                    tempF = (int) Math.round(((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32);
                    txt_temp.setText(tempF + "");
                    img_f_c.setSelected(true);
                }
                edt_comment.setText(Tags.formModel.getNotes5());
                txt_date.setVisibility(View.VISIBLE);
                txt_date.setText(Tags.formModel.getI_date5());
            } else {
                isCameraClickable = true;
                setTextEnabledDisabled(true);
                img_defect.setImageResource(R.drawable.deff_img);
                selectImage();
                edt_comment.setEnabled(true);
            }
        } else if (Tags.formModel.select_img_val == 6) {
            AppDelegate.LogT("in select img 6  , " + Tags.formModel.select_img_val);
            if (Tags.formModel.getImage6() != null && AppDelegate.isValidString(Tags.formModel.getImage6())) {
                img_defect.setImageURI(Uri.parse(Tags.formModel.getImage6()));
                if (updateID == -1) {
                    edt_comment.setEnabled(true);
                } else if (iu_dataBase.isImageExist(updateID, Tags.formModel.select_img_val)) {
                    isCameraClickable = false;
                    setTextEnabledDisabled(false);
                    edt_comment.setEnabled(false);
                    img_f_c.setClickable(false);
                    img_minus.setClickable(false);
                    img_plus.setClickable(false);
                } else {
                    edt_comment.setEnabled(true);
                }
                if (Tags.formModel.getI_temp6().contains(" °F")) {
                    str_temp_unit = " °F";
                    String s[] = Tags.formModel.getI_temp6().split(str_temp_unit);
                    txt_temp.setText(s[0]);
                    tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                    txt_temp_c.setText(tempC + "");
                    img_f_c.setSelected(false);
                } else {
                    str_temp_unit = " °C";
                    String s[] = Tags.formModel.getI_temp6().split(str_temp_unit);
                    txt_temp_c.setText(s[0]);
                    tempF = (int) Math.round(((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32);
                    txt_temp.setText(tempF + "");
                    img_f_c.setSelected(true);
                }
                edt_comment.setText(Tags.formModel.getNotes6());
                txt_date.setVisibility(View.VISIBLE);
                txt_date.setText(Tags.formModel.getI_date6());
            } else {
                isCameraClickable = true;
                setTextEnabledDisabled(true);
                img_defect.setImageResource(R.drawable.deff_img);
                selectImage();
                edt_comment.setEnabled(true);
            }
        }
    }

    private void setTextEnabledDisabled(boolean val) {

    }

    /**
     * Calls getImageFromCamera directly; it is used both when the slot starts empty and on a
     * permitted camera click.
     */
    private void selectImage() {
        getImageFromCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppDelegate.LogT("activity result of fragment is called " + requestCode + " , " + resultCode);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {
                if (img_uri != null) {
                    // img_uri comes from Uri.fromFile, so getPath is the file path on disk that
                    // ExifInterface needs.
                    fileName = img_uri.getPath();
                    if (fileName != null && !fileName.equalsIgnoreCase("")) {
                        ExifInterface exif = null;
                        int orientation = 0;
                        try {
                            // If the EXIF read fails, orientation stays 0 and the switch below
                            // rotates nothing.
                            exif = new ExifInterface(fileName);
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL);
                        } catch (IOException e) {
                            AppDelegate.LogE(e);
                        }

                        try {

                            // The first pass, with inJustDecodeBounds, reads only the size. The
                            // stream is then reopened because the first decode used it up, and the
                            // second pass decodes pixels with the options returned by
                            // scalingBitmap.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            InputStream in = getActivity().getContentResolver().openInputStream(img_uri);
                            BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            in = getActivity().getContentResolver().openInputStream(img_uri);
                            OriginalPhoto = BitmapFactory.decodeStream(in, null, AppDelegate.scalingBitmap(options));
                            in.close();


                            if (OriginalPhoto != null) {
                                AppDelegate.LogT(" orientation in photo picker camera is " + orientation);
                                // Only the three pure rotations are applied. Normal, mirrored and
                                // transposed tags leave the bitmap as decoded.
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        AppDelegate.LogT("ORIENTATION _90");
                                        rotateImage(90);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        AppDelegate.LogT("ORIENTATION _190");
                                        rotateImage(180);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        AppDelegate.LogT("ORIENTATION _270");
                                        rotateImage(270);
                                        break;
                                    default:
                                        break;
                                }

                                // The rotated bitmap is saved as a new file, and image_file now
                                // points to it. That file, not the camera's original, is what the
                                // slot stores.
                                image_file = AppDelegate.savebitmaptosdcard(OriginalPhoto, "TestImage" + AppDelegate.getCurrentTime());
                                img_defect.setImageURI(Uri.parse(image_file.getAbsolutePath()));
                                txt_date.setText(AppDelegate.getCurrentDateTime());
                                txt_date.setVisibility(View.VISIBLE);
                                // From here img_uri holds the saved copy's path, and
                                // saveCapturedImage copies it into the static finalImgUri field.
                                img_uri = Uri.parse(image_file.getAbsolutePath());
                                // Zero on either axis is read as no fix yet, since both start at
                                // 0. A genuine fix on the equator or prime meridian is also left
                                // untagged.
                                if((latitude!=0&&longitude!=0)&&image_file.getAbsolutePath()!=null){
                                    AppDelegate.LogT("in if latitude "+image_file.getAbsolutePath());
                                    Location location=new Location("gps");
                                    location.setLatitude(latitude);
                                    location.setLongitude(longitude);
                                    // The GPS tags go into the saved copy, after it was written,
                                    // so the rotation step cannot drop them.
                                    loc2Exif(image_file.getAbsolutePath(),location);
                                }
                                else AppDelegate.LogT("in else latitude "+latitude+" , "+longitude);
                            } else AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                        } catch (Exception e) {
                            AppDelegate.LogE(e);
                            AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                        } catch (OutOfMemoryError e) {
                            AppDelegate.LogE(e);
                            AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                        }

                    }
                } else {
                    AppDelegate.LogT("img uri null");
                    AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                }

                // Runs after every successful-result path, failures included, so the date line
                // shows the current time whenever the camera returned OK.
                txt_date.setText(AppDelegate.getCurrentDateTime());
                txt_date.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                AppDelegate.LogE(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every listener set in initView lands here. img_defect only hides the keyboard.
        switch (view.getId()) {
            case R.id.img_f_c:
                AppDelegate.hideKeyBoard(getActivity());
                toggleTempUnit();
                break;
            case R.id.img_plus:
                AppDelegate.hideKeyBoard(getActivity());
                // Both ints are reloaded from the fields because the step converts from the field
                // it just wrote. A field that does not hold a plain integer throws
                // NumberFormatException here.
                tempF = Integer.parseInt(txt_temp.getText().toString().trim());
                tempC = Integer.parseInt(txt_temp_c.getText().toString().trim());
                stepTempUp();
                break;
            case R.id.img_minus:
                AppDelegate.hideKeyBoard(getActivity());
                tempF = Integer.parseInt(txt_temp.getText().toString().trim());
                tempC = Integer.parseInt(txt_temp_c.getText().toString().trim());
                stepTempDown();
                break;
            case R.id.rl_camera:
                // A photo already stored with the record is locked, as its comment and temperature.
                if (isCameraClickable && checkPermissions()) {
                    selectImage();
                }
                break;
            case R.id.rl_remove:
                // && binds tighter than ||, so this is (a valid captured file) or any of slots 1
                // to 6 holding an image.
                if (image_file != null && image_file.getAbsolutePath() != null && AppDelegate.isValidString(image_file.getAbsolutePath())
                        || Tags.formModel.getImage1() != null || Tags.formModel.getImage2() != null || Tags.formModel.getImage3() != null
                        || Tags.formModel.getImage4() != null || Tags.formModel.getImage5() != null || Tags.formModel.getImage6() != null) {
                    showDeleteAlert();
                } else {
                    AppDelegate.LogT("drawable is null");
                }
                break;
            case R.id.img_defect:
                AppDelegate.hideKeyBoard(getActivity());
                break;
            case R.id.btn_ok:
                AppDelegate.hideKeyBoard(getActivity());
                checkDataOnSave();
                break;
        }
    }

    /**
     * Flips only the selection and the label; values are not converted because both fields always
     * hold matching values. Selected means Celsius. The label set here has no leading space,
     * unlike the one set at load time.
     */
    private void toggleTempUnit() {
        if (img_f_c.isSelected()) {
            img_f_c.setSelected(false);
            str_temp_unit = "°F";
        } else {
            img_f_c.setSelected(true);
            str_temp_unit = "°C";
        }
    }

    /**
     * Adds one to the active unit and recomputes the other from the text just written. In °F mode,
     * 77 becomes 78, and °C is round(46 / 1.8 = 25.56) = 26. In °C mode, 25 becomes 26, and °F is
     * round(78.8) = 79.
     */
    private void stepTempUp() {
        if (img_f_c.isSelected()) {
            tempC = tempC + 1;
            txt_temp_c.setText(tempC + "");
            tempF = (int) Math.round(((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32);
            txt_temp.setText(tempF + "");
        } else {
            tempF = tempF + 1;
            txt_temp.setText(tempF + "");
            tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
            txt_temp_c.setText(tempC + "");
        }
    }

    /**
     * Steps the active unit down by one. The Celsius counter stops at -273 and the Fahrenheit
     * counter stops at -459, absolute zero in each unit.
     */
    private void stepTempDown() {
        // The two limits agree: -273 °C converts to round(-459.4) = -459 °F. Stepping °F down to
        // -459 gives round(-491 / 1.8 = -272.78) = -273 °C.
        if (img_f_c.isSelected()) {
            if (tempC > -273) {
                tempC = tempC - 1;
                txt_temp_c.setText(tempC + "");
                tempF = (int) Math.round(((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32);
                txt_temp.setText(tempF + "");
            }
        } else {
            if (tempF > -459) {
                tempF = tempF - 1;
                txt_temp.setText(tempF + "");
                tempC = (int) Math.round(((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.8);
                txt_temp_c.setText(tempC + "");
            }
        }
    }

    /**
     * Clears the image, date and temperature of the current slot, but not its notes. img_uri is
     * cleared, so a following save takes the "existing image" path in checkDataOnSave, and with
     * the image now null it ends in clearSlot.
     */
    private void removeData() {
        // Clears the shown image and the date line at once. Nothing is popped, so the user stays
        // on the screen and can capture again or press OK.
        img_defect.setImageDrawable(getResources().getDrawable(R.drawable.deff_img));
        txt_date.setVisibility(View.GONE);
        bitmap_photo = null;
        fileName = "";
        img_uri = null;
        // The model is changed straight away, before any save, so leaving without OK still leaves
        // the slot without its image.
        if (Tags.formModel.select_img_val == 1) {
            AppDelegate.LogT("remove img 1 null");
            Tags.formModel.setI_temp1("");
            Tags.formModel.setI_date1("");
            Tags.formModel.setImage1(null);

        } else if (Tags.formModel.select_img_val == 2) {
            AppDelegate.LogT("remove img 2 null");
            Tags.formModel.setI_temp2("");
            Tags.formModel.setI_date2("");
            Tags.formModel.setImage2(null);
        } else if (Tags.formModel.select_img_val == 3) {
            AppDelegate.LogT("remove img 3 null");
            Tags.formModel.setI_temp3("");
            Tags.formModel.setI_date3("");
            Tags.formModel.setImage3(null);
        } else if (Tags.formModel.select_img_val == 4) {
            AppDelegate.LogT("remove img 4 null");
            Tags.formModel.setI_temp4("");
            Tags.formModel.setI_date4("");
            Tags.formModel.setImage4(null);
        } else if (Tags.formModel.select_img_val == 5) {
            AppDelegate.LogT("remove img 5 null");
            Tags.formModel.setI_temp5("");
            Tags.formModel.setI_date5("");
            Tags.formModel.setImage5(null);
        } else if (Tags.formModel.select_img_val == 6) {
            AppDelegate.LogT("remove img 6 null");
            Tags.formModel.setI_temp6("");
            Tags.formModel.setI_date6("");
            Tags.formModel.setImage6(null);
        }
    }

    /**
     * The saved number comes from whichever field matches the active unit. A new capture (img_uri
     * plus a file name and its saved copy) is stored through saveCapturedImage. Otherwise a
     * slot that already has an image keeps it and gets updated text. A slot with no image is
     * cleared. Every path leaves the screen by popping the back stack.
     */
    private void checkDataOnSave() {
        AppDelegate.LogT(" in save data uri is " + img_uri + " name " + fileName + " , " + str_temp_unit);
        // contains("°C") matches both " °C", set at load time, and "°C", set by the toggle, so
        // either form picks the Celsius field.
        if (str_temp_unit.contains("°C")) {
            str_temp = txt_temp_c.getText().toString().trim();
            AppDelegate.LogT("img defect c " + str_temp);
        } else {
            str_temp = txt_temp.getText().toString().trim();
            AppDelegate.LogT("img defect f " + str_temp);
        }
        // image_file is set only once a capture was decoded and saved; a failed one keeps the slot.
        if ((img_uri != null && (AppDelegate.isValidString(fileName))) && image_file != null) {
            saveCapturedImage();
            AppDelegate.LogT("img 1 path " + Tags.formModel.getImage1() + " , " + image_file.getAbsolutePath());
        } else {
            // The slot keeps its stored path and gets new text. For 77, the unit "°F" and the
            // comment "ok", the temperature string is "77 °F\nok". The comment is joined after a
            // newline, which is why the load-time split keeps only the number in s[0].
            if (Tags.formModel.select_img_val == 1 && Tags.formModel.getImage1() != null) {
                Tags.formModel.setImage1(Tags.formModel.getImage1());
                Tags.formModel.setI_date1(txt_date.getText().toString());
                Tags.formModel.setI_temp1(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
                Tags.formModel.setNotes(edt_comment.getText().toString().trim());
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (Tags.formModel.select_img_val == 2 && Tags.formModel.getImage2() != null) {
                Tags.formModel.setImage2(Tags.formModel.getImage2());
                Tags.formModel.setI_date2(txt_date.getText().toString());
                Tags.formModel.setI_temp2(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
                Tags.formModel.setNotes2(edt_comment.getText().toString().trim());
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (Tags.formModel.select_img_val == 3 && Tags.formModel.getImage3() != null) {
                Tags.formModel.setImage3(Tags.formModel.getImage3());
                Tags.formModel.setI_date3(txt_date.getText().toString());
                Tags.formModel.setI_temp3(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
                Tags.formModel.setNotes3(edt_comment.getText().toString().trim());
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (Tags.formModel.select_img_val == 4 && Tags.formModel.getImage4() != null) {
                Tags.formModel.setImage4(Tags.formModel.getImage4());
                Tags.formModel.setI_date4(txt_date.getText().toString());
                Tags.formModel.setI_temp4(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
                Tags.formModel.setNotes4(edt_comment.getText().toString().trim());
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (Tags.formModel.select_img_val == 5 && Tags.formModel.getImage5() != null) {
                Tags.formModel.setImage5(Tags.formModel.getImage5());
                Tags.formModel.setI_date5(txt_date.getText().toString());
                Tags.formModel.setI_temp5(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
                Tags.formModel.setNotes5(edt_comment.getText().toString().trim());
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (Tags.formModel.select_img_val == 6 && Tags.formModel.getImage6() != null) {
                Tags.formModel.setImage6(Tags.formModel.getImage6());
                Tags.formModel.setI_date6(txt_date.getText().toString());
                Tags.formModel.setI_temp6(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
                Tags.formModel.setNotes6(edt_comment.getText().toString().trim());
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // Reached when there is no new capture and this slot has no image. Clears the slot
                // including its notes, then leaves the screen.
                clearSlot();
            }
        }
    }

    /**
     * Makes Pictures/<app name>/ if needed, names the file from the current time, and opens the
     * system camera with EXTRA_OUTPUT set to that file.
     */
    private void getImageFromCamera() {
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getActivity().getResources().getString(R.string.app_name) + "/");
        if (!path.exists()) {
            path.mkdirs();
        }
        Calendar c = Calendar.getInstance();
        // The time is formatted, parsed back and formatted again in the underscore pattern. The
        // file name has second precision with a 12-hour clock and an am/pm marker, so two captures
        // in the same second get the same name.
        SimpleDateFormat df = new SimpleDateFormat("dd:MMMM:yyyy_hh:mm:ss a");
        String formattedDate = df.format(c.getTime());

        SimpleDateFormat originalFormat = new SimpleDateFormat("dd:MMMM:yyyy_hh:mm:ss a");
        try {
            Date date = originalFormat.parse(formattedDate);

            SimpleDateFormat targetFormat = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss_a");
            formattedDate = targetFormat.format(date);

            final String timestamp = getActivity().getResources().getString(R.string.app_name) + " " + formattedDate + ".jpg";
            File capturedImageFile = new File(path, timestamp);
            img_uri = Uri.fromFile(capturedImageFile);
            AppDelegate.LogT("img uri is " + img_uri.toString());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, img_uri);
            // Started on the activity rather than this fragment, so the request code reaches the
            // activity unchanged as 1008.
            getActivity().startActivityForResult(intent, CAMERA_REQUEST);
        } catch (Exception e) {
            AppDelegate.LogE(e);
        }
    }

    /**
     * Replaces OriginalPhoto with the rotated copy, and the caller relies on this field, not the
     * return value. createBitmap swaps width and height for 90 and 270. Filtering is on.
     */
    private Bitmap rotateImage(final int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        OriginalPhoto = Bitmap.createBitmap(OriginalPhoto, 0, 0, OriginalPhoto.getWidth(), OriginalPhoto.getHeight(), matrix, true);
        return OriginalPhoto;

    }

    /**
     * The dialog cannot be cancelled by tapping outside or by Back, so one of the two buttons must
     * be pressed. Yes runs removeData, and No only dismisses.
     */
    private void showDeleteAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to remove this image? This operation cannot be undone.");
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        removeData();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Unlike removeData, this clears the notes too and pops the back stack. A select_img_val
     * outside 1 to 6 changes nothing but still pops.
     */
    private void clearSlot() {
        if (Tags.formModel.select_img_val == 1) {
            AppDelegate.LogT("sel img 1 null");
            Tags.formModel.setI_temp1("");
            Tags.formModel.setNotes("");
            Tags.formModel.setI_date1("");
            Tags.formModel.setImage1(null);
        } else if (Tags.formModel.select_img_val == 2) {
            AppDelegate.LogT("sel img 2 null");
            Tags.formModel.setI_temp2("");
            Tags.formModel.setNotes2("");
            Tags.formModel.setI_date2("");
            Tags.formModel.setImage2(null);
        } else if (Tags.formModel.select_img_val == 3) {
            AppDelegate.LogT("sel img 3 null");
            Tags.formModel.setI_temp3("");
            Tags.formModel.setNotes3("");
            Tags.formModel.setI_date3("");
            Tags.formModel.setImage3(null);
        } else if (Tags.formModel.select_img_val == 4) {
            AppDelegate.LogT("sel img 4 null");
            Tags.formModel.setI_temp4("");
            Tags.formModel.setNotes4("");
            Tags.formModel.setI_date4("");
            Tags.formModel.setImage4(null);
        } else if (Tags.formModel.select_img_val == 5) {
            AppDelegate.LogT("sel img 5 null");
            Tags.formModel.setI_temp5("");
            Tags.formModel.setNotes5("");
            Tags.formModel.setI_date5("");
            Tags.formModel.setImage5(null);
        } else if (Tags.formModel.select_img_val == 6) {
            AppDelegate.LogT("sel img 6 null");
            Tags.formModel.setI_temp6("");
            Tags.formModel.setNotes6("");
            Tags.formModel.setI_date6("");
            Tags.formModel.setImage6(null);
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Precondition: image_file is non-null, which checkDataOnSave checks first. It writes the
     * static Uri, image path, date, temperature string and trimmed notes of the active slot, then
     * pops back.
     */
    private void saveCapturedImage() {
        if (Tags.formModel.select_img_val == 1) {
            finalImgUri1 = img_uri;
            if (image_file.getAbsolutePath() != null) {
                Tags.formModel.setImage1(image_file.getAbsolutePath());
            }
            AppDelegate.LogT("img 1 path in method  " + Tags.formModel.getImage1() + " , " + finalImgUri1);
            Tags.formModel.setI_date1(txt_date.getText().toString());
            Tags.formModel.setI_temp1(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
            Tags.formModel.setNotes(edt_comment.getText().toString().trim());
        } else if (Tags.formModel.select_img_val == 2) {
            finalImgUri2 = img_uri;
            if (image_file.getAbsolutePath() != null) {
                Tags.formModel.setImage2(image_file.getAbsolutePath());
            }
            Tags.formModel.setI_date2(txt_date.getText().toString());
            Tags.formModel.setI_temp2(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
            Tags.formModel.setNotes2(edt_comment.getText().toString().trim());
        } else if (Tags.formModel.select_img_val == 3) {
            finalImgUri3 = img_uri;
            if (image_file.getAbsolutePath() != null) {
                Tags.formModel.setImage3(image_file.getAbsolutePath());
            }
            Tags.formModel.setI_date3(txt_date.getText().toString());
            Tags.formModel.setI_temp3(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
            Tags.formModel.setNotes3(edt_comment.getText().toString().trim());
        } else if (Tags.formModel.select_img_val == 4) {
            finalImgUri4 = img_uri;
            if (image_file.getAbsolutePath() != null) {
                Tags.formModel.setImage4(image_file.getAbsolutePath());
            }
            Tags.formModel.setI_date4(txt_date.getText().toString());
            Tags.formModel.setI_temp4(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
            Tags.formModel.setNotes4(edt_comment.getText().toString().trim());
        } else if (Tags.formModel.select_img_val == 5) {
            finalImgUri5 = img_uri;
            if (image_file.getAbsolutePath() != null) {
                Tags.formModel.setImage5(image_file.getAbsolutePath());
            }
            Tags.formModel.setI_date5(txt_date.getText().toString());
            Tags.formModel.setI_temp5(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
            Tags.formModel.setNotes5(edt_comment.getText().toString().trim());
        } else if (Tags.formModel.select_img_val == 6) {
            finalImgUri6 = img_uri;
            if (image_file.getAbsolutePath() != null) {
                Tags.formModel.setImage6(image_file.getAbsolutePath());
            }
            Tags.formModel.setI_date6(txt_date.getText().toString());
            Tags.formModel.setI_temp6(str_temp + " " + str_temp_unit + "\n" + edt_comment.getText().toString());
            Tags.formModel.setNotes6(edt_comment.getText().toString().trim());
        }
        // Logs slot 1's path whatever slot was saved.
        AppDelegate.LogT("img 1 path " + Tags.formModel.getImage1() + " , " + image_file.getAbsolutePath());
        getActivity().getSupportFragmentManager().popBackStack();
    }
    /**
     * Latest fix, updated by onLocationChanged. Both start at 0, which onActivityResult takes to
     * mean no fix yet.
     */
    double latitude=0, longitude=0;
    @Override
    public void onResume() {
        super.onResume();
        // Registers for location each time the screen is shown, matching the removal in onPause.
        getCurrLatLng();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers again through getCurrLatLng.
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Without either location permission, it shows a toast or requests both. With permission but
     * both GPS and network providers off, it shows a toast. Otherwise it starts location updates.
     * A denied or granted request has no retry here until the next onResume.
     */
    private void getCurrLatLng() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The toast replaces the request only when the system says to show a rationale and GPS
            // is on. In every other case without permission the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AppDelegate.showToast(getActivity(), getString(R.string.location_is_required));
            } else ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE_LOCATION);
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AppDelegate.showToast(getActivity(), getString(R.string.add_loc));
        } else getCurrentLocation();
    }

    /**
     * Goes through the enabled providers' last known fixes and keeps the most accurate, meaning
     * the smallest accuracy radius. Each improving fix is applied at once through
     * onLocationChanged and gets updates every 2 s with no distance filter. If no provider has a
     * last fix, it asks network and GPS for fresh updates instead.
     */
    private void getCurrentLocation() {
        // Get the location manager
        try {
            Location bestLocation = null;
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                try {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        Log.e("found ", "best last known location " + l);
                        bestLocation = l;
                        if (l != null) {
                            onLocationChanged(l);
                        }
                        // Only providers whose cached fix was the best so far get updates. One
                        // that had no cached fix is skipped in this loop.
                        locationManager.requestLocationUpdates(provider, 2 * 1000L, 0, this);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            if (bestLocation == null) {
                boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // This fallback needs both fine and coarse permission, while getCurrLatLng lets
                // either one through.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (networkLocationEnabled) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 1000, 0, this);
                    }
                    // Next try current location via GPS
                    if (gpsIsEnabled) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000, 0, this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Writes the fix into the file's EXIF GPS tags as degree, minute and second rationals.
     * Fractional seconds are dropped. For |latitude| 12.5125, convert gives "12:30:45", stored as
     * "12/1,30/1,45/1". Any failure is printed, and the file keeps its earlier tags.
     */
    public void loc2Exif(String filename, Location location) {
        try {
            ExifInterface exif = new ExifInterface(filename);

            double lat = location.getLatitude();
            String[] latSplit = Location.convert(Math.abs(lat), Location.FORMAT_SECONDS).split(":");

            // Splits on a dot or a comma because the decimal separator of convert's output follows
            // the locale. The array is empty only if the seconds text is all separators; the whole
            // text is then kept.
            String[] secondsSplit = latSplit[2].split("[.,]");
            String seconds;

            if (secondsSplit.length == 0) {
                seconds = latSplit[2];
            } else seconds = secondsSplit[0];

            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latSplit[0] + "/1," +
                    latSplit[1] + "/1," + seconds + "/1");

            // The sign moves into the reference tag because the rationals use the absolute value.
            // Zero is never written, since the caller skips zero coordinates.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat > 0 ? "N" : "S");

            double lon = location.getLongitude();
            String[] lonSplit = Location.convert(Math.abs(lon),Location.FORMAT_SECONDS).split(":");

            secondsSplit = lonSplit[2].split("[.,]");

            if (secondsSplit.length == 0) {
                seconds = lonSplit[2];
            } else seconds = secondsSplit[0];

            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lonSplit[0] + "/1," +
                    lonSplit[1] + "/1," + seconds + "/1");

            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lon > 0 ? "E" : "W");
            // Writes the tags into the image file itself.
            exif.saveAttributes();
            AppDelegate.LogT("exit lat "+exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
            AppDelegate.LogT("exit long "+exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            AppDelegate.LogT("exit filename "+filename);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // An interrupted request delivers no results; the camera needs its own permission,
                // which need not be the first one asked for.
                if (grantResults.length > 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    getImageFromCamera();
                }
                break;
            }
            default: {
                // Passes other codes on, including PERMISSION_REQUEST_CODE_LOCATION, to the
                // default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
