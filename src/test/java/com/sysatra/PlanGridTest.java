/*
 * Runs project linking, sign-in and certificate upload through the app's screens against a local
 * PlanGridServer seeded in @Before with two projects and stopped in @After. Sign-in is driven by
 * building the WebviewActivity from the intent the app launched, handing its WebViewClient
 * finished-page URLs, and passing that activity's result back to the app. Server answers come back
 * asynchronously, so waitFor idles the main looper between short sleeps until a condition holds,
 * and started() uses it to pick out a launched activity by predicate. send() seeds a linked
 * project and form, stores a token and walks to the sign-and-email screen before tapping send.
 */
package com.sysatra;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.activities.WebviewActivity;
import com.sysatra.fragments.DuplicateFormPressureFragment;
import com.sysatra.fragments.LocationFragment;
import com.sysatra.fragments.ProjectFragment;
import com.sysatra.fragments.Sign_Email_Fragment;
import com.sysatra.models.FormModel;
import com.sysatra.models.ProjectModel;
import com.sysatra.shared_preferences.CECA_SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import plangrid.PlanGridServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PlanGrid jobs through the screens, against the stand-in server (stubs/plangrid) that the run points io.plangrid.com at. */
@RunWith(RobolectricTestRunner.class)
public class PlanGridTest {
    /**
     * Created fresh for every test in startServer and stopped in stopServer, so uploads never
     * carry over between tests.
     */
    private PlanGridServer server;

