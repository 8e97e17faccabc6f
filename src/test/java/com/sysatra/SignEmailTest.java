/*
 * Opens a seeded form with openForm, taps btn_cancel to reach the sign screen, adds signatures
 * through the separate SignatureDialog activity and sends. It then checks the alerts, the PDF
 * written under Dir on external storage, the stored record and the mail intent. The helpers depend
 * on order: openForm sets app and seeds form 1, signatureScreen pauses the sign screen and starts
 * the dialog activity, add resumes the sign screen once the dialog finishes, and send runs the
 * background PDF task to the end before reading the started activity. PDF contents are read back
 * as text with iText.
 */
package com.sysatra;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.electrical.R;
import com.google.gson.Gson;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.sysatra.customDialog.SignatureDialog;
import com.sysatra.customDialog.SubcriptionDialog;
import com.sysatra.fragments.NewFormPressureFragment;
import com.sysatra.models.AdditionalPhotoModel;
import com.sysatra.models.FormModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign and e-mail: the signature screen, the PDF certificate and its record, the subscription gate. */
@RunWith(RobolectricTestRunner.class)
public class SignEmailTest {
    /**
     * Set in openForm; every other helper uses it.
     */
    private AppRun app;

    @Test
    public void signaturesAreCheckedShownAndRemoved() throws Exception {
        openForm(new FormModel()).tap(R.id.btn_cancel);
        SignatureDialog d = signatureScreen();
        // Each add leaves out one thing in turn (title, then name, then the drawn stroke), and
        // each gap raises its own alert.
        add(d, "", "", false);
        assertEquals(app.activity.getString(R.string.enterTitle_txt), AppRun.alert());
        add(d, "Eng.", "", false);
        assertEquals(app.activity.getString(R.string.enterName_txt), AppRun.alert());
        add(d, "Eng.", "Jane Roe", false);
        assertEquals(app.activity.getString(R.string.pls_add_signature), AppRun.alert());
        // With all three present, one block appears whose text joins title and name with a space.
        add(d, "Eng.", "Jane Roe", true);
        ViewGroup blocks = app.view(R.id.signatureAddLyout);
        assertEquals(1, blocks.getChildCount());
        assertEquals("Eng. Jane Roe", ((TextView) blocks.getChildAt(0).findViewById(R.id.name_txt)).getText().toString());

        blocks.getChildAt(0).findViewById(R.id.removeBtn).performClick();
        assertEquals(app.activity.getString(R.string.sure_to_remove), AppRun.alert());
        app.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, blocks.getChildCount());
        // Going to additional photos and back rebuilds the sign screen, so the block list is
        // looked up again from the new view.
        app.tap(R.id.btn_additional_photos);
        app.activity.onBackPressed();
        app.idle();
        blocks = app.view(R.id.signatureAddLyout);
        assertEquals(0, blocks.getChildCount()); // a removed signature stays removed when the screen is made again
        // With no signature left, send starts nothing, shows the add-signature alert and creates
        // no Dir folder.
        assertNull(send());
        assertEquals(app.activity.getString(R.string.pls_add_signature), AppRun.alert());
        assertFalse(AppRun.sd("Dir").exists());
    }

    @Test
    public void sendMakesSignedCertificateAndOffersEmail() throws Exception {
        FormModel f = new FormModel();
        // Two dated photos, one torque entry in its stored HTML form and a comment; the test
        // expects each of them as text in the PDF.
        f.setImage1(photo("p1"));
        f.setI_date1("01/02/2026");
        f.setImage2(photo("p2"));
        f.setI_date2("01/03/2026");
        f.setTorqArray("[{\"strTorq\":\"<b><font id='header'>PANEL FEEDER</font></b><br/>"
                + "<b><font id='id'>QTY. </font></b><font id='last'>-4</font><br/>\"}]");
        f.setComment("Lugs tight");
        openForm(f).tap(R.id.btn_cancel);
        add(signatureScreen(), "Eng.", "Jane Roe", true);
        add(signatureScreen(), "Mr.", "John Doe", true);
        // The started activity is a chooser that wraps the mail intent in EXTRA_INTENT.
        Intent chooser = send();

        // Form 1 is the form openForm seeded; after a send its pdf_status is 1, in the database
        // and in the backup alike.
        FormModel signed = AppRun.db().selectCertificateData(1);
        assertEquals(1, signed.pdf_status);
        File pdf = AppRun.sd("Dir/" + signed.getPdfname());
        String text = pdfText(pdf);
        for (String s : new String[]{"ACME Corp", "PASSED", "01/02/2026", "01/03/2026", "PANEL FEEDER", "Lugs tight", "Eng. Jane Roe", "Mr. John Doe"})
            assertTrue(s, text.contains(s));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", mail.getType());
        assertEquals(Uri.fromFile(pdf), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("1", AppRun.backup("SELECT pdf_status FROM ElectricalTable").get(0));
    }

    @Test
    public void failedBuildIsToldAndSlashedPanelTypeIsFiled() throws Exception {
        FormModel f = new FormModel();
        f.setPanel_type("120/240V Main");
        openForm(f).tap(R.id.btn_cancel);
        add(signatureScreen(), "Eng.", "Jane Roe", true);
        // A plain file named Dir keeps the folder from being made, so the PDF build fails and the
        // sorry alert shows.
        assertTrue(AppRun.sd("Dir").createNewFile()); // storage refuses the PDF's folder
        assertNull(send());
        assertEquals(app.activity.getString(R.string.sorry_alert), AppRun.alert());
        app.answer(DialogInterface.BUTTON_POSITIVE);

        // With the blocking file gone, the same send succeeds.
        assertTrue(AppRun.sd("Dir").delete());
        assertNotNull(send());
        String name = AppRun.db().selectCertificateData(1).getPdfname();
        // The file name starts with location, customer and panel type. In "120/240V Main" the
        // slash becomes '-' and only "120-24" is kept, while the PDF text keeps the original
        // value.
        assertTrue(name, name.startsWith("Room_ACME_120-24_"));
        assertTrue(pdfText(AppRun.sd("Dir/" + name)).contains("120/240V Main"));
    }

    @Test
    public void thirdCertificateWaitsForSubscription() throws Exception {
        openForm(new FormModel());
        // Stores a count of 2 made certificates before the tap, so btn_cancel shows
        // SubcriptionDialog and the form screen stays with no PDF folder.
        new CECA_SharedPreferences(app.activity).putIntValue("PDF_CREATION_COUNT", 2);
        app.tap(R.id.btn_cancel);
        assertTrue(app.activity.getSupportFragmentManager().findFragmentByTag("SubcriptionDialog") instanceof SubcriptionDialog);
        assertTrue(app.screen() instanceof NewFormPressureFragment);
        assertFalse(AppRun.sd("Dir").exists());
    }

    @Test
    public void photosTenAndElevenArePrinted() throws Exception {
        ArrayList<AdditionalPhotoModel> photos = new ArrayList<>();
        // Eleven photos, each with a note such as "note10."; the dot keeps "note1." from matching
        // inside "note10." or "note11.".
        for (int i = 1; i <= 11; i++) {
            AdditionalPhotoModel m = new AdditionalPhotoModel();
            m.setPhotoPath(photo("a" + i));
            m.setTemp("");
            m.setNotes("note" + i + ".");
            m.setDate("02/" + i + "/2026");
            photos.add(m);
        }
        FormModel f = new FormModel();
        f.setAdditionalPhotoArray(new Gson().toJson(photos));
        openForm(f).tap(R.id.btn_cancel);
        add(signatureScreen(), "Eng.", "Jane Roe", true);
        send();
        String text = pdfText(AppRun.sd("Dir/" + AppRun.db().selectCertificateData(1).getPdfname()));
        // split with limit -1 keeps trailing empty parts, so the number of pieces minus one counts
        // the matches, and each note must appear exactly once.
        for (int i = 1; i <= 11; i++)
            assertEquals("photo " + i, 1, text.split("note" + i + "\\.", -1).length - 1);
    }

    /** Seeds project, location and form 1 with the app's database, then taps Welcome -> New Form -> project -> location -> form. */
    private AppRun openForm(FormModel f) {
        app = AppRun.start().grant();
        // Seeded after start so the app's database exists; the form is then placed under project
        // id 1 and location id 1, the first rows.
        AppRun.project("Plant", "0", "Room");
        f.setLocation("Room");
        f.setProject("Plant");
        AppRun.form(f, 1, 1, "ACME Corp", "2026-01-01 10:00:00", "1", "1");
        // Rows 0, 0, 0 open the first project, location and form.
        app.openForm(0, 0, 0);
        // Drops activities started while opening, so send reads only what Send starts.
        shadowOf(app.activity).clearNextStartedActivities();
        return app;
    }

    /** Taps "add signature"; the signature screen is a dialog-themed activity, so the sign screen pauses under it. */
    private SignatureDialog signatureScreen() {
        app.tap(R.id.signatureBtn);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.activity);
        // Builds the dialog from the intent the tap started, which also takes that intent off the
        // started queue.
        return Robolectric.buildActivity(SignatureDialog.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
    }

    /** Types title and name, draws a stroke if asked, taps Add; when the screen closes the sign screen resumes. */
    private void add(SignatureDialog d, String title, String name, boolean draw) {
        ((EditText) d.findViewById(R.id.title_txt)).setText(title);
        ((EditText) d.findViewById(R.id.name_txt)).setText(name);
        View pad = d.findViewById(R.id.sigture_layout);
        long t = SystemClock.uptimeMillis();
        // Sends down, move and up 50 ms apart, at (10,10), (60,20) and (110,30); with draw false
        // no events are sent.
        for (int a = 0; draw && a < 3; a++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * a, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}[a], 10 + 50 * a, 10 + 10 * a, 0));
        d.findViewById(R.id.addBtn).performClick();
        // Only a finished dialog resumes the sign screen; a refused add leaves it open, which is
        // why the first test reuses d.
        if (d.isFinishing()) InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.activity);
        app.idle();
    }

    /** Taps Send and runs the PDF task on Robolectric's background executor; returns the started chooser, if any. */
    private Intent send() {
        // A paused executor holds the PDF task until runAll, so the file is written before idle
        // and before the started activity is read.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        app.tap(R.id.img_at_sign);
        background.runAll();
        app.idle();
        // Null when nothing was started, as when the send is refused or the build fails.
        return shadowOf(app.activity).getNextStartedActivity();
    }

    private static String photo(String name) throws Exception {
        File f = AppRun.sd(name + ".jpg");
        // A small 40x30 bitmap saved as JPEG, giving the form a real image file to print.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    private static String pdfText(File pdf) throws Exception {
        PdfReader r = new PdfReader(pdf.getPath());
        StringBuilder s = new StringBuilder();
        // iText numbers pages from 1.
        for (int i = 1; i <= r.getNumberOfPages(); i++) s.append(PdfTextExtractor.getTextFromPage(r, i)).append('\n');
        return s.toString();
    }
}
