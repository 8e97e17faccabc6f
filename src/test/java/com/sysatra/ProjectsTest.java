package com.sysatra;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.electrical.R;
import com.sysatra.database.IU_DataBase;
import com.sysatra.fragments.CertificationListFragment;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;
import com.sysatra.models.ProjectModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Projects and their locations through Welcome -> New Form -> ProjectFragment -> LocationFragment;
 * each change is checked in the list, the database and the backup copy Pictures/sysatraDemo.sqlite.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    private AppRun app;
    private IU_DataBase data;

    @Before
    public void setUp() {
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs(); // as on a device
        data = new IU_DataBase(RuntimeEnvironment.getApplication());
    }

    /** Starts the app and opens the project list from Welcome's "New Form". */
    private void openProjects() {
        app = AppRun.start().grant();
        app.tap(R.id.btn_new_form);
    }

    private int project(String name) {
        ProjectModel p = new ProjectModel();
        p.setPro_name(name);
        p.setProject_date("2026-01-01 10:00:00");
        return (int) data.UserProjectOperation(p);
    }

    private int location(int projectId, String name) {
        LocationModel l = new LocationModel();
        l.setLoc_name(name);
        l.setLoc_date("2026-01-01 10:00:00");
        l.setLoc_project_id(projectId);
        return (int) data.UserLocationOperation(l);
    }

    /** Names shown by the list of the current screen. */
    private List<String> rows() {
        app.idle();
        ListView list = app.screen().getView().findViewById(R.id.list_projects);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_project_name)).getText().toString());
        return names;
    }

    private boolean emptyTextShown() {
        return app.screen().getView().findViewById(R.id.txt_no_project).getVisibility() == View.VISIBLE;
    }

    /** Types a name in the name dialog that is shown and taps its button. */
    private void enterName(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_project_name)).setText(name);
        d.findViewById(R.id.btn_create).performClick();
        app.idle();
    }

    /** Answers the alert that is shown. */
    private void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        app.idle();
    }

    /** Swipes row i open, taps its delete icon and answers the confirmation. */
    private void swipeDelete(int i, int which) {
        app.idle();
        ListView list = app.screen().getView().findViewById(R.id.list_projects);
        ((SwipeLayout) list.getChildAt(i).findViewById(R.id.swipe)).open(false);
        app.tapRow(R.id.list_projects, i, R.id.img_c_delete);
        answer(which);
    }

    /** The first column of a query on the backup copy. */
    private List<String> backup(String sql) {
        File f = new File(Environment.getExternalStorageDirectory(), "Pictures/sysatraDemo.sqlite");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        db.close();
        return out;
    }

    @Test
    public void listShowsProjectsOrEmptyText() {
        openProjects();
        assertEquals("Project", app.header());
        assertTrue(emptyTextShown());
        project("Plant");
        app.activity.onBackPressed();
        app.tap(R.id.btn_new_form);
        assertEquals(asList("Plant"), rows());
        assertFalse(emptyTextShown());
    }

    @Test
    public void addAnsweringNoSavesLocally() {
        openProjects();
        app.tap(R.id.img_add);
        enterName("Plant");
        answer(BUTTON_NEGATIVE);
        assertEquals(asList("Plant"), rows());
        assertFalse(emptyTextShown());
        assertEquals("0", data.FetchAllProjectList().get(0).getPlanGridProID());
        assertEquals(asList("Plant"), backup("SELECT project_name FROM ProjectTable"));
    }

    @Test
    public void blankProjectNameIsRefused() {
        openProjects();
        app.tap(R.id.img_add);
        enterName("  ");
        assertEquals("Please enter a project name.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data.FetchAllProjectList().size());
    }

    @Test
    public void existingProjectNameIsRefused() {
        project("Plant");
        openProjects();
        app.tap(R.id.img_add);
        enterName("Plant");
        assertEquals("Project name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("Plant"), rows());
    }

    /** The rename runs through to the project's forms. */
    @Test
    public void renameFromEditIconReachesForms() {
        int p = project("Plant");
        int l = location(p, "Room");
        FormModel f = new FormModel();
        f.setC_name("ACME");
        f.setProject("Plant");
        f.setP_id(p);
        f.setLocId(l);
        data.User_Operation(f);
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.edit_img);
        enterName("Factory");
        assertEquals(asList("Factory"), rows());
        assertEquals("Factory", data.FetchAllCertificationList(p, l).get(0).getProject());
        assertEquals(asList("Factory"), backup("SELECT project FROM ElectricalTable"));
        assertEquals(asList("Factory"), backup("SELECT project_name FROM ProjectTable"));
    }

    /** Deleting a project takes its own locations (loc_project_id), not the location whose id equals the project's. */
    @Test
    public void deleteFromSwipeTakesItsLocations() {
        int plant = project("Plant");
        int office = project("Office");
        location(office, "Office room");
        location(plant, "Plant room");
        openProjects();
        swipeDelete(0, BUTTON_NEGATIVE);
        assertEquals(asList("Plant", "Office"), rows());
        swipeDelete(0, BUTTON_POSITIVE);
        assertEquals(asList("Office"), rows());
        assertEquals(asList("Office"), backup("SELECT project_name FROM ProjectTable"));
        assertEquals(asList("Office room"), backup("SELECT loc_name FROM LocationTable"));
    }

    @Test
    public void locationListShowsLocationsOrEmptyText() {
        project("Plant");
        location(project("Office"), "Office room");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        assertEquals("Location", app.header());
        assertTrue(emptyTextShown());
        app.activity.onBackPressed();
        app.tapRow(R.id.list_projects, 1, R.id.ll_main);
        assertEquals(asList("Office room"), rows());
        assertFalse(emptyTextShown());
        assertEquals("Office", ((TextView) app.screen().getView().findViewById(R.id.txt_project)).getText().toString());
    }

    @Test
    public void addLocationRefusesBlankName() {
        int p = project("Plant");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        app.tap(R.id.img_add);
        enterName(" ");
        assertEquals("Please enter a Panel/ Equip. location name.", ShadowToast.getTextOfLatestToast());
        enterName("Panel A");
        assertEquals(asList("Panel A"), rows());
        assertEquals(asList("Panel A"), backup("SELECT loc_name FROM LocationTable WHERE loc_project_id = " + p));
    }

    @Test
    public void renameLocationFromEditIcon() {
        location(project("Plant"), "Panel A");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        app.tapRow(R.id.list_projects, 0, R.id.edit_img);
        enterName("Panel B");
        assertEquals(asList("Panel B"), rows());
        assertEquals(asList("Panel B"), backup("SELECT loc_name FROM LocationTable"));
    }

    @Test
    public void deleteLocationFromSwipe() {
        int p = project("Plant");
        location(p, "Panel A");
        location(p, "Panel B");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        swipeDelete(0, BUTTON_POSITIVE);
        assertEquals(asList("Panel B"), rows());
        assertEquals(asList("Panel B"), backup("SELECT loc_name FROM LocationTable"));
    }

    @Test
    public void locationOpensItsCertificationList() {
        int p = project("Plant");
        location(p, "Panel A");
        int b = location(p, "Panel B");
        app = AppRun.start().grant().openCertifications(0, 1);
        assertTrue(app.screen() instanceof CertificationListFragment);
        assertEquals("Certifications", app.header());
        assertEquals(b, ((LocationModel) app.screen().getArguments().getParcelable("LOCATION_MODEL")).getLocTableID());
    }
}