    @Before
    public void startServer() throws Exception {
        // In these tests tok-1 is the token the server accepts; any other, such as "stale", is
        // refused.
        server = new PlanGridServer(new File("target/plangrid.p12"), "plangrid", "tok-1");
        server.addProject("p-1", "Tower", "1 Main St", "Leeds", "WY", "LS1 1AA", "UK");
        // Depot has only city and country, while Tower has every address part filled in.
        server.addProject("p-2", "Depot", null, "York", null, null, "UK");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newProjectLinkedAfterSignIn() {
        // No stored token, so linking must go through sign-in first.
        linkNewProject(null);
    }

    @Test
    public void refusedTokenOnLinkingAsksSignInAgain() {
        // The stored token is refused by the server, after which the app asks to sign in again and
        // linking still completes.
        linkNewProject("stale");
    }

    @Test
    public void refusedSignInShowsItsError() {
        AppRun app = addLinkedProject(null);
        // The second page's fragment carries the error, and its value becomes the alert text.
        signInPages(app, "https://io.plangrid.com/oauth/error", "http://redirect.example/#error=access_denied&state=YOUR_STATE");
        assertEquals("access_denied", AppRun.alert());
    }

    /** With the token stored (or none), adds "Site A" and answers Yes to linking it. */
    private static AppRun addLinkedProject(String stored) {
        AppRun app = AppRun.start().grant();
        // The token is stored before the flow starts, so the app tries it before asking to sign
        // in.
        if (stored != null) new CECA_SharedPreferences(app.activity).putTokenStringValue(stored);
        app.tap(R.id.btn_new_form).tap(R.id.img_add);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_project_name)).setText("Site A");
        // BUTTON_POSITIVE answers Yes to linking the new project.
        return app.tapDialog(R.id.btn_create).answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** As addLinkedProject, then signs in and picks Depot from PlanGrid's projects. */
    private void linkNewProject(String stored) {
        AppRun app = addLinkedProject(stored);
        signIn(app, "tok-1");
        // The project picker is a dialog fragment found by tag, shown only once the server's
        // project list has arrived.
        waitFor(app, () -> app.activity.getSupportFragmentManager().findFragmentByTag("ProjectSelectDialoge") != null);

        RecyclerView list = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("ProjectSelectDialoge"))
                .getDialog().findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getChildCount());
        // Tower's address parts are joined by commas with no spaces.
        assertEquals("1 Main St,Leeds,WY,LS1 1AA,UK", ((TextView) list.getChildAt(0).findViewById(R.id.txt_projectlocation)).getText().toString());
        View depot = list.getChildAt(1);
        assertEquals("Depot", ((TextView) depot.findViewById(R.id.txt_projectname)).getText().toString());
        depot.findViewById(R.id.listProject).performClick();
        app.idle();

        // The local project keeps its own name and stores the chosen project's id, p-2.
        ProjectModel saved = AppRun.db().FetchAllProjectList().get(0);
        assertEquals("Site A", saved.getPro_name());
        assertEquals("p-2", saved.getPlanGridProID());
        TextView row = app.view(R.id.txt_project_name);
        assertEquals("Site A", row.getText().toString());
        // A linked project's row is tinted blue_project.
        assertEquals(app.activity.getResources().getColor(R.color.blue_project), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void linkedProjectAsksSignInFirst() {
        AppRun app = AppRun.start().grant();
        seed();
        // Opening a linked project asks for sign-in before its locations appear.
        app.tap(R.id.btn_new_form).tap(R.id.ll_main);
        assertTrue(app.screen() instanceof ProjectFragment);
        // The first page is on the wrong host and the second has a mismatched state; both are
        // ignored, and only the third, from the redirect with YOUR_STATE, is taken.
        signInPages(app, "https://elsewhere.example/#access_token=forged&token_type=bearer&state=YOUR_STATE",
                "http://redirect.example/#access_token=forged&token_type=bearer&state=OTHER",
                "http://redirect.example/#access_token=tok-1&token_type=bearer&state=YOUR_STATE");
        assertTrue(app.screen() instanceof LocationFragment);
        assertEquals("tok-1", new CECA_SharedPreferences(app.activity).getTokenStringValue());
    }

    @Test
    public void certificateUploadedBeforeEmail() throws Exception {
        AppRun app = send("tok-1", false);
        started(app, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        assertEquals(1, server.uploads.size());
        String name = server.uploads.keySet().iterator().next();
        // Upload names are the project id, a slash, then the file name.
        assertTrue(name.startsWith("p-1/Room_ACME_"));
        // substring(4) drops the four characters "p-1/" to get the local PDF's name.
        File pdf = AppRun.sd("Dir/" + name.substring(4));
        // The server received the exact bytes of the generated PDF.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), server.uploads.get(name));
    }

    @Test
    public void duplicateUploadsToItsProject() {
        // The duplicate goes to the same project, p-1, as the form it copies.
        AppRun app = send("tok-1", true);
        started(app, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        assertEquals(1, server.uploads.size());
        assertTrue(server.uploads.keySet().iterator().next().startsWith("p-1/Room_ACME_"));
    }

    @Test
    public void refusedUploadStillOffersEmail() {
        AppRun app = send("stale", false);
        // The refusal arrives asynchronously, so the alert is awaited before being read.
        waitFor(app, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Authorization token does not exist.", AppRun.alert());
        // Dismissing the alert still leads on to the e-mail chooser.
        app.answer(AlertDialog.BUTTON_POSITIVE);
        started(app, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        assertTrue(server.uploads.isEmpty());
    }

    @Test
    public void unreachableUploadStillOffersEmail() {
        // Stopped before sending, so the upload cannot connect.
        server.stop();
        AppRun app = send("tok-1", false);
        started(app, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        assertEquals("Certificate was not uploaded.", ShadowToast.getTextOfLatestToast());
    }

    /** A project linked to PlanGrid's p-1, with a location and a form. */
    private static void seed() {
        // The project is linked to p-1, the id that upload names begin with.
        AppRun.project("Plant", "p-1", "Room 1");
        FormModel form = new FormModel();
        form.setLocation("Room 1");
        form.setProject("Plant");
        form.setComment("Checked");
        form.setPanel_type("MDP");
        form.setTorqArray("[]");
        AppRun.form(form, 1, 1, "ACME", "2026-01-01 10:00:00", "1", "1");
    }

    /** Signed in with the token, opens the seeded form (or its duplicate), goes on to sign and e-mail, signs and taps send. */
    private static AppRun send(String token, boolean duplicate) {
        AppRun app = AppRun.start().grant();
        seed();
        new CECA_SharedPreferences(app.activity).putTokenStringValue(token);
        // Opens the first seeded form through the project and location lists.
        app.openForm(0, 0, 0);
        if (duplicate) {
            app.tap(R.id.btn_more_option).tapDialog(R.id.btn_duplicate_no_torque);
            assertTrue(app.screen() instanceof DuplicateFormPressureFragment);
        }
        // Cancel on the form leads on to the sign-and-email screen.
        app.tap(R.id.btn_cancel);
        assertTrue(app.screen() instanceof Sign_Email_Fragment);
        // Calls the fragment's static OK listener directly with a name, a date and a blank 200x60
        // bitmap.
        Sign_Email_Fragment.okButtonClickListener.OkBtnClick("Eng. Jo Bloggs", "01/01/2026", Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        app.idle();
        // The at-sign starts the upload, and the chooser for e-mail follows it.
        app.tap(R.id.img_at_sign);
        return app;
    }

    /** The sign-in page's redirect with a token, handed to WebviewActivity's client as the page would. */
    private static void signIn(AppRun app, String token) {
        // state=YOUR_STATE is the value the app accepts; a different state is ignored.
        signInPages(app, "http://redirect.example/#access_token=" + token + "&token_type=bearer&state=YOUR_STATE");
    }

    /** Hands WebviewActivity's client these finished pages in turn; each but the last leaves the sign-in open. */
    private static void signInPages(AppRun app, String... pages) {
        ShadowActivity.IntentForResult started = started(app, i -> i.getComponent() != null && i.getComponent().getClassName().equals(WebviewActivity.class.getName()));
        // setup() takes the activity through create, start and resume, so its WebView and client
        // are in place.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, started.intent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        for (String page : pages) {
            // Any page before the last that finished the activity would fail here, naming the
            // page.
            assertFalse(page, web.isFinishing());
            shadowOf(view).getWebViewClient().onPageFinished(view, page);
        }
        // The app receives whatever result code and intent the sign-in activity set when it
        // finished.
        shadowOf(app.activity).receiveResult(started.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        app.idle();
    }

    /** Waits for an activity started for a result (passing over the others started on the way) and takes it. */
    private static ShadowActivity.IntentForResult started(AppRun app, Predicate<Intent> wanted) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(app, () -> {
            // Drains the queue of started activities, dropping each one the predicate rejects; the
            // dropped ones are consumed and cannot be fetched later.
            while (found[0] == null && (found[0] = shadowOf(app.activity).getNextStartedActivityForResult()) != null) {
                if (!wanted.test(found[0].intent)) found[0] = null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Volley answers on its own threads and delivers on the main looper: idle it until the answer is in. */
    private static void waitFor(AppRun app, BooleanSupplier done) {
        // At most 200 rounds of 50 ms, about ten seconds, before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            app.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test if the condition never became true within the limit.
        assertTrue(done.getAsBoolean());
    }
}
