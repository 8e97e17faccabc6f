package com.sysatra;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
import static org.robolectric.Shadows.shadowOf;

/** The Welcome screen's jobs: export, delete everything, feedback, documents and links, upgrade, about. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {
    static File ext() {
        return Environment.getExternalStorageDirectory();
    }

    /** A certificate as the sign screen leaves it: its project, location, form with pdf_status 1, and its PDF in Dir. */
    static void seedSigned(String project, String location, String day, String customer, String notRepaired, String repaired) throws Exception {
        IU_DataBase db = new IU_DataBase(RuntimeEnvironment.getApplication());
        ProjectModel p = new ProjectModel();
        p.setPro_name(project);
        p.setProject_date(day);
        p.setPlanGridProID("0");
        LocationModel l = new LocationModel();
        l.setLoc_name(location);
        l.setLoc_date(day);
        l.setLoc_project_id((int) db.UserProjectOperation(p));
        FormModel f = new FormModel();
        f.setP_id(l.getLoc_project_id());
        f.setLocId((int) db.UserLocationOperation(l));
        f.setProject(project);
        f.setLocation(location);
        f.setPro_table_date(day);
        f.setLocDate(day);
        f.setCertficateSortDate(day);
        f.setC_name(customer);
        f.setPdfCustName(customer);
        f.setPdfDate(day);
        f.setNot_repaired(notRepaired);
        f.setRepaired(repaired);
        f.pdf_status = 1;
        f.setPdfname(customer + ".pdf");
        db.User_Operation(f);
        File pdf = new File(ext(), "Dir/" + customer + ".pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
    }

    static void seedTwo() throws Exception {
        seedSigned("North Plant", "Main Hall", "2026-01-01 09:00:00", "Alpha", "0", "0");
        seedSigned("South Yard", "Switch Room", "2026-01-02 09:00:00", "Beta", "1", "1");
    }

    /** The next started intent, unwrapped from its chooser. */
    static Intent opened(AppRun app) {
        Intent i = shadowOf(app.activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    /** AsyncTasks run at once; FileProvider forgets the roots it cached (an earlier test's files folder). */
    @Before
    public void host() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void exportZipsSignedCertificatesForMail() throws Exception {
        seedTwo();
        AppRun app = AppRun.start().tap(R.id.btn_export_zip);
        Intent mail = opened(app);
        File zip = new File(ext(), "ElectricalPanel.zip");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Uri.fromFile(zip), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        Set<String> names = new HashSet<>();
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        assertEquals(new HashSet<>(Arrays.asList("Electrical Panel/North_Main_0/Alpha.pdf",
                "Electrical Panel/South_Switch_1/Beta.pdf")), names);
    }

    @Test
    public void deleteEverythingLeavesEmptyLists() throws Exception {
        seedTwo();
        File zip = new File(ext(), "ElectricalPanel.zip"), staging = new File(ext(), "Electrical Panel/North_Main_0");
        staging.mkdirs();
        Files.write(zip.toPath(), new byte[]{1});
        AppRun app = AppRun.start().tap(R.id.btn_nuke_db);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        app.idle();
        IU_DataBase db = new IU_DataBase(app.activity);
        assertTrue(db.FetchAllProjectList().isEmpty());
        assertTrue(db.FetchAllLocationList(1, "North Plant").isEmpty());
        assertTrue(db.sortDataWithoutHeader(" ASC", 1).isEmpty());
        assertFalse(zip.exists());
        assertFalse(staging.getParentFile().exists());

        app.tap(R.id.btn_export_zip);
        assertEquals("There are no certificates", ShadowToast.getTextOfLatestToast());
        app.tap(R.id.btn_saved_forms);
        assertEquals(View.VISIBLE, app.screen().getView().findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void sendFeedbackWritesToTheAddress() {
        Intent mail = opened(AppRun.start().tap(R.id.btn_send_feedback));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("ElectricPanel", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void documentsAndLinksOpen() {
        AppRun app = AppRun.start().grant().online();
        for (String pdf : new String[]{"ElectricalUserManual.pdf", "NetaGraph.pdf"}) {
            app.tap(pdf.startsWith("Neta") ? R.id.btn_neta_graph : R.id.btn_user_manual);
            assertEquals("content://com.sysatra/files/" + pdf, opened(app).getDataString());
            assertTrue(new File(app.activity.getFilesDir(), pdf).length() > 0);
        }
        assertEquals("https://www.youtube.com/watch?v=odCeNLktDVY&t=2s", opened(app.tap(R.id.btn_user_manual_video)).getDataString());
        assertEquals("http://www.netaworld.org/about-neta", opened(app.tap(R.id.btn_neta)).getDataString());
    }

    @Test
    public void upgradeOffersThreePlansAndStaysUnpaid() {
        AppRun app = AppRun.start().online().tap(R.id.btn_upgrade);
        DialogFragment upgrade = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialogBox");
        upgrade.getView().findViewById(R.id.purchasebtn).performClick();
        app.idle();
        View plans = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("SubcriptionDialog")).getView();
        assertEquals("One month", ((TextView) plans.findViewById(R.id.monthSubscriptionTxt)).getText().toString());
        assertEquals("Six months", ((TextView) plans.findViewById(R.id.sixMonthSubscriptionTxt)).getText().toString());
        assertEquals("One year", ((TextView) plans.findViewById(R.id.oneYearSubscriptionTxt)).getText().toString());
        plans.findViewById(R.id.one_month).performClick();
        app.idle();
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag("SubcriptionDialog"));
        assertFalse(app.activity.subscriptionCheck(true));
    }

    @Test
    public void aboutShowsVersionPrivacyAndEula() {
        AppRun app = AppRun.start().online().tap(R.id.btn_about);
        assertEquals("About", app.header());
        View about = app.screen().getView();
        assertEquals("Application Version name: 1.0", ((TextView) about.findViewById(R.id.txt_version_name)).getText().toString());
        assertEquals("Application Version code: 1", ((TextView) about.findViewById(R.id.txt_version_number)).getText().toString());
        assertEquals("https://www.iubenda.com/privacy-policy/8001498", opened(app.tap(R.id.btn_user_manual)).getDataString());
        assertEquals("content://com.sysatra/files/EULA.pdf", opened(app.tap(R.id.btn_view_eula)).getDataString());
    }
}
