package com.sysatra;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.database.IU_DataBase;
import com.sysatra.fragments.CertificationListFragment;
import com.sysatra.fragments.DuplicateFormPressureFragment;
import com.sysatra.fragments.PhotoPickerFragment;
import com.sysatra.models.FormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forms of one location: certification list, new form, edit, sort, delete, duplicate. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    private AppRun app;

    /** Starts the app; the device's Pictures folder holds the database's backup copy. */
    private void start() {
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        app = AppRun.start().grant();
    }

    private IU_DataBase db() {
        return new IU_DataBase(app.activity);
    }

    private void type(int id, String text) {
        ((TextView) app.screen().getView().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) app.screen().getView().findViewById(id)).getText().toString();
    }

    private static void tapIn(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    @Test
    public void newFormIsSavedAndListed() {
        // photos 4-6 picked for an earlier form are forgotten when the list opens
        PhotoPickerFragment.finalImgUri4 = PhotoPickerFragment.finalImgUri5 = PhotoPickerFragment.finalImgUri6 = Uri.parse("file:///old.jpg");
        start();
        app.openLocation("Plant", "Room A");
        assertTrue(app.screen() instanceof CertificationListFragment);
        assertTrue(PhotoPickerFragment.finalImgUri4 == null && PhotoPickerFragment.finalImgUri5 == null && PhotoPickerFragment.finalImgUri6 == null);
        File backup = new File(Environment.getExternalStorageDirectory(), "Pictures/sysatraDemo.sqlite");
        backup.delete();

        app.tap(R.id.img_add);
        assertEquals("New Form", app.header());
        type(R.id.edt_customer, "ACME");
        type(R.id.edt_panel, "MDP-1");
        type(R.id.edt_comments, "ok");
        app.tap(R.id.btn_category);
        tapIn(ShadowDialog.getLatestDialog(), R.id.txt_create_new);
        Dialog name = ShadowDialog.getLatestDialog();
        tapIn(name, R.id.btn_save);
        assertEquals("Please enter a process name", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.edt_custom_name)).setText("Solar");
        tapIn(name, R.id.btn_save);
        app.tap(R.id.img_torqued).tap(R.id.img_passed).tap(R.id.btn_save);

        assertEquals("Form saved successfully !", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof CertificationListFragment);
        FormModel f = db().FetchAllCertificationList(0, 1).get(0);
        assertEquals("ACME|MDP-1|ok|Solar|1|1|Room A|Plant", f.getC_name() + "|" + f.getPanel_type() + "|" + f.getComment() + "|"
                + f.getCategory_name() + "|" + f.getRepaired() + "|" + f.getNot_repaired() + "|" + f.getLocation() + "|" + f.getProject());
        assertEquals("ACME", rows().get(0));
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(copy, "ElectricalTable"));
        copy.close();
    }

    /** Stores a form of location loc (project 1) with the app's database. */
    private void seed(int loc, String customer, String panel, String notRepaired, String repaired, String sortDate) {
        FormModel f = new FormModel();
        f.setC_name(customer);
        f.setPanel_type(panel);
        f.setNot_repaired(notRepaired);
        f.setRepaired(repaired);
        f.setCertficateSortDate(sortDate);
        f.setDate("Thu 01/01/26 10:00 AM");
        f.setCategory_name("Plumbing");
        f.setP_id(1);
        f.setLocId(loc);
        f.setTorqArray("[{\"strTorq\":\"T1\"}]");
        f.setColor_code("T1<br/><br/>");
        db().User_Operation(f);
    }

    /** Opens the only form of "Room A" from the list, as a row tap does. */
    private void openForm() {
        app.openLocation("Plant", "Room A");
        app.tapRow(R.id.list_projects_form, 0, 0);
    }

    @Test
    public void rowOpensFormAndSavesChange() {
        start();
        seed(1, "ACME", "MDP-1", "0", "1", "2026-01-01 10:00:00");
        openForm();
        assertEquals("Edit Form", app.header());
        assertEquals("ACME|MDP-1|Plumbing", text(R.id.edt_customer) + "|" + text(R.id.edt_panel) + "|" + text(R.id.btn_category));
        assertTrue(app.screen().getView().findViewById(R.id.img_passed).isSelected());
        type(R.id.edt_customer, "ACME Ltd");
        app.tap(R.id.btn_save);
        assertEquals("[ACME Ltd]", rows().toString());
        assertEquals("ACME Ltd", db().FetchAllCertificationList(0, 1).get(0).getC_name());
    }

    @Test
    public void headerKeysSortThisLocation() {
        start();
        seed(1, "Other", "X", "0", "0", "2026-01-03 10:00:00");
        seed(2, "bravo", "Zeta", "0", "1", "2026-01-02 10:00:00");
        seed(2, "Alpha", "eta", "1", "0", "2026-01-01 10:00:00");
        app.openLocation("Plant", "Room A", "Room B");
        // each header, then the sort icon (its direction alternates with each tap)
        String[] want = {"[Alpha, bravo]", "[Alpha, bravo]", "[Alpha, bravo]", "[Alpha, bravo]", "[bravo, Alpha]"};
        int[] keys = {R.id.txt_date, R.id.txt_customer, R.id.txt_system, R.id.txt_status, R.id.txt_system_category};
        for (int i = 0; i < keys.length; i++) {
            app.tap(keys[i]).tap(R.id.img_sort);
            assertEquals(want[i], rows().toString());
        }
    }

    @Test
    public void moreOptionsDeletesAfterConfirmation() {
        start();
        seed(1, "ACME", "MDP-1", "0", "1", "2026-01-01 10:00:00");
        openForm();
        app.tap(R.id.btn_more_option);
        tapIn(ShadowDialog.getLatestDialog(), R.id.btn_delete);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete the Form", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals("Form deleted successfully !", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof CertificationListFragment);
        assertEquals(0, db().FetchAllCertificationList(0, 1).size());
    }

    @Test
    public void moreOptionsDuplicatesWithAndWithoutTorque() {
        start();
        seed(1, "ACME", "MDP-1", "0", "1", "2026-01-01 10:00:00");
        openForm();
        int[] buttons = {R.id.btn_duplicate_with_torque, R.id.btn_duplicate_no_torque};
        for (int i = 0; i < 2; i++) {
            if (i > 0) app.tapRow(R.id.list_projects_form, rows().indexOf("ACME"), 0);
            app.tap(R.id.btn_more_option);
            tapIn(ShadowDialog.getLatestDialog(), buttons[i]);
            app.idle();
            assertTrue(app.screen() instanceof DuplicateFormPressureFragment);
            assertEquals("Add Duplicate Form", app.header());
            assertEquals("ACME|MDP-1|Plumbing", text(R.id.edt_customer) + "|" + text(R.id.edt_panel) + "|" + text(R.id.btn_category));
            RecyclerView torque = app.screen().getView().findViewById(R.id.listCode);
            assertEquals(1 - i, torque.getAdapter().getItemCount());
            type(R.id.edt_customer, "Copy" + i);
            app.tap(R.id.btn_save);
            assertTrue(app.screen() instanceof CertificationListFragment);
            FormModel copy = db().selectMaxIdData();
            assertEquals("Copy" + i + "|1|" + (i == 0), copy.getC_name() + "|" + copy.getLocId() + "|" + copy.getTorqArray().contains("T1"));
        }
        assertEquals(3, rows().size());
        app.tap(R.id.img_add); // a new form after a duplicate's save
        assertEquals("New Form", app.header());
    }

    /** Customer names of the rows shown in the certification list. */
    private ArrayList<String> rows() {
        ListView list = app.screen().getView().findViewById(R.id.list_projects_form);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_customer)).getText().toString());
        return names;
    }
}
