/*
 * Each test starts on a new form under project Plant and location Room, opened in the @Before
 * method, and goes into Torque settings, where a category dialog leads to a table of torque rows.
 * addEntry fills a row's entry screen and saves it back to the form. entries reads the form's
 * RecyclerView list, and tapEntry reopens or deletes an entry from it. The tests cover the table
 * values, the entry messages, changing and deleting entries, the entries stored as JSON with the
 * saved form, and recreation of the activity.
 */
package com.sysatra;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.fragments.NewFormPressureFragment;
import com.sysatra.fragments.TorqueFormFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A form's torque settings and entries: the tables, the entry checks, an entry added, changed, deleted and saved with the form. */
@RunWith(RobolectricTestRunner.class)
public class TorqueTest {
    /**
     * Rebuilt before every test by openNewForm.
     */
    private AppRun app;

    /** Seeds a project with a location and taps Welcome -> New Form -> project -> location -> new form. */
    @Before
    public void openNewForm() {
        app = AppRun.start().grant().openNewForm("Plant", "Room");
    }

    /** From the form: Torque settings, a category of its dialog. */
    private void openTable(int category) {
        // category is the id of the dialog text to tap, such as R.id.txt_panel or the cancel text.
        app.tap(R.id.btn_torque_settings).tapDialog(category);
    }

    /** Opens a table row, fills the entry and saves it with the header's save. */
    private void addEntry(int category, int pos, String qty, String torque) {
        openTable(category);
        // Row pos of the table opens the entry screen; qty and torque are typed as given,
        // including empty strings.
        app.tapRow(R.id.list_torque, pos, 0).type(R.id.edt_initial_date, "JD 01/02").type(R.id.edt_qty, qty);
        app.type(R.id.edt_feeder, "Main").type(R.id.txt_torq_val, torque).tap(R.id.rl_save);
    }

    /** The texts of the form's torque list (listCode). */
    private List<String> entries() {
        RecyclerView list = app.view(R.id.listCode);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_project_name)).getText().toString());
        return out;
    }

    private void tapEntry(int pos, int id) {
        RecyclerView list = app.view(R.id.listCode);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        app.idle();
    }

    @Test
    public void settingsShowCategoryAndTables() {
        app.tap(R.id.btn_torque_settings);
        assertEquals("Torque Settings", app.header());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.tapDialog(R.id.txt_panel);
        // Picking a category closes the dialog and shows that category's table.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("PANEL FEEDER", app.text(R.id.txt_subject));
        ListView table = app.view(R.id.list_torque);
        assertEquals(9, table.getAdapter().getCount());
        // Each row ends in three values from the first one: 45 / 12 = 3.75 and 3.75 × 0.14 =
        // 0.525; for row 7, 500 / 12 = 41.67 and 41.67 × 0.14 = 5.834.
        assertTrue(((TextView) table.getAdapter().getView(0, null, table).findViewById(R.id.txt_code_name)).getText().toString().endsWith("45/3.75/0.525"));
        // 800-1000 kcmil: m-kg = ft-lb * 0.14, as on every other row
        assertTrue(((TextView) table.getAdapter().getView(7, null, table).findViewById(R.id.txt_code_name)).getText().toString().endsWith("500/41.67/5.834"));
        // btn_manufacturer switches the same table to manufacturer values.
        app.tap(R.id.btn_manufacturer);
        assertTrue(((TextView) table.getAdapter().getView(0, null, table).findViewById(R.id.txt_code_name)).getText().toString().endsWith("PER- MANUFACTURER"));
    }

    @Test
    public void settingsMadeAgainAskForTheCategory() {
        openTable(R.id.txt_panel);
        app.activity.recreate(); // e.g. the device turned while the table shows
        shadowOf(Looper.getMainLooper()).idle(); // the new activity restores its screens (Welcome comes 100 ms later)
        // After recreation the category dialog shows again instead of the table.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("PANEL FEEDER", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_panel)).getText().toString());
    }

    @Test
    public void entryChecksShowMessages() {
        openTable(R.id.txt_panel);
        // Saving an empty entry checks Initial/Date first, then Quantity, and the entry screen
        // stays open.
        app.tapRow(R.id.list_torque, 0, 0);
        app.tap(R.id.rl_save);
        assertEquals("Please enter Initial/Date", ShadowToast.getTextOfLatestToast());
        app.type(R.id.edt_initial_date, "JD 01/02");
        app.tap(R.id.rl_save);
        assertEquals("Please enter Quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof TorqueFormFragment);
    }

    @Test
    public void entriesComeBackToFormAndAreSavedWithIt() {
        // Quantity "003" is expected to show as "QTY. -3" on the form, without its leading zeros.
        addEntry(R.id.txt_panel, 1, "003", "");
        addEntry(R.id.txt_equipment, 49, "4", "85");
        assertTrue(app.screen() instanceof NewFormPressureFragment);
        List<String> added = entries();
        assertEquals(2, added.size());
        assertTrue(added.get(0), added.get(0).contains("QTY. -3") && added.get(0).contains("FEEDER-NAME -Main"));
        assertTrue(added.get(1), added.get(1).contains("QTY-BOLTS -4") && added.get(1).contains("-85"));
        app.tap(R.id.rl_save);
        assertEquals("Form saved successfully !", ShadowToast.getTextOfLatestToast());
        // The saved form's torque JSON keeps the feeder name under feeder_name.
        assertTrue(AppRun.db().FetchAllCertificationList(1, 1).get(0).getTorqArray().contains("\"feeder_name\":\"Main\""));
        // Opening the saved form from the form list shows the same entries on the edit screen.
        app.tapRow(R.id.list_projects_form, 0, 0);
        assertEquals("Edit Form", app.header());
        assertEquals(added, entries());
    }

    @Test
    public void entryOpensAgainAndIsChanged() {
        addEntry(R.id.txt_equipment, 49, "4", "85");
        String before = entries().get(0);
        // Tapping the entry's text reopens it with its quantity filled in.
        tapEntry(0, R.id.txt_project_name);
        assertEquals("4", app.text(R.id.edt_qty));
        app.type(R.id.edt_qty, "6");
        app.tap(R.id.rl_save);
        assertEquals(1, entries().size());
        // Only the quantity part changes, and no second entry is added.
        assertEquals(before.replace("QTY-BOLTS -4", "QTY-BOLTS -6"), entries().get(0));
    }

    @Test
    public void entryDeletedFromItsRow() {
        addEntry(R.id.txt_panel, 1, "1", "");
        addEntry(R.id.txt_distribution, 2, "2", "");
        // Deleting entry 0, the panel one, leaves only the distribution entry.
        tapEntry(0, R.id.img_c_delete);
        assertEquals(1, entries().size());
        assertTrue(entries().get(0).startsWith("DISTRIBUTION WIRES PER NETA"));
    }

    @Test
    public void cancelledSettingsReturnToForm() {
        // The cancel text in the category dialog returns to the form without adding an entry.
        app.tap(R.id.btn_torque_settings).tapDialog(R.id.txt_cancel_dialog);
        assertTrue(app.screen() instanceof NewFormPressureFragment);
        assertEquals(0, entries().size());
    }
}
