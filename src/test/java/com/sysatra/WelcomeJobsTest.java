/*
 * Robolectric tests that press the Welcome screen's buttons through AppRun and check what each
 * leaves behind: the mail intent and zip entries of an export, emptied lists and removed files
 * after a delete, the feedback mail, the document and web URIs, the subscription dialogs and the
 * About texts. Tests that need data seed it first with seedSigned, which stores a project,
 * location and form and writes a small PDF. The setup runs AsyncTasks on the calling thread, so
 * each tap's result can be asserted right after it.
 */
package com.sysatra;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.FormModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Welcome screen's jobs: export, delete everything, feedback, documents and links, upgrade, about. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {
    /** A certificate as the sign screen leaves it: its project, location, form with pdf_status 1, and its PDF in Dir. */
    static void seedSigned(String project, String location, String day, String customer, String notRepaired, String repaired) throws Exception {
        // The form is stored under project id p and the location id that AppRun.location returns
        // for p; its PDF name is customer + ".pdf" both in the form and on disk, e.g. Alpha.pdf.
        int p = AppRun.project(project, "0");
        FormModel f = new FormModel();
        f.setProject(project);
        f.setLocation(location);
        f.setPro_table_date(day);
        f.setLocDate(day);
        f.setPdfCustName(customer);
        f.setPdfDate(day);
        f.pdf_status = 1;
        f.setPdfname(customer + ".pdf");
        AppRun.form(f, p, AppRun.location(p, location), customer, day, notRepaired, repaired);
        File pdf = AppRun.sd("Dir/" + customer + ".pdf");
        // The Dir folder may not exist yet in a fresh test, and Files.write fails without its
        // parent.
        pdf.getParentFile().mkdirs();
        // Only a PDF header and end marker are written, because the tests check where the file
        // lands, not what it holds.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
    }

    /**
     * The two certificates differ in project, location, customer, day and the notRepaired/repaired
     * flags ("0","0" against "1","1"), so the export test can tell their folders apart.
     */
    static void seedTwo() throws Exception {
        seedSigned("North Plant", "Main Hall", "2026-01-01 09:00:00", "Alpha", "0", "0");
        seedSigned("South Yard", "Switch Room", "2026-01-02 09:00:00", "Beta", "1", "1");
    }

    /** AsyncTasks run at once; FileProvider forgets the roots it cached (an earlier test's files folder). */
    @Before
    public void host() {
        // With Runnable::run as executor, background work finishes inside the tap that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Without the clear, content URIs would still map to a files folder cached by an earlier
        // test.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void exportZipsSignedCertificatesForMail() throws Exception {
        seedTwo();
        AppRun app = AppRun.start().tap(R.id.btn_export_zip);
        Intent mail = app.opened();
        File zip = AppRun.sd("ElectricalPanel.zip");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The attachment is a file Uri of the zip itself, not a content URI.
        assertEquals(Uri.fromFile(zip), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        Set<String> names = new HashSet<>();
        // The entry names go into a set, so their order inside the zip does not matter.
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        // Each expected path is "Electrical Panel/" + first word of project + "_" + first word of
        // location + "_" + digit + "/" + customer + ".pdf": North Plant, Main Hall and flags "0"
        // give North_Main_0/Alpha.pdf.
        assertEquals(new HashSet<>(Arrays.asList("Electrical Panel/North_Main_0/Alpha.pdf",
                "Electrical Panel/South_Switch_1/Beta.pdf")), names);
    }

    @Test
    public void deleteEverythingLeavesEmptyLists() throws Exception {
        seedTwo();
        // A leftover zip and staging folder are made first, so the test can show that the delete
        // removes them and the parent "Electrical Panel" folder too.
        File zip = AppRun.sd("ElectricalPanel.zip"), staging = AppRun.sd("Electrical Panel/North_Main_0");
        staging.mkdirs();
        Files.write(zip.toPath(), new byte[]{1});
        AppRun app = AppRun.start().tap(R.id.btn_nuke_db);
        // Nothing is deleted until the confirmation dialog's OK is pressed.
        app.tapDialog(R.id.btn_ok);
        IU_DataBase db = AppRun.db();
        assertTrue(db.FetchAllProjectList().isEmpty());
        assertTrue(db.FetchAllLocationList(1, "North Plant").isEmpty());
        assertTrue(db.sortDataWithoutHeader(" ASC", 1).isEmpty());
        assertFalse(zip.exists());
        assertFalse(staging.getParentFile().exists());

        // Export on the emptied database must report, by toast, that there is nothing to send.
        app.tap(R.id.btn_export_zip);
        assertEquals("There are no certificates", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.btn_saved_forms);
        assertEquals(View.VISIBLE, app.view(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void sendFeedbackWritesToTheAddress() {
        Intent mail = AppRun.start().tap(R.id.btn_send_feedback).opened();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("ElectricPanel", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void documentsAndLinksOpen() {
        AppRun app = AppRun.start().grant();
        for (String pdf : new String[]{"ElectricalUserManual.pdf", "NetaGraph.pdf"}) {
            // The button is chosen from the file name: NetaGraph.pdf takes btn_neta_graph and
            // ElectricalUserManual.pdf takes btn_user_manual.
            app.tap(pdf.startsWith("Neta") ? R.id.btn_neta_graph : R.id.btn_user_manual);
            assertEquals("content://com.sysatra/files/" + pdf, app.opened().getDataString());
            // The document must also have been copied, non-empty, into the activity's files folder
            // that the content URI points at.
            assertTrue(new File(app.activity.getFilesDir(), pdf).length() > 0);
        }
        assertEquals("https://www.youtube.com/watch?v=odCeNLktDVY&t=2s", app.tap(R.id.btn_user_manual_video).opened().getDataString());
        assertEquals("http://www.netaworld.org/about-neta", app.tap(R.id.btn_neta).opened().getDataString());
    }

    @Test
    public void upgradeOffersThreePlansAndStaysUnpaid() {
        AppRun app = AppRun.start().tap(R.id.btn_upgrade);
        DialogFragment upgrade = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialogBox");
        upgrade.getView().findViewById(R.id.purchasebtn).performClick();
        // idle lets pending main-thread work, such as the fragment transaction, finish before the
        // next dialog is looked up.
        app.idle();
        View plans = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("SubcriptionDialog")).getView();
        assertEquals("One month", ((TextView) plans.findViewById(R.id.monthSubscriptionTxt)).getText().toString());
        assertEquals("Six months", ((TextView) plans.findViewById(R.id.sixMonthSubscriptionTxt)).getText().toString());
        assertEquals("One year", ((TextView) plans.findViewById(R.id.oneYearSubscriptionTxt)).getText().toString());
        plans.findViewById(R.id.one_month).performClick();
        app.idle();
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag("SubcriptionDialog"));
        // Choosing a plan closes the dialog, yet the subscription check must still report unpaid.
        assertFalse(app.activity.subscriptionCheck(true));
    }

    @Test
    public void aboutShowsVersionPrivacyAndEula() {
        AppRun app = AppRun.start().tap(R.id.btn_about);
        assertEquals("About", app.header());
        assertEquals("Application Version name: 1.0", app.text(R.id.txt_version_name));
        assertEquals("Application Version code: 1", app.text(R.id.txt_version_number));
        // On the About screen the btn_user_manual id opens the privacy policy link.
        assertEquals("https://www.iubenda.com/privacy-policy/8001498", app.tap(R.id.btn_user_manual).opened().getDataString());
        assertEquals("content://com.sysatra/files/EULA.pdf", app.tap(R.id.btn_view_eula).opened().getDataString());
    }
}
