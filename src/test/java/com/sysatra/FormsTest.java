/*
 * Drives the certification list of one location through AppRun: creating, editing, sorting,
 * deleting and duplicating forms. Forms are seeded straight into the database with project 1 and a
 * location id, and the screens are then reached by tapping rows. rows() reads the customer name of
 * every list row through the adapter, so the assertions see the whole list and not just the rows
 * laid out. Each test starts its own app and keeps it in the app field.
 */
package com.sysatra;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.fragments.CertificationListFragment;
import com.sysatra.fragments.DuplicateFormPressureFragment;
import com.sysatra.fragments.PhotoPickerFragment;
import com.sysatra.models.FormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forms of one location: certification list, new form, edit, sort, delete, duplicate. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Set at the start of each test, either directly or through openForm, before any helper uses
     * it.
     */
    private AppRun app;

    @Test
    public void newFormIsSavedAndListed() {
        // photos 4-6 picked for an earlier form are forgotten when the list opens
        PhotoPickerFragment.finalImgUri4 = PhotoPickerFragment.finalImgUri5 = PhotoPickerFragment.finalImgUri6 = Uri.parse("file:///old.jpg");
        // grant answers the permission request so the camera and storage screens used later can
        // open.
        app = AppRun.start().grant();
        app.openLocation("Plant", "Room A");
        assertTrue(app.screen() instanceof CertificationListFragment);
        assertTrue(PhotoPickerFragment.finalImgUri4 == null && PhotoPickerFragment.finalImgUri5 == null && PhotoPickerFragment.finalImgUri6 == null);
        // Deleting the backup copy makes the count checked later reflect only the save done in
        // this test.
        AppRun.sd("Pictures/sysatraDemo.sqlite").delete();

        app.tap(R.id.img_add);
        assertEquals("New Form", app.header());
        app.type(R.id.edt_customer, "ACME").type(R.id.edt_panel, "MDP-1").type(R.id.edt_comments, "ok");
        // Saving the custom category with its name still empty must only show a toast and keep the
        // dialog open, so the next save can go through with "Solar".
        app.tap(R.id.btn_category).tapDialog(R.id.txt_create_new).tapDialog(R.id.btn_save);
        assertEquals("Please enter a process name", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_custom_name)).setText("Solar");
        app.tapDialog(R.id.btn_save);
        app.tap(R.id.image1); // the photo screen, and back: the chosen type stays
        app.activity.onBackPressed();
        app.idle();
        assertEquals("Solar", app.text(R.id.btn_category));
        // Torqued and passed are both tapped, and the stored form below is expected to hold "1"
        // for both not_repaired and repaired.
        app.tap(R.id.img_torqued).tap(R.id.img_passed).tap(R.id.btn_save);

        assertEquals("Form saved successfully !", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof CertificationListFragment);
        FormModel f = AppRun.db().FetchAllCertificationList(0, 1).get(0);
        assertEquals("ACME|MDP-1|ok|Solar|1|1|Room A|Plant", f.getC_name() + "|" + f.getPanel_type() + "|" + f.getComment() + "|"
                + f.getCategory_name() + "|" + f.getRepaired() + "|" + f.getNot_repaired() + "|" + f.getLocation() + "|" + f.getProject());
        assertEquals("ACME", rows().get(0));
        assertEquals("1", AppRun.backup("SELECT COUNT(*) FROM ElectricalTable").get(0));
        // A new form starts again at "Electrical", so the custom category chosen for the last form
        // does not carry over.
        assertEquals("Electrical", app.tap(R.id.img_add).text(R.id.btn_category));
    }

    /** Stores a form of location loc (project 1) with the app's database. */
    private static void seed(int loc, String customer, String panel, String notRepaired, String repaired, String sortDate) {
        // The single torque entry "T1" is what the duplicate test later looks for in a copy's
        // torque array.
        FormModel f = new FormModel();
        f.setPanel_type(panel);
        f.setCategory_name("Plumbing");
        f.setTorqArray("[{\"strTorq\":\"T1\"}]");
        f.setColor_code("T1<br/><br/>");
        AppRun.form(f, 1, loc, customer, sortDate, notRepaired, repaired);
    }

    /** Starts the app with one form (ACME) of "Room A" and opens it from the list, as a row tap does. */
    private void openForm() {
        app = AppRun.start().grant();
        // The form is seeded before its project and location exist. It names project 1 and
        // location 1, the ids the tests expect for Plant and Room A.
        seed(1, "ACME", "MDP-1", "0", "1", "2026-01-01 10:00:00");
        AppRun.project("Plant", "0", "Room A");
        // Project row 0, location row 0, then form row 0: the form seeded above.
        app.openForm(0, 0, 0);
    }

    @Test
    public void rowOpensFormAndSavesChange() {
        openForm();
        assertEquals("Edit Form", app.header());
        assertEquals("ACME|MDP-1|Plumbing", app.text(R.id.edt_customer) + "|" + app.text(R.id.edt_panel) + "|" + app.text(R.id.btn_category));
        // The seeded repaired value "1" must show as img_passed being selected.
        assertTrue(app.view(R.id.img_passed).isSelected());
        app.type(R.id.edt_customer, "ACME Ltd");
        // Controls is chosen, and the test then leaves for the additional photos screen and comes
        // back, so the save below checks that the choice survived that round trip.
        app.tap(R.id.btn_category).tapDialog(R.id.txt_controls).tap(R.id.btn_additional_photos);
        app.activity.onBackPressed(); // from the additional photos, the chosen type stays
        app.idle();
        app.tap(R.id.btn_save);
        assertEquals("[ACME Ltd]", rows().toString());
        FormModel f = AppRun.db().FetchAllCertificationList(0, 1).get(0);
        assertEquals("ACME Ltd|Controls", f.getC_name() + "|" + f.getCategory_name());
    }

    @Test
    public void headerKeysSortThisLocation() {
        app = AppRun.start().grant();
        // This form belongs to Room A, and the list opened below is Room B's, so "Other" must
        // never appear.
        seed(1, "Other", "X", "0", "0", "2026-01-03 10:00:00");
        // "Zeta" and "eta" sort in a different order with and without case: by character code
        // "Zeta" comes first, but ignoring case "eta" does. "bravo" and "Alpha" sort the same way
        // either way.
        seed(2, "bravo", "Zeta", "0", "1", "2026-01-02 10:00:00");
        seed(2, "Alpha", "eta", "1", "0", "2026-01-01 10:00:00");
        app.openLocation("Plant", "Room A", "Room B");
        app.assertHeadingsOver(((ListView) app.view(R.id.list_projects_form)).getChildAt(0), R.id.txt_date, R.id.txt_project_name,
                R.id.txt_customer, R.id.txt_customer, R.id.txt_system_category, R.id.txt_system, R.id.txt_status, R.id.img_status);
        // each header, then the sort icon (its direction alternates with each tap)
        String[] want = {"[Alpha, bravo]", "[Alpha, bravo]", "[Alpha, bravo]", "[Alpha, bravo]", "[bravo, Alpha]"};
        // keys[i] pairs with want[i]. Each pass taps one heading and then the sort icon once more,
        // so the direction depends on how many sort taps came before.
        int[] keys = {R.id.txt_date, R.id.txt_customer, R.id.txt_system, R.id.txt_status, R.id.txt_system_category};
        for (int i = 0; i < keys.length; i++) {
            app.tap(keys[i]).tap(R.id.img_sort);
            assertEquals(want[i], rows().toString());
        }
    }

    @Test
    public void reusedRowShowsNoEarlierName() {
        app = AppRun.start().grant();
        seed(1, "ACME", "MDP-1", "0", "0", "2026-01-02 10:00:00");
        seed(1, null, null, "0", "0", "2026-01-01 10:00:00");
        app.openLocation("Plant", "Room A");
        // The test relies on row reuse: the view that showed ACME now shows the unnamed form, so
        // its null fields must clear the old text.
        app.tap(R.id.txt_customer).tap(R.id.img_sort).tap(R.id.img_sort); // ascending: the unnamed form takes ACME's row
        View top = ((ListView) app.view(R.id.list_projects_form)).getChildAt(0);
        assertEquals("|", ((TextView) top.findViewById(R.id.txt_customer)).getText() + "|" + ((TextView) top.findViewById(R.id.txt_system)).getText());
    }

    @Test
    public void moreOptionsDeletesAfterConfirmation() {
        openForm();
        // Beta is seeded while the form is open, so it is already in the list when the list
        // returns after the delete.
        seed(1, "Beta", "MDP-2", "0", "1", "2026-01-02 10:00:00");
        app.tap(R.id.btn_more_option).tapDialog(R.id.btn_delete);
        assertEquals("Are you sure you want to delete the Form", AppRun.alert());
        app.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Form deleted successfully !", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof CertificationListFragment);
        assertEquals(1, AppRun.db().FetchAllCertificationList(0, 1).size());

        app.tapRow(R.id.list_projects_form, 0, 0);
        app.tap(R.id.btn_more_option).tapDialog(R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm is clicked without idling, and the activity is recreated at once. The
        // two-second idle that follows covers the one-second wait, and the second form must still
        // end up deleted.
        app.activity.recreate(); // the device turned within the second the list waits
        app.idle();
        assertEquals(0, AppRun.db().FetchAllCertificationList(0, 1).size());
    }

    @Test
    public void moreOptionsDuplicatesWithAndWithoutTorque() {
        openForm();
        int[] buttons = {R.id.btn_duplicate_with_torque, R.id.btn_duplicate_no_torque};
        for (int i = 0; i < 2; i++) {
            // From the second pass on, the screen is the list again, so ACME's row is found by
            // name because the copies change the order.
            if (i > 0) app.tapRow(R.id.list_projects_form, rows().indexOf("ACME"), 0);
            app.tap(R.id.btn_more_option).tapDialog(buttons[i]);
            assertTrue(app.screen() instanceof DuplicateFormPressureFragment);
            assertEquals("Add Duplicate Form", app.header());
            assertEquals("ACME|MDP-1|Plumbing", app.text(R.id.edt_customer) + "|" + app.text(R.id.edt_panel) + "|" + app.text(R.id.btn_category));
            RecyclerView torque = app.view(R.id.listCode);
            // Copying with torque keeps the one seeded entry; copying without it gives an empty
            // torque list.
            assertEquals(1 - i, torque.getAdapter().getItemCount());
            app.type(R.id.edt_customer, "Copy" + i);
            app.tap(R.id.btn_save);
            assertTrue(app.screen() instanceof CertificationListFragment);
            // selectMaxIdData is taken as the newest row, which is the copy just saved, still at
            // location 1.
            FormModel copy = AppRun.db().selectMaxIdData();
            assertEquals("Copy" + i + "|1|" + (i == 0), copy.getC_name() + "|" + copy.getLocId() + "|" + copy.getTorqArray().contains("T1"));
        }
        // The original plus one copy from each pass gives 3 rows.
        assertEquals(3, rows().size());
        app.tap(R.id.img_add); // a new form after a duplicate's save
        assertEquals("New Form", app.header());
    }

    /** Customer names of the rows shown in the certification list. */
    private ArrayList<String> rows() {
        ListView list = app.view(R.id.list_projects_form);
        ArrayList<String> names = new ArrayList<>();
        // getView is called with no view to reuse, so every row is built fresh, including rows
        // that are not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_customer)).getText().toString());
        return names;
    }
}
