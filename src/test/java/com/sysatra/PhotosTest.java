package com.sysatra;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.database.IU_DataBase;
import com.sysatra.fragments.AdditionalPhotoFragment;
import com.sysatra.fragments.AdditionalPhotoPickerFragment;
import com.sysatra.fragments.NewFormPressureFragment;
import com.sysatra.fragments.PhotoPickerFragment;
import com.sysatra.fragments.Sign_Email_Fragment;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Form photos (PhotoPickerFragment) and additional photos (AdditionalPhotoFragment and its picker). */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private final AppRun app = AppRun.start().grant();
    private final IU_DataBase db = new IU_DataBase(app.activity);

    /** Seeds project "Plant" with location "Room", then Welcome -> New Form -> project -> location -> "new". */
    private void openNewForm() {
        ProjectModel p = new ProjectModel();
        p.setPro_name("Plant");
        p.setProject_date("2026-01-01 10:00:00");
        db.UserProjectOperation(p);
        LocationModel l = new LocationModel();
        l.setLoc_name("Room");
        l.setLoc_date("2026-01-01 10:00:00");
        l.setLoc_project_id(1);
        db.UserLocationOperation(l);
        app.tap(R.id.btn_new_form);
        for (int i = 0; i < 2; i++) {
            ListView list = app.screen().getView().findViewById(R.id.list_projects);
            list.getAdapter().getView(0, null, list).findViewById(R.id.ll_main).performClick();
            app.idle();
        }
        app.tap(R.id.img_add);
    }

    /** Answers the camera intent just launched as a camera would: a w x h JPEG at EXTRA_OUTPUT, with an EXIF orientation. */
    private void camera(int w, int h, int orientation) throws Exception {
        Intent intent = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        String out = ((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream f = new FileOutputStream(out)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        ExifInterface exif = new ExifInterface(out);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        shadowOf(app.activity).receiveResult(intent, -1, new Intent());
        app.idle();
    }

    private View view(int id) {
        return app.screen().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String cellText(int pos) {
        return ((TextView) ((RecyclerView) view(R.id.rvImages)).getChildAt(pos).findViewById(R.id.txt_temp)).getText().toString();
    }

    private void tapCell(int pos) {
        ((RecyclerView) view(R.id.rvImages)).getChildAt(pos).findViewById(R.id.rlImage).performClick();
        app.idle();
    }

    private void confirmRemove() {
        app.tap(R.id.rl_remove);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to remove this image? This operation cannot be undone.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    @Test
    public void formPhotoIsTakenAndSavedWithTheForm() throws Exception {
        openNewForm();
        app.tap(R.id.image1);
        assertTrue(app.screen() instanceof PhotoPickerFragment);
        camera(1600, 1400, ExifInterface.ORIENTATION_ROTATE_90);
        String date = text(R.id.txt_date);
        assertEquals(View.VISIBLE, view(R.id.txt_date).getVisibility());
        app.tap(R.id.img_f_c).tap(R.id.img_plus);
        assertEquals("23 73", text(R.id.txt_temp_c) + " " + text(R.id.txt_temp));
        ((TextView) view(R.id.edt_comment)).setText("hot lug");
        app.tap(R.id.btn_ok);
        assertTrue(app.screen() instanceof NewFormPressureFragment);
        assertEquals("23 °C\nhot lug", text(R.id.txt_temp1));

        app.tap(R.id.btn_save);
        FormModel row = db.FetchAllCertificationList(1, 1).get(0);
        assertEquals(".saved_electrical_images", new File(row.getImage1()).getParentFile().getName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(row.getImage1(), size);
        assertEquals("700x800", size.outWidth + "x" + size.outHeight); // halved to stay >= 700 px, turned 90°
        assertEquals(date, row.getI_date1());
        assertEquals("23 °C\nhot lug", row.getI_temp1());
        assertEquals("hot lug", row.getNotes());

        ListView forms = app.screen().getView().findViewById(R.id.list_projects_form);
        forms.performItemClick(forms.getAdapter().getView(0, null, forms), 0, 0);
        app.idle();
        assertEquals("23 °C\nhot lug", text(R.id.txt_temp1));
        assertEquals(date, text(R.id.txt_date1));
    }

    @Test
    public void removeClearsPhotoAfterConfirmation() throws Exception {
        openNewForm();
        app.tap(R.id.image2);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok).tap(R.id.image2);
        assertEquals("72", text(R.id.txt_temp).trim());
        confirmRemove();
        app.tap(R.id.btn_ok);
        assertEquals("", text(R.id.txt_temp2));

        app.tap(R.id.btn_additional_photos);
        tapCell(0);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        confirmRemove();
        app.tap(R.id.btn_ok);
        assertEquals("", new CECA_SharedPreferences(app.activity).getAdditionalImageList(app.activity).get(0).getPhotoPath());
    }

    @Test
    public void additionalPhotoIsKeptUntilTheFormIsSavedAndViewOnlyFromSignScreen() throws Exception {
        openNewForm();
        app.tap(R.id.btn_additional_photos);
        assertEquals(14, ((RecyclerView) view(R.id.rvImages)).getAdapter().getItemCount());
        tapCell(3);
        assertTrue(app.screen() instanceof AdditionalPhotoPickerFragment);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.img_plus);
        ((TextView) view(R.id.edt_comment)).setText("extra");
        app.tap(R.id.btn_ok);
        assertTrue(app.screen() instanceof AdditionalPhotoFragment);
        AdditionalPhotoModel kept = new CECA_SharedPreferences(app.activity).getAdditionalImageList(app.activity).get(3);
        assertEquals(".saved_electrical_images", new File(kept.getPhotoPath()).getParentFile().getName());
        assertEquals("73  °F\nextra", cellText(3));
        assertTrue(db.FetchAllCertificationList(1, 1).isEmpty());

        app.tap(R.id.img_left).tap(R.id.btn_cancel);
        assertTrue(app.screen() instanceof Sign_Email_Fragment);
        String saved = db.FetchAllCertificationList(1, 1).get(0).getAdditionalPhotoArray();
        assertEquals(new Gson().toJson(Collections.singletonList(kept)), saved);
        app.tap(R.id.btn_additional_photos);
        assertEquals("73  °F\nextra", cellText(3));
        tapCell(3);
        assertTrue(app.screen() instanceof AdditionalPhotoFragment);
    }

    /** Steps down in °F to absolute zero, then in °C; each picker keeps the other unit computed. */
    private void stepsStopAtAbsoluteZero() {
        View minus = view(R.id.img_minus);
        for (int i = 0; i < 600; i++) minus.performClick();
        assertEquals("-459 -273", text(R.id.txt_temp) + " " + text(R.id.txt_temp_c));
        app.tap(R.id.img_f_c).tap(R.id.img_minus);
        assertEquals("-459 -273", text(R.id.txt_temp) + " " + text(R.id.txt_temp_c));
        app.tap(R.id.img_plus);
        assertEquals("-458 -272", text(R.id.txt_temp) + " " + text(R.id.txt_temp_c));
    }

    @Test
    public void temperatureStopsAtAbsoluteZeroInBothPickers() {
        openNewForm();
        app.tap(R.id.image1);
        stepsStopAtAbsoluteZero();
        app.activity.onBackPressed();
        app.idle();
        app.tap(R.id.btn_additional_photos);
        tapCell(0);
        stepsStopAtAbsoluteZero();
    }
}
