/*
 * Shows one slot of a list of additional photos kept in shared preferences and lets the user
 * capture a photo, set a whole-number temperature in °F or °C and a comment, then writes the slot
 * back. onViewCreated reads the slot index, the duplicate flag and a list of already captured
 * entries from the fragment arguments, then loadStoredEntry either fills the form from the stored
 * entry or opens the camera at once. The camera writes to the file named by the static img_uri;
 * onActivityResult decodes it, rotates it by its EXIF orientation, passes it to
 * AppDelegate.savebitmaptosdcard and, when a location fix exists, to AppDelegate.loc2Exif.
 * Location updates are registered in onResume and removed in onPause, and they only feed the
 * latitude and longitude fields. checkDataOnSave turns the form into a model, replaces the slot in
 * the list chosen by isDuplicate, and goes back.
 */
package com.sysatra.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.StrictMode;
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

import carbon.widget.Button;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import com.sysatra.TouchImageView;
import com.sysatra.activities.MainActivity;
import com.sysatra.application_class.AppDelegate;
import com.sysatra.models.AdditionalPhotoModel;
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

import static com.sysatra.application_class.AppDelegate.LogE;
import static com.sysatra.application_class.AppDelegate.LogT;
import static com.sysatra.application_class.AppDelegate.isValidString;

/**
 * <h>AdditionalPhotoPickerFragment</h>
 * <p>
 * AdditionalPhotoPickerFragment class is for opening a camera and get the captured image details.
 */

public class AdditionalPhotoPickerFragment extends Fragment implements View.OnClickListener, LocationListener {

    /**
     * Same value as Activity.RESULT_OK; onActivityResult compares resultCode against it.
     */
    private final static int RESULT_OK = -1;
    /**
     * Request code sent with the capture intent in getImageFromCamera and matched in
     * onActivityResult.
     */
    private final static int CAMERA_REQUEST = 1006;

    /**
     * Used only for the location request in getCurrLatLng; onRequestPermissionsResult hands this
     * code to the default branch.
     */
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 987;

    /**
     * File Uri the camera writes into. getImageFromCamera sets it and onActivityResult reads it,
     * then replaces it with the saved file's path; removeData clears it. Being static, it is one
     * value for every instance of this fragment.
     */
    private static Uri img_uri;
    /**
     * Request code for the batch request made by checkPermissions; onRequestPermissionsResult
     * opens the camera for it.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * Integer working copies of the °F and °C views. The step methods change the one for the
     * selected unit and derive the other from it.
     */
    private int tempF, tempC;

    /**
     * The stored entry for this slot when it has a photo, or the blank model made in
     * onViewCreated; checkDataOnSave reads its green or red GPS flag.
     */
    private AdditionalPhotoModel storedModel;

    private ImageView img_f_c, img_plus, img_minus;

    private RelativeLayout rl_camera, rl_remove;

    private TextView txt_temp, txt_date, txt_temp_c, txt_c, txt_f;

    private MaterialEditText edt_comment;

    private Button btn_ok;

    /**
     * Unit that decides which view checkDataOnSave saves. It is " °F" or " °C" with a leading
     * space when set while loading, and "°F" or "°C" without one when set by toggleTempUnit.
     */
    private String str_temp_unit;

    /**
     * The photo kept with this slot. Null means no photo, and checkDataOnSave then stores an
     * empty, editable entry.
     */
    private File image_file;

    private TouchImageView img_defect;

    /**
     * Bitmap decoded from the camera file; rotateImage replaces it with the rotated copy.
     */
    private Bitmap OriginalPhoto;

    private String fileName;

    private CECA_SharedPreferences prefs;

    /**
     * Entries passed in by the caller. One whose selectedPos equals this slot and has a photo path
     * locks the camera, comment and temperature controls.
     */
    private ArrayList<AdditionalPhotoModel> alreadyCapturedImageArray;

    /**
     * Index of the slot in the stored list; stays -1 only until onViewCreated reads it from the
     * arguments.
     */
    private int selectedPos = -1;

    /**
     * "0" selects the additional image list in prefs; any other value selects the duplicate list,
     * both when loading and when saving.
     */
    private String isDuplicate = "";

