package com.sysatra;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.activities.MainActivity;
import com.sysatra.database.IU_DataBase;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app the way its host does: the launcher activity, its looper, taps on its views. */
public class AppRun {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final MainActivity activity;

    private AppRun(MainActivity activity) {
        this.activity = activity;
    }

    /** Starts MainActivity on a host set up as a device (Pictures folder, named networks) and lets its looper show the first screen. */
    public static AppRun start() {
        sd("Pictures").mkdirs(); // a device has it; the app's backup copy goes there
        AppRun run = new AppRun(Robolectric.buildActivity(MainActivity.class).setup().get());
        // AppDelegate.haveNetworkConnection reads the type names a device reports (the host leaves them null); the mobile one is connected
        ConnectivityManager cm = (ConnectivityManager) run.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo())
            ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        run.idle();
        return run;
    }

    /** Grants what MainActivity asks for and answers its request, as the system's dialog would. */
    public AppRun grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] results = new int[PERMISSIONS.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(10, PERMISSIONS, results);
        idle();
        return this;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public String header() {
        return ((TextView) activity.findViewById(R.id.txt_header)).getText().toString();
    }

    /** Taps a view of the shown screen (or of the header bar). */
    public AppRun tap(int id) {
        View v = view(id);
        if (v == null) v = activity.findViewById(id);
        v.performClick();
        idle();
        return this;
    }

    /** Taps row pos of a list on the shown screen (as its adapter makes it if not laid out): a view of the row, or the row itself (id 0). */
    public AppRun tapRow(int listId, int pos, int id) {
        idle();
        ListView list = view(listId);
        View row = pos < list.getChildCount() ? list.getChildAt(pos) : list.getAdapter().getView(pos, null, list);
        if (id != 0) row.findViewById(id).performClick();
        else list.performItemClick(row, pos, pos);
        idle();
        return this;
    }

    /** From Welcome: New Form, project row p, then location row l opens that location's certification list. */
    public AppRun openCertifications(int p, int l) {
        return tap(R.id.btn_new_form).tapRow(R.id.list_projects, p, R.id.ll_main).tapRow(R.id.list_projects, l, R.id.ll_main);
    }

    /** Seeds a project and its locations with the app's database, then taps Welcome -> New Form -> project -> last location. */
    public AppRun openLocation(String project, String... locations) {
        project(project, "0", locations);
        return openCertifications(db().FetchAllProjectList().size() - 1, locations.length - 1);
    }

    /** As openLocation, then taps "add" for a new form there. */
    public AppRun openNewForm(String project, String... locations) {
        return openLocation(project, locations).tap(R.id.img_add);
    }

    /** From Welcome: opens form row f of the certification list of location row l of project row p. */
    public AppRun openForm(int p, int l, int f) {
        return openCertifications(p, l).tapRow(R.id.list_projects_form, f, 0);
    }

    /** A file or folder on the host's external storage. */
    public static File sd(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** The app's database. */
    public static IU_DataBase db() {
        return new IU_DataBase(RuntimeEnvironment.getApplication());
    }

    /** Seeds a project (PlanGrid id pg, "0" for none) and its locations with the app's database; returns the project's id. */
    public static int project(String name, String pg, String... locations) {
        ProjectModel p = new ProjectModel();
        p.setPro_name(name);
        p.setProject_date("2026-01-01 10:00:00");
        p.setPlanGridProID(pg);
        int id = (int) db().UserProjectOperation(p);
        for (String l : locations) location(id, l);
        return id;
    }

    /** Seeds a location of project p with the app's database; returns its id. */
    public static int location(int p, String name) {
        LocationModel l = new LocationModel();
        l.setLoc_name(name);
        l.setLoc_date("2026-01-01 10:00:00");
        l.setLoc_project_id(p);
        return (int) db().UserLocationOperation(l);
    }

    /** Seeds form f (other fields as the caller set them) as customer's form at location l of project p, sort date day, with the app's database. */
    public static void form(FormModel f, int p, int l, String customer, String day, String notRepaired, String repaired) {
        f.setC_name(customer);
        f.setP_id(p);
        f.setLocId(l);
        f.setDate("Thu 01/01/26 10:00 AM");
        f.setCertficateSortDate(day);
        f.setNot_repaired(notRepaired);
        f.setRepaired(repaired);
        db().User_Operation(f);
    }

    /** The first column of a query on the backup copy Pictures/sysatraDemo.sqlite. */
    public static List<String> backup(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(sd("Pictures/sysatraDemo.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        db.close();
        return out;
    }

    /** A view of the shown screen. */
    public <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    /** Where a view stands across the screen, as "left-right". */
    public static String across(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0] + "-" + (at[0] + v.getWidth());
    }

    /** Each heading of the shown screen stands over its column of row (pairs of ids), and the Torqued heading on a line of its own. */
    public void assertHeadingsOver(View row, int... headingAndColumn) {
        for (int i = 0; i < headingAndColumn.length; i += 2)
            assertEquals(across(view(headingAndColumn[i])), across(row.findViewById(headingAndColumn[i + 1])));
        assertNotSame(view(R.id.txt_system).getParent(), view(R.id.txt_date).getParent());
    }

    /** The text of a view of the shown screen. */
    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Types s into a view of the shown screen. */
    public AppRun type(int id, String s) {
        ((TextView) view(id)).setText(s);
        return this;
    }

    /** Taps a view of the latest dialog. */
    public AppRun tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
        return this;
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the latest alert. */
    public AppRun answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
        return this;
    }

    /** The message of the latest alert. */
    public static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next started intent, unwrapped from its chooser. */
    public Intent opened() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? (Intent) i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }
}
