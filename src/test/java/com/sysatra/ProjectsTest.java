/*
 * Drives the project and location screens through Robolectric and checks each change in three
 * places: the visible list, the app's database from AppRun.db(), and SQL queries on the backup
 * copy. Each test builds its own AppRun with openProjects or start().grant(), and seeds rows with
 * AppRun.project, location and form either before or after the screen opens. Rows seeded after
 * opening only show once the list is reopened. Both screens use the list_projects,
 * txt_project_name and txt_no_project ids, so rows, enterName and swipeDelete work on whichever
 * screen is current.
 */
package com.sysatra;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.electrical.R;
import com.sysatra.fragments.CertificationListFragment;
import com.sysatra.models.FormModel;
import com.sysatra.models.LocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    /**
     * Set by openProjects or by a test's own start call; every helper reads it, so no helper may
     * run before one of these.
     */
    private AppRun app;

    /** Starts the app and opens the project list from Welcome's "New Form". */
    private void openProjects() {
        app = AppRun.start().grant();
        app.tap(R.id.btn_new_form);
    }

    /** Names shown by the list of the current screen. */
    private List<String> rows() {
        // Settles pending work first so the list has built its row views; only child views are
        // read, so rows not laid out would be missed.
        app.idle();
        ListView list = app.view(R.id.list_projects);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_project_name)).getText().toString());
        return names;
    }

    /**
     * The tests expect this text to be visible only while the list has no rows, and
     * listShowsProjectsOrEmptyText checks both cases.
     */
    private boolean emptyTextShown() {
        return app.view(R.id.txt_no_project).getVisibility() == View.VISIBLE;
    }

    /** Types a name in the name dialog that is shown and taps its button. */
    private void enterName(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_project_name)).setText(name);
        // One dialog and button id serve project and location names, for adding and for renaming.
        app.tapDialog(R.id.btn_create);
    }

    /** Swipes row i open, taps its delete icon and answers the confirmation. */
    private void swipeDelete(int i, int which) {
        app.idle();
        ListView list = app.view(R.id.list_projects);
        ((SwipeLayout) list.getChildAt(i).findViewById(R.id.swipe)).open(false);
        app.tapRow(R.id.list_projects, i, R.id.img_c_delete);
        // which is a DialogInterface button: BUTTON_NEGATIVE keeps the row and BUTTON_POSITIVE
        // deletes it, as deleteFromSwipeTakesItsLocations shows.
        app.answer(which);
    }

    @Test
    public void listShowsProjectsOrEmptyText() {
        openProjects();
        assertEquals("Project", app.header());
        assertTrue(emptyTextShown());
        // Seeded while the list is already showing, so the list only picks it up after going back
        // and tapping New Form again.
        AppRun.project("Plant", "0");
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
        // Even a negative answer to the follow-up question saves the project, with plan-grid id
        // "0" in the database and a row in the backup.
        app.answer(BUTTON_NEGATIVE);
        assertEquals(asList("Plant"), rows());
        assertFalse(emptyTextShown());
        assertEquals("0", AppRun.db().FetchAllProjectList().get(0).getPlanGridProID());
        assertEquals(asList("Plant"), AppRun.backup("SELECT project_name FROM ProjectTable"));
    }

    @Test
    public void blankProjectNameIsRefused() {
        openProjects();
        app.tap(R.id.img_add);
        // Spaces only, so the name counts as blank and nothing reaches the database.
        enterName("  ");
        assertEquals("Please enter a project name.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppRun.db().FetchAllProjectList().size());
    }

    @Test
    public void existingProjectNameIsRefused() {
        AppRun.project("Plant", "0");
        openProjects();
        app.tap(R.id.img_add);
        // Same name as the seeded project; the list still holds a single row.
        enterName("Plant");
        assertEquals("Project name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("Plant"), rows());
    }

    /** The rename runs through to the project's forms. */
    @Test
    public void renameFromEditIconReachesForms() {
        int p = AppRun.project("Plant", "0");
        int l = AppRun.location(p, "Room");
        FormModel f = new FormModel();
        f.setProject("Plant");
        // The form stores the project name as text "Plant", so the rename has a second copy of the
        // old name to update.
        AppRun.form(f, p, l, "ACME", "2026-01-01 10:00:00", "1", "1");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.edit_img);
        enterName("Factory");
        assertEquals(asList("Factory"), rows());
        // The rename must rewrite the name in ElectricalTable as well as ProjectTable, in both the
        // database and the backup.
        assertEquals("Factory", AppRun.db().FetchAllCertificationList(p, l).get(0).getProject());
        assertEquals(asList("Factory"), AppRun.backup("SELECT project FROM ElectricalTable"));
        assertEquals(asList("Factory"), AppRun.backup("SELECT project_name FROM ProjectTable"));
    }

    /** Deleting a project takes its own locations (loc_project_id), not the location whose id equals the project's. */
    @Test
    public void deleteFromSwipeTakesItsLocations() {
        int plant = AppRun.project("Plant", "0");
        int office = AppRun.project("Office", "0");
        // Office's location is inserted first so it gets the lower location id, the one matching
        // Plant's project id when both tables number alike; deleting by location id instead of
        // loc_project_id would remove Office room.
        AppRun.location(office, "Office room");
        AppRun.location(plant, "Plant room");
        openProjects();
        // Row 0 is Plant, as the order asserted next shows; the negative answer leaves both rows.
        swipeDelete(0, BUTTON_NEGATIVE);
        assertEquals(asList("Plant", "Office"), rows());
        swipeDelete(0, BUTTON_POSITIVE);
        assertEquals(asList("Office"), rows());
        assertEquals(asList("Office"), AppRun.backup("SELECT project_name FROM ProjectTable"));
        assertEquals(asList("Office room"), AppRun.backup("SELECT loc_name FROM LocationTable"));
    }

    @Test
    public void locationListShowsLocationsOrEmptyText() {
        AppRun.project("Plant", "0");
        // Arguments after the plan-grid id are location names seeded under that project.
        AppRun.project("Office", "0", "Office room");
        openProjects();
        // Tapping the row body ll_main opens that project's locations; Plant has none, so the
        // empty text shows.
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        assertEquals("Location", app.header());
        assertTrue(emptyTextShown());
        app.activity.onBackPressed();
        app.tapRow(R.id.list_projects, 1, R.id.ll_main);
        assertEquals(asList("Office room"), rows());
        assertFalse(emptyTextShown());
        // The location screen names its project in txt_project.
        assertEquals("Office", app.text(R.id.txt_project));
    }

    @Test
    public void addLocationRefusesBlankName() {
        int p = AppRun.project("Plant", "0");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        app.tap(R.id.img_add);
        enterName(" ");
        assertEquals("Please enter a Panel/ Equip. location name.", ShadowToast.getTextOfLatestToast());
        // enterName reads the latest dialog again, and that dialog still takes the name after the
        // blank one is refused.
        enterName("Panel A");
        assertEquals(asList("Panel A"), rows());
        // The new location is stored against project p through loc_project_id.
        assertEquals(asList("Panel A"), AppRun.backup("SELECT loc_name FROM LocationTable WHERE loc_project_id = " + p));
    }

    @Test
    public void renameLocationFromEditIcon() {
        AppRun.project("Plant", "0", "Panel A");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        // This is row 0 of the location list now, because both screens use the list_projects id.
        app.tapRow(R.id.list_projects, 0, R.id.edit_img);
        enterName("Panel B");
        assertEquals(asList("Panel B"), rows());
        assertEquals(asList("Panel B"), AppRun.backup("SELECT loc_name FROM LocationTable"));
    }

    @Test
    public void deleteLocationFromSwipe() {
        AppRun.project("Plant", "0", "Panel A", "Panel B");
        openProjects();
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        // Row 0 is Panel A, so Panel B is left in the list and the backup.
        swipeDelete(0, BUTTON_POSITIVE);
        assertEquals(asList("Panel B"), rows());
        assertEquals(asList("Panel B"), AppRun.backup("SELECT loc_name FROM LocationTable"));
    }

    @Test
    public void locationOpensItsCertificationList() {
        int p = AppRun.project("Plant", "0");
        AppRun.location(p, "Panel A");
        int b = AppRun.location(p, "Panel B");
        // openCertifications(0, 1) picks project row 0 and location row 1, which is Panel B, whose
        // id b must arrive in the screen's LOCATION_MODEL argument.
        app = AppRun.start().grant().openCertifications(0, 1);
        assertTrue(app.screen() instanceof CertificationListFragment);
        assertEquals("Certifications", app.header());
        assertEquals(b, ((LocationModel) app.screen().getArguments().getParcelable("LOCATION_MODEL")).getLocTableID());
    }
}