    /**
     * Cleared when loadStoredEntry finds this slot among the already captured entries; rl_camera
     * clicks are ignored while it is false.
     */
    private boolean isCameraClickable = true;
    ArrayList<AdditionalPhotoModel> imgList = new ArrayList<>();

    /**
     * All five are checked together by checkPermissions, and only the ones not yet granted are
     * requested, in one request.
     */
    @SuppressLint("InlinedApi")
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Result of AppDelegate.loc2Exif for the last capture; a valid string makes checkDataOnSave
     * mark the entry "G".
     */
    String isGeoTagged = "";
    /**
     * 0.0 means no fix has arrived yet. onActivityResult skips geotagging while either coordinate
     * is 0.0.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.photo_picker, container, false);

        // The result is ignored here; this only asks for missing permissions early. Once the
        // camera permission is granted, onRequestPermissionsResult opens the camera.
        checkPermissions();
        prefs = new CECA_SharedPreferences(getActivity());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        return mView;
    }


    /**
     * <p>checkPermissions()</p>
     * <p>
     * checkPermissions() is used to check the permission for camera, location, read storage and write storage.
     */
    private boolean checkPermissions() {
        int result;
        // Returns true only when all five permissions are already granted. Otherwise it requests
        // the missing ones and returns false, so callers act only on a full grant.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both lists start fresh for each view, so nothing from an earlier view of this fragment
        // carries over.
        alreadyCapturedImageArray = new ArrayList<>();
        imgList = new ArrayList<>();

        ((MainActivity) getActivity()).txt_header.setText("Photo Picker");
        ((MainActivity) getActivity()).img_left.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).txt_header.setGravity(Gravity.CENTER);
        ((MainActivity) getActivity()).txt_save.setVisibility(View.GONE);
        ((MainActivity) getActivity()).txt_cancel.setVisibility(View.GONE);
        ((MainActivity) getActivity()).img_left.setClickable(true);

        Bundle bundle = new Bundle();
        // The fresh Bundle is discarded. The fragment must be created with arguments holding at
        // least "IS_DUPLICATE", since the equalsIgnoreCase call below throws on null.
        bundle = getArguments();

        // Bundle.getInt returns 0 when the key is absent, so a missing "POSITION" selects the
        // first slot.
        selectedPos = bundle.getInt("POSITION");
        isDuplicate = bundle.getString("IS_DUPLICATE");
        alreadyCapturedImageArray = bundle.getParcelableArrayList("ADDITIONAL_PHOTO_ARRAY");

        // The captured-entries list is optional; an empty list simply never locks the form.
        if (alreadyCapturedImageArray == null) alreadyCapturedImageArray = new ArrayList<>();


        // Placeholder until loadStoredEntry replaces it with the stored entry for a slot that has
        // a photo.
        storedModel = new AdditionalPhotoModel();

        txt_temp = view.findViewById(R.id.txt_temp);
        txt_date = view.findViewById(R.id.txt_date);
        txt_temp_c = view.findViewById(R.id.txt_temp_c);
        txt_c = view.findViewById(R.id.txt_c);
        txt_f = view.findViewById(R.id.txt_f);
        edt_comment = view.findViewById(R.id.edt_comment);
        img_plus = view.findViewById(R.id.img_plus);
        img_minus = view.findViewById(R.id.img_minus);
        rl_camera = view.findViewById(R.id.rl_camera);
        rl_remove = view.findViewById(R.id.rl_remove);
        img_defect = view.findViewById(R.id.img_defect);
        img_f_c = view.findViewById(R.id.img_f_c);
        btn_ok = view.findViewById(R.id.btn_ok);

        // All controls share onClick. The header's img_left is registered separately in onResume,
        // because it belongs to MainActivity.
        img_f_c.setOnClickListener(this);
        img_plus.setOnClickListener(this);
        img_minus.setOnClickListener(this);
        rl_camera.setOnClickListener(this);
        rl_remove.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        img_defect.setOnClickListener(this);

        // Fahrenheit is the default unit; loadStoredEntry overrides it from the stored text.
        str_temp_unit = " °F";

        if (isDuplicate.equalsIgnoreCase("0")) {
            imgList = prefs.getAdditionalImageList(getActivity());
        } else {
            imgList = prefs.getDuplicateAdditionalImageList(getActivity());
        }

