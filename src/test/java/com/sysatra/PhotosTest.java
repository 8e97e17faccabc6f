/*
 * Drives the form-photo picker and the additional-photo grid through a Robolectric run of the app,
 * each test starting from a freshly opened new form for "Plant" and "Room". The camera helper
 * plays the camera: it takes the capture intent the picker just launched, writes a JPEG with a
 * chosen EXIF orientation at the path the picker asked for, and returns RESULT_OK, so a tap that
 * launches the capture must come first. Results are then read back from the screens, the
 * additional-photo list kept in CECA_SharedPreferences, the database row written on save and the
 * image files themselves. Grid cells are reached by on-screen child position, not adapter
 * position.
 */
package com.sysatra;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.fragments.AdditionalPhotoFragment;
import com.sysatra.fragments.AdditionalPhotoPickerFragment;
import com.sysatra.fragments.NewFormPressureFragment;
import com.sysatra.fragments.PhotoPickerFragment;
import com.sysatra.fragments.Sign_Email_Fragment;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Form photos (PhotoPickerFragment) and additional photos (AdditionalPhotoFragment and its picker). */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * JUnit makes a new instance per test, so every test gets its own started app with a new form
     * already open.
     */
    private final AppRun app = AppRun.start().grant().openNewForm("Plant", "Room");

    /** Answers the camera intent just launched as a camera would: a w x h JPEG at EXTRA_OUTPUT, with an EXIF orientation. */
    private void camera(int w, int h, int orientation) throws Exception {
        // Fails with a NullPointerException if nothing was started for a result, which means the
        // preceding tap did not launch the camera.
        Intent intent = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        // The picker chooses the output file, so the picture is written exactly where the app will
        // look for it.
        String out = ((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream f = new FileOutputStream(out)) {
            // The bitmap is blank; only its width and height matter to the assertions on the saved
            // size.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        // EXIF is added after compress because compress writes a fresh file; saveAttributes then
        // rewrites it with the orientation tag.
        ExifInterface exif = new ExifInterface(out);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        // -1 is RESULT_OK; the data intent is empty because a camera hands the picture over
        // through the EXTRA_OUTPUT file, not the result.
        shadowOf(app.activity).receiveResult(intent, -1, new Intent());
        app.idle();
    }

    /**
     * getChildAt counts laid-out children, so pos equals the adapter position only while the grid
     * sits unscrolled at the top.
     */
    private String cellText(int pos) {
        return ((TextView) ((RecyclerView) app.view(R.id.rvImages)).getChildAt(pos).findViewById(R.id.txt_temp)).getText().toString();
    }

    private void tapCell(int pos) {
        ((RecyclerView) app.view(R.id.rvImages)).getChildAt(pos).findViewById(R.id.rlImage).performClick();
        app.idle();
    }

    private void confirmRemove() {
        app.tap(R.id.rl_remove);
        // The prompt is checked before confirming, so a removal that skipped the dialog would fail
        // here.
        assertEquals("Are you sure you want to remove this image? This operation cannot be undone.", AppRun.alert());
        app.answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void formPhotoIsTakenAndSavedWithTheForm() throws Exception {
        app.tap(R.id.image1);
        assertTrue(app.screen() instanceof PhotoPickerFragment);
        camera(1600, 1400, ExifInterface.ORIENTATION_ROTATE_90);
        String date = app.text(R.id.txt_date);
        assertEquals(View.VISIBLE, app.view(R.id.txt_date).getVisibility());
        // The temperature starts at 72 °F; switching to °C gives 22 (72 °F is 22.2 °C), one plus
        // step makes 23 °C, and the °F field follows as 73 (23 °C is 73.4 °F).
        app.tap(R.id.img_f_c).tap(R.id.img_plus);
        assertEquals("23 73", app.text(R.id.txt_temp_c) + " " + app.text(R.id.txt_temp));
        app.type(R.id.edt_comment, "hot lug");
        app.tap(R.id.btn_ok);
        assertTrue(app.screen() instanceof NewFormPressureFragment);
        // The form's summary shows the °C value and the comment on a second line.
        assertEquals("23 °C\nhot lug", app.text(R.id.txt_temp1));

        app.tap(R.id.btn_save);
        FormModel row = AppRun.db().FetchAllCertificationList(1, 1).get(0);
        assertEquals(".saved_electrical_images", new File(row.getImage1()).getParentFile().getName());
        // A bounds-only decode reads the stored size without pixels: 1600x1400 halved is 800x700,
        // and the 90° turn swaps it to 700 wide by 800 high.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(row.getImage1(), size);
        assertEquals("700x800", size.outWidth + "x" + size.outHeight); // halved to stay >= 700 px, turned 90°
        assertEquals(date, row.getI_date1());
        assertEquals("23 °C\nhot lug", row.getI_temp1());
        // The photo comment is also copied into the form's notes.
        assertEquals("hot lug", row.getNotes());

        // Reopening the saved row must rebuild the summary and date from the database, not from
        // the picker.
        app.tapRow(R.id.list_projects_form, 0, 0);
        assertEquals("23 °C\nhot lug", app.text(R.id.txt_temp1));
        assertEquals(date, app.text(R.id.txt_date1));
    }

    @Test
    public void removeClearsPhotoAfterConfirmation() throws Exception {
        app.tap(R.id.image2);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        // Reopening image2 brings back the picker with the taken photo and its default 72 °F.
        app.tap(R.id.btn_ok).tap(R.id.image2);
        assertEquals("72", app.text(R.id.txt_temp).trim());
        confirmRemove();
        app.tap(R.id.btn_ok);
        // After a confirmed removal the slot's summary is empty, not just the picture.
        assertEquals("", app.text(R.id.txt_temp2));

        app.tap(R.id.btn_additional_photos);
        tapCell(0);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        confirmRemove();
        app.tap(R.id.btn_ok);
        // A removed additional photo keeps its list entry; only its path is blanked.
        assertEquals("", new CECA_SharedPreferences(app.activity).getAdditionalImageList(app.activity).get(0).getPhotoPath());
    }

    @Test
    public void additionalPhotoIsKeptUntilTheFormIsSavedAndViewOnlyFromSignScreen() throws Exception {
        app.tap(R.id.btn_additional_photos);
        // The grid offers 14 slots whether or not any photo has been taken.
        assertEquals(14, ((RecyclerView) app.view(R.id.rvImages)).getAdapter().getItemCount());
        tapCell(3);
        assertTrue(app.screen() instanceof AdditionalPhotoPickerFragment);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.img_plus);
        app.type(R.id.edt_comment, "extra");
        app.tap(R.id.btn_ok);
        assertTrue(app.screen() instanceof AdditionalPhotoFragment);
        // Cell 3 on screen and entry 3 of the stored list are the same slot.
        AdditionalPhotoModel kept = new CECA_SharedPreferences(app.activity).getAdditionalImageList(app.activity).get(3);
        assertEquals(".saved_electrical_images", new File(kept.getPhotoPath()).getParentFile().getName());
        // No unit switch here, so one plus step from 72 °F gives 73.
        assertEquals("73  °F\nextra", cellText(3));
        // Additional photos live only in shared preferences until the form itself is saved.
        assertTrue(AppRun.db().FetchAllCertificationList(1, 1).isEmpty());

        // Back to the form and Cancel saves the form and moves on to the sign screen, which is
        // what writes the row read next.
        app.tap(R.id.img_left).tap(R.id.btn_cancel);
        assertTrue(app.screen() instanceof Sign_Email_Fragment);
        String saved = AppRun.db().FetchAllCertificationList(1, 1).get(0).getAdditionalPhotoArray();
        // Only the one taken photo is stored as JSON; the 13 untouched slots are left out.
        assertEquals(new Gson().toJson(Collections.singletonList(kept)), saved);
        app.tap(R.id.btn_additional_photos);
        assertEquals("73  °F\nextra", cellText(3));
        tapCell(3);
        // From the sign screen a tapped cell leaves the grid in place and opens no picker.
        assertTrue(app.screen() instanceof AdditionalPhotoFragment);
    }

    @Test
    public void photosAreGeotaggedWhereCommaIsTheDecimalMark() throws Exception {
        // German formatting uses a comma as the decimal mark, the case the geotag writing must
        // survive.
        Locale.setDefault(Locale.GERMANY);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.79648);
        fix.setLongitude(-1.54785);
        // The shadow delivers this fix to the location listeners the pickers register.
        shadowOf((LocationManager) app.activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        app.tap(R.id.image1);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok).tap(R.id.btn_additional_photos);
        tapCell(0);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok);
        AdditionalPhotoModel extra = new CECA_SharedPreferences(app.activity).getAdditionalImageList(app.activity).get(0);
        assertEquals("G", extra.getGpsGreenOrRed());
        app.tap(R.id.img_left).tap(R.id.btn_save);
        // Both the form photo and the additional photo must carry the tag.
        for (String path : new String[]{AppRun.db().FetchAllCertificationList(1, 1).get(0).getImage1(), extra.getPhotoPath()}) {
            float[] at = new float[2];
            // -1.54785° is 1°32'52.26"; dropped to whole seconds it reads back as 1 + 32/60 +
            // 52/3600 = 1.54778, west hence negative.
            assertTrue(path, new ExifInterface(path).getLatLong(at));
            assertEquals(-1.54778, at[1], 0.00001); // 1°32'52" W, whole seconds
        }
    }

    /** The location listeners the pickers left registered. */
    private int locationListeners() {
        return shadowOf((LocationManager) app.activity.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size();
    }

    @Test
    public void photosSavedWithTheFormAreLockedAndPickersStopListening() throws Exception {
        app.tap(R.id.image1);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        // A picker with a photo taken has at least one location listener registered.
        assertTrue(locationListeners() > 0);
        app.tap(R.id.btn_ok).tap(R.id.btn_additional_photos);
        tapCell(0);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok).tap(R.id.img_left);
        // Leaving both pickers must unregister every listener they added.
        assertEquals(0, locationListeners());

        app.tap(R.id.btn_save).tapRow(R.id.list_projects_form, 0, 0).tap(R.id.image1);
        // Clearing first ensures the null below reflects only what rl_camera launched.
        shadowOf(app.activity).clearNextStartedActivities();
        app.tap(R.id.rl_camera);
        // A photo slot on a saved form opens no camera.
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
        app.tap(R.id.btn_ok).tap(R.id.btn_additional_photos);
        tapCell(0);
        shadowOf(app.activity).clearNextStartedActivities();
        app.tap(R.id.rl_camera);
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
    }

    @Test
    public void failedCaptureKeepsTheSlotEmpty() {
        app.tap(R.id.image1);
        // the camera answers OK but leaves no picture
        Intent intent = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // The file the capture was told to write is removed before the OK result, so the app finds
        // no picture.
        new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(app.activity).receiveResult(intent, -1, new Intent());
        app.idle();
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.btn_ok).tap(R.id.btn_save);
        assertEquals("Form saved successfully !", ShadowToast.getTextOfLatestToast());
        // The form still saves, with image1 null or empty.
        assertTrue(TextUtils.isEmpty(AppRun.db().FetchAllCertificationList(1, 1).get(0).getImage1()));
    }

    /** Deletes every photo the app saved, as a user clearing them from the device would. */
    private static void deletePhotos() {
        // assertTrue makes any file that could not be deleted fail the test.
        for (File f : AppRun.sd(".saved_electrical_images").listFiles()) assertTrue(f.delete());
    }

    @Test
    public void formsOpenWhenTheirPhotoFilesAreGone() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, a missing file decodes to null
        app.tap(R.id.image1);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok).tap(R.id.btn_additional_photos);
        tapCell(0);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok).tap(R.id.img_left).tap(R.id.btn_save);
        // Deleting after the save leaves the row pointing at files that are gone.
        deletePhotos();

        app.tapRow(R.id.list_projects_form, 0, 0);
        assertEquals("Edit Form", app.header());
        app.tap(R.id.btn_additional_photos);
        // The cell still shows the default temperature and an empty comment line without its
        // image.
        assertEquals("72  °F\n", cellText(0));
        // Duplicating with torque opens a copy of the saved form, where image1 is retaken.
        app.tap(R.id.img_left).tap(R.id.btn_more_option).tapDialog(R.id.btn_duplicate_with_torque).tap(R.id.image1);
        camera(800, 800, ExifInterface.ORIENTATION_NORMAL);
        app.tap(R.id.btn_ok);
        deletePhotos(); // while the duplicate is open
        app.tap(R.id.btn_additional_photos).tap(R.id.img_left);
        assertEquals("Add Duplicate Form", app.header());
        // The duplicate keeps its slot text even though its freshly taken file was deleted while
        // it was open.
        assertEquals("72  °F\n", app.text(R.id.txt_temp1));
    }

    /** Steps down in °F to absolute zero, then in °C; each picker keeps the other unit computed. */
    private void stepsStopAtAbsoluteZero() {
        // 600 steps from 72 °F would reach -528, so reaching -459 shows the clamp at absolute zero
        // (-459.67 °F, -273.15 °C).
        View minus = app.view(R.id.img_minus);
        for (int i = 0; i < 600; i++) minus.performClick();
        assertEquals("-459 -273", app.text(R.id.txt_temp) + " " + app.text(R.id.txt_temp_c));
        // In °C a further step below -273 is refused as well.
        app.tap(R.id.img_f_c).tap(R.id.img_minus);
        assertEquals("-459 -273", app.text(R.id.txt_temp) + " " + app.text(R.id.txt_temp_c));
        app.tap(R.id.img_plus);
        // -272 °C is -457.6 °F, shown rounded as -458.
        assertEquals("-458 -272", app.text(R.id.txt_temp) + " " + app.text(R.id.txt_temp_c));
    }

    @Test
    public void temperatureStopsAtAbsoluteZeroInBothPickers() {
        app.tap(R.id.image1);
        stepsStopAtAbsoluteZero();
        // Back from the form picker before opening the additional-photo picker for the same check.
        app.activity.onBackPressed();
        app.idle();
        app.tap(R.id.btn_additional_photos);
        tapCell(0);
        stepsStopAtAbsoluteZero();
    }
}