        // selectedPos must be a valid index into the stored list; a short list makes get throw
        // here.
        loadStoredEntry(imgList.get(selectedPos));
    }

    /**
     * <p>loadStoredEntry</p>
     *
     * @param storedModel is AdditionalPhotoModel data parameter
     *                    <p>loadStoredEntry() is used to check the stored entry.</p>
     */
    private void loadStoredEntry(AdditionalPhotoModel storedModel) {

        // A slot counts as filled only when its path is non-null and valid. An empty slot skips to
        // the else branch and opens the camera at once.
        if (storedModel.getPhotoPath() != null && isValidString(storedModel.getPhotoPath())) {

            /*for checking constraint already captured image and set data which is already captured and set flags*/
            if (alreadyCapturedImageArray != null && alreadyCapturedImageArray.size() > 0) {
                for (int k = 0; k < alreadyCapturedImageArray.size(); k++) {
                    // Matching is by slot index, not by path, and the first match with a photo
                    // path locks the controls and ends the loop.
                    if (alreadyCapturedImageArray.get(k).getSelectedPos() == selectedPos) {

                        if (isValidString(alreadyCapturedImageArray.get(k).getPhotoPath())) {
                            isCameraClickable = false;
                            edt_comment.setEnabled(false);
                            img_f_c.setClickable(false);
                            img_minus.setClickable(false);
                            img_plus.setClickable(false);
                            break;
                        }
                    }
                }
            }


            // From here the stored entry replaces the blank model, so checkDataOnSave can carry
            // its GPS flag forward.
            this.storedModel = storedModel;
            fileName = storedModel.getPhotoPath();
            image_file = new File(fileName);
            // The stored value is a plain file path, which setImageURI accepts as a Uri without a
            // scheme.
            img_defect.setImageURI(Uri.parse(storedModel.getPhotoPath()));

            LogT(" in check "+storedModel.getTemp()+" , "+ storedModel.getTemp().contains(" °F")+" ,  °F° , "+ storedModel.getTemp().contains("°F")+" , "+storedModel.getTemp().contains("°C"));

            // Saved text looks like "70  °F". Splitting on " °F" gives data[0] = "70 ", which
            // trims to 70 for parsing. Celsius is round((70 - 32) / 1.8) = round(21.11) = 21. The
            // text must begin with a whole number or parseInt throws.
            if (storedModel.getTemp().contains(" °F")) {
                str_temp_unit = " °F";
                String[] data = storedModel.getTemp().split(str_temp_unit);
                img_f_c.setSelected(false);
                txt_temp.setText(data[0]);
                tempC = (int) Math.round((((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.800));
                txt_temp_c.setText("" + tempC);

            } else {
                // Any text without " °F" is read as Celsius. For "21  °C", data[0] trims to 21 and
                // Fahrenheit is round(21 * 1.8 + 32) = round(69.8) = 70. The toggle is selected,
                // meaning Celsius mode.
                str_temp_unit = " °C";
                String[] data = storedModel.getTemp().split(str_temp_unit);
                txt_temp_c.setText(data[0]);
                tempF = (int) Math.round((((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32));
                txt_temp.setText("" + tempF);
                img_f_c.setSelected(true);
            }

            edt_comment.setText(storedModel.getNotes());
            // The date label stays visible only while a photo is shown; removeData hides it again.
            txt_date.setVisibility(View.VISIBLE);
            txt_date.setText(storedModel.getDate());

            LogT("date 1 "+storedModel.getDate() +" , "+txt_temp.getText().toString() +",");

        } else {
            isCameraClickable = true;
            // An empty slot goes straight to the camera without checking permissions here;
            // checkPermissions has already been called from onCreateView.
            getImageFromCamera();
            edt_comment.setEnabled(true);
        }

        rl_remove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so each control registered with this listener needs its own case.
        switch (v.getId()) {
            case R.id.btn_ok:
                AppDelegate.hideKeyBoard(getActivity());
                checkDataOnSave();
                break;

            case R.id.img_f_c:
                AppDelegate.hideKeyBoard(getActivity());
                toggleTempUnit();
                break;

            // MainActivity's back arrow pops this fragment without saving, so any edits since the
            // last OK are lost.
            case R.id.img_left:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.img_minus:
                AppDelegate.hideKeyBoard(getActivity());
                // Both fields are re-read from the text views before a step. This keeps tempF and
                // tempC in line with what is shown, even if the views were set elsewhere.
                tempF = Integer.parseInt(txt_temp.getText().toString().trim());
                tempC = Integer.parseInt(txt_temp_c.getText().toString().trim());

                stepTempDown();
                break;

            case R.id.img_plus:
                AppDelegate.hideKeyBoard(getActivity());
                tempF = Integer.parseInt(txt_temp.getText().toString().trim());
                tempC = Integer.parseInt(txt_temp_c.getText().toString().trim());

                stepTempUp();
                break;

            case R.id.rl_camera:

                // A photo already saved with the form is locked, as its comment and temperature.
                if (isCameraClickable && checkPermissions()) {
                    // When permissions are missing, checkPermissions requests them and returns
                    // false; the camera then opens from onRequestPermissionsResult instead.
                    getImageFromCamera();
                }

                break;

            case R.id.img_defect:
                // A tap on the preview only closes the keyboard.
                AppDelegate.hideKeyBoard(getActivity());
                break;

            case R.id.rl_remove:
                // Removal is offered only while a photo file is held. After removeData, image_file
                // is null and this branch only logs.
                if (image_file != null && image_file.getAbsolutePath() != null && isValidString(image_file.getAbsolutePath())) {
                    showDeleteAlert();
                } else
                    LogT("drawable is null= " + fileName);
                break;
        }
    }

    /**
     * <p>checkDataOnSave</p>
     * <p>checkDataOnSave() is used to set the data for AdditionalPhotoModel object and save that information in prefs.</p>
     */
    private void checkDataOnSave() {

        String strTemp;

        // contains() is used because str_temp_unit is " °C" after loading a saved value but "°C"
        // after a toggle in toggleTempUnit.
        if (str_temp_unit.contains("°C")) {
            // Celsius mode saves the Celsius view text; both views always hold matching values, so
            // only the saved unit differs.
            strTemp = txt_temp_c.getText().toString().trim();
            LogT("img defect c " + strTemp);
        } else {
            strTemp = txt_temp.getText().toString().trim();
            LogT("img defect f " + strTemp);
        }

        AdditionalPhotoModel model = new AdditionalPhotoModel();

        // image_file is null after removeData or when no capture succeeded. Saving then writes a
        // blank, editable entry, which clears the slot.
        if (image_file != null) {
            if (image_file.getAbsolutePath() != null && isValidString(image_file.getAbsolutePath())) {
                model.setDate(txt_date.getText().toString().trim());
                model.setNotes(edt_comment.getText().toString().trim());
                // str_temp_unit may already start with a space, so the stored text can hold two
                // spaces. For example, "70" plus " " plus " °F" gives "70  °F". The check in
                // loadStoredEntry still finds " °F" in it.
                model.setTemp(strTemp + " " + str_temp_unit);
                model.setSelectedPos(selectedPos);
                // Entries saved with a photo are marked not editable, unlike the blank entries
                // below, which are marked editable.
                model.setEditable(false);
                model.setPhotoPath(image_file.getAbsolutePath());
                model.setGpsText("GPS");

                // && binds tighter than ||, so the entry is green when this capture was geotagged
                // or the stored entry was already "G"; otherwise it is red.
                if (isGeoTagged != null && isValidString(isGeoTagged) || storedModel.getGpsGreenOrRed().equalsIgnoreCase("G")) {
                    model.setGpsGreenOrRed("G");
                } else {
                    model.setGpsGreenOrRed("R");
                }

            } else {
                model.setDate("");
                model.setNotes("");
                model.setTemp("");
                model.setSelectedPos(selectedPos);
                model.setEditable(true);
                model.setPhotoPath("");
                model.setGpsGreenOrRed("");
                model.setGpsText("");
            }
        } else {
            model.setDate("");
            model.setNotes("");
            model.setTemp("");
            model.setSelectedPos(selectedPos);
            model.setEditable(true);
            model.setPhotoPath("");
            model.setGpsGreenOrRed("");
            model.setGpsText("");
        }

        // The list is read again from prefs rather than using the field, so the write below starts
        // from what is stored now.
        ArrayList<AdditionalPhotoModel> imgList = new ArrayList<>();
        if (isDuplicate.equalsIgnoreCase("0")) {
            imgList = prefs.getAdditionalImageList(getActivity());
        } else {
            imgList = prefs.getDuplicateAdditionalImageList(getActivity());
        }

        if (imgList == null || imgList.size() <= 0)
            imgList = new ArrayList<>();

        // Only the entry at selectedPos is replaced; every other slot is written back as read.
        imgList.set(selectedPos, model);

        if (isDuplicate.equalsIgnoreCase("0")) {
            // The same isDuplicate rule as in onViewCreated picks the list, so the entry returns
            // to the list it was loaded from.
            prefs.setAdditionalImageList(getActivity(), imgList);
        } else {
            prefs.setDuplicateAdditionalImageList(getActivity(), imgList);
        }

        // Leaves the picker only after the list has been written, so the previous screen can read
        // the updated prefs.
        getActivity().onBackPressed();
    }

    /**
     * <p>toggleTempUnit</p>
     * <p>toggleTempUnit() is used to toggle the selected temperature unit between F and C.</p>
     */
    private void toggleTempUnit() {
        // Selected means Celsius. Only the unit and the toggle change; no value is converted,
        // since both views already hold matching numbers.
        if (img_f_c.isSelected()) {
            img_f_c.setSelected(false);
            // The unit is set here without the leading space; checkDataOnSave uses contains so
            // both spellings work.
            str_temp_unit = "°F";
        } else {
            img_f_c.setSelected(true);
            str_temp_unit = "°C";
        }
    }

    /**
     * <p>stepTempUp</p>
     * <p>stepTempUp() is used to plus one temperature count every time.</p>
     */
    private void stepTempUp() {
        // Celsius mode steps °C and derives °F from the new text. For example, 21 becomes 22 °C,
        // and °F = round(22 * 1.8 + 32) = round(71.6) = 72.
        if (img_f_c.isSelected()) {

            tempC = tempC + 1;
            txt_temp_c.setText("" + tempC);
            tempF = (int) Math.round((((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32));
            txt_temp.setText("" + tempF);

        } else {

            // Fahrenheit mode steps °F and derives °C. For example, 70 becomes 71 °F, and °C =
            // round(39 / 1.8) = round(21.67) = 22.
            tempF = tempF + 1;
            txt_temp.setText("" + tempF);
            tempC = (int) Math.round((((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.800));
            txt_temp_c.setText("" + tempC);
        }
    }

    /**
     * <p>stepTempDown</p>
     * <p>stepTempDown() is used to minus one temperature count every time.</p>
     */
    private void stepTempDown() {
        if (img_f_c.isSelected()) {

            // The floor is near absolute zero: a step happens only above -273, so -273 °C is the
            // lowest value, and it derives round(-459.4) = -459 °F.
            if (tempC > -273) {
                tempC = tempC - 1;
                txt_temp_c.setText("" + tempC);
                tempF = (int) Math.round((((Integer.parseInt(txt_temp_c.getText().toString().trim())) * 1.8) + 32));
                txt_temp.setText("" + tempF);
            }

        } else {

            // The lowest Fahrenheit value is -459, which derives round((-459 - 32) / 1.8) =
            // round(-272.78) = -273 °C, matching the Celsius floor.
            if (tempF > -459) {
                tempF = tempF - 1;
                txt_temp.setText("" + tempF);
                tempC = (int) Math.round((((Integer.parseInt(txt_temp.getText().toString().trim())) - 32) / 1.800));
                txt_temp_c.setText("" + tempC);
            }
        }
    }

    /**
     * <p>showDeleteAlert</p>
     * <p>showDeleteAlert() is used to show delete alert for remove captured img.</p>
     */
    private void showDeleteAlert() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to remove this image? This operation cannot be undone.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        removeData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * <p>removeData</p>
     * <p>removeData() is used to remove the captured image and reset the preview.</p>
     */
    private void removeData() {
        // Only the preview and the in-memory references are cleared; no file or prefs entry is
        // touched. The slot is emptied in prefs only when OK is pressed next.
        img_defect.setImageDrawable(getResources().getDrawable(R.drawable.deff_img));
        txt_date.setVisibility(View.GONE);
        img_uri = null;
        fileName = "";
        image_file = null;
    }

    /**
     * <p>getImageFromCamera</p>
     * <p>getImageFromCamera() is used to open the camera and let it write the photo into the app's pictures folder.</p>
     */
    private void getImageFromCamera() {
        // Photos go into a folder named after the app inside the shared public Pictures directory.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getActivity().getResources().getString(R.string.app_name) + "/";
        File newdir = new File(path);

        //noinspection ResultOfMethodCallIgnored
        if (!newdir.exists()) {
            newdir.mkdirs();
        }

        Calendar calendar = Calendar.getInstance();

        // The current time is formatted, parsed back and formatted again with underscores, giving
        // the same instant, to the second, in a form usable as a file name.
        SimpleDateFormat df = new SimpleDateFormat("dd:MMMM:yyyy_hh:mm:ss a");
        String date_val = df.format(calendar.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("dd:MMMM:yyyy_hh:mm:ss a");
        try {
            Date date = sdf.parse(date_val);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss_a");
            String time = simpleDateFormat.format(date);
            String file = getActivity().getResources().getString(R.string.app_name) + " " + time + ".jpg";

            File newfile = new File(newdir, file);

            img_uri = Uri.fromFile(newfile);

            LogT("img uri is " + img_uri.toString());

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, img_uri);
            // Started through the activity with CAMERA_REQUEST, the code onActivityResult checks.
            getActivity().startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } catch (Exception e) {
            // Any failure here is only logged, and the camera is not opened.
            LogE(e);
        }
    }

    /**
     * <p>rotateImage</p>
     *
     * @param angle is int type parameter
     * @return Returning OriginalPhoto bitmap image.
     * <p>rotateImage() is used to rotate the captured photo as per orientation.</p>
     */
    private Bitmap rotateImage(int angle) {
        Matrix matrix = new Matrix();
        // The rotation is about the origin, and createBitmap returns a new bitmap sized to the
        // rotated bounds, with filtering on.
        matrix.postRotate(angle);
        OriginalPhoto = Bitmap.createBitmap(OriginalPhoto, 0, 0, OriginalPhoto.getWidth(), OriginalPhoto.getHeight(), matrix, true);
        return OriginalPhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled or failed capture leaves the form and image_file as they were.
            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                ExifInterface ei;
                // 0 is ExifInterface.ORIENTATION_UNDEFINED, so if reading EXIF fails the photo is
                // not rotated.
                int orientation = 0;
                if (img_uri != null) {
                    fileName = img_uri.getPath();

                    if (fileName != null && !fileName.equalsIgnoreCase("")) {


                        try {
                            ei = new ExifInterface(fileName);
                            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL);

                        } catch (IOException e) {
                            LogE(e);
                        }

                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // First pass: this decode only fills in the image dimensions, without
                            // pixels, for AppDelegate.scalingBitmap to use.
                            options.inJustDecodeBounds = true;

                            InputStream in1 = getActivity().getContentResolver().openInputStream(img_uri);

                            BitmapFactory.decodeStream(in1, null, options);
                            in1.close();

                            // The first decode consumed the stream, so a new one is opened for the
                            // real decode.
                            InputStream in = getActivity().getContentResolver().openInputStream(img_uri);

                            options = AppDelegate.scalingBitmap(options);

                            // Decode bitmap with inSampleSize set
                            OriginalPhoto = BitmapFactory.decodeStream(in, null, options);
                            in.close();

                            if (OriginalPhoto != null) {

                                LogT(" orientation in photo picker camera is " + orientation);
                                // Only the three rotation tags change the bitmap; flips,
                                // transposes, undefined and any other value leave it as decoded.
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        OriginalPhoto = rotateImage(90);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        OriginalPhoto = rotateImage(180);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        OriginalPhoto = rotateImage(270);
                                        break;

                                    case ExifInterface.ORIENTATION_UNDEFINED:
                                        break;

                                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                                        break;

                                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                        break;

                                    case ExifInterface.ORIENTATION_TRANSPOSE:
                                        break;

                                    case ExifInterface.ORIENTATION_TRANSVERSE:
                                        break;
                                }


                                // The rotated bitmap is passed on, and the returned File becomes
                                // the photo path saved with the entry, in place of the camera's
                                // file.
                                image_file = AppDelegate.savebitmaptosdcard(OriginalPhoto, "TestImage" + AppDelegate.getCurrentTime());

                                img_defect.setImageURI(Uri.parse(image_file.getAbsolutePath()));
                                txt_date.setText(AppDelegate.getCurrentDateTime());
                                txt_date.setVisibility(View.VISIBLE);
                                // img_uri now holds the saved file's plain path rather than the
                                // camera's file Uri.
                                img_uri = Uri.parse(image_file.getAbsolutePath());

                                // Geotagging needs a fix from onLocationChanged; with either
                                // coordinate at 0.0, isGeoTagged keeps its earlier value.
                                if (latitude != 0.0 && longitude != 0.0 && image_file.getAbsolutePath() != null) {
                                    LogT("in if latitude " + image_file.getAbsolutePath());
                                    Location loc = new Location(LocationManager.GPS_PROVIDER);
                                    loc.setLatitude(latitude);
                                    loc.setLongitude(longitude);
                                    isGeoTagged = AppDelegate.loc2Exif(image_file.getAbsolutePath(), loc, latitude, longitude);
                                } else {
                                    LogT("in else latitude " + latitude + " , " + longitude);
                                }
                            } else {
                                AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                            }
                        } catch (Exception e) {
                            LogE(e);
                            AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                        } catch (OutOfMemoryError e) {
                            LogE(e);
                            AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                        }
                    }
                } else {
                    LogT("img uri null");
                    AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
                }

                // Reached after every successful camera result, including the failure paths above,
                // so the date label shows the current time in each case.
                txt_date.setText(AppDelegate.getCurrentDateTime());
                txt_date.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppDelegate.showToast(getActivity(), "Something went wrong! Please try again later.");
            LogE(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).img_left.setOnClickListener(this);

        // Location updates start on each resume and are removed in onPause, so they run only while
        // the picker is visible.
        getCurrLatLng();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers again through getCurrLatLng.
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * <p>getCurrLatLng()</p>
     * <p>getCurrLatLng() is used to get current latitude and longitude of current location of your phones</p>
     */
    private void getCurrLatLng() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Asks only when neither fine nor coarse location is granted. If the rationale should be
        // shown and GPS is on, only a toast appears and no request is made.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AppDelegate.showToast(getActivity(), getString(R.string.location_is_required));
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE_LOCATION);
            }
        } else {
            // With both GPS and network providers off there is no source of updates, so only a
            // toast is shown.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                AppDelegate.showToast(getActivity(), getString(R.string.add_loc));
            } else {
                getCurrentLocation();
            }
        }
    }

    /**
     * <p>getCurrentLocation</p>
     * <p>getCurrentLocation() is used to get current location of your phones.</p>
     */
    private void getCurrentLocation() {

        try {
            LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            // Only enabled providers are asked for a cached fix.
            List<String> providers = mLocationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                try {
                    Location l = mLocationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }

                    // A smaller accuracy value is a tighter fix. Each better fix is applied at
                    // once, and that provider is registered for updates every 2000 ms with no
                    // minimum distance, so several providers can end up registered.
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        Log.e("found ", "best last known location " + l);
                        bestLocation = l;

                        if (bestLocation != null)
                            onLocationChanged(bestLocation);

                        mLocationManager.requestLocationUpdates(provider, 2000, 0, this);

                    }
                } catch (SecurityException e) {
                    // A SecurityException on one provider is swallowed so the others are still
                    // tried.
                    e.printStackTrace();
                }
            }

            // No cached fix on any provider, so network and GPS updates are requested directly,
            // but only when both location permissions are granted.
            if (bestLocation == null) {
                boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (isNetworkEnabled) {
                        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, this);
                    }

                    if (isGPSEnabled) {
                        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Every fix overwrites both coordinates, whatever its accuracy; only onActivityResult
        // reads them.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS:
                // an interrupted request delivers an empty result array; the camera needs its own
                // permission, which need not be the first one asked for
                if (grantResults.length > 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Camera stuff
                    getImageFromCamera();
                }
                break;

            default:
                // The location request code from getCurrLatLng and any other code end up here.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
