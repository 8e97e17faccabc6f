/*
 * Builds a backup database on external storage from the app's bundled asset database, fills it
 * with the project helper, then starts the app. It checks that the screens and AppRun.db() show
 * the backup's rows with their original ids. The first test also checks that a later grant does
 * not copy the backup back in after a row is deleted. The second checks that the restore still
 * runs when permissions were granted before the app started and grant() is never called.
 */
package com.sysatra;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.database.IU_DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** First run: the backup on external storage is copied into the app's database once, ids and links kept; a later grant leaves it alone. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    /** Adds a project with a location and a form of customer to the backup; returns the project's id. */
    private static long project(SQLiteDatabase db, String name, String location, String customer) {
        // Inserts one row per table and links them by the row ids insert returns: the location to
        // its project through loc_project_id, and the form to both through p_id and loc_id.
        ContentValues p = new ContentValues();
        p.put("project_name", name);
        p.put("project_date", "2026-01-01 10:00:00");
        p.put("project_plan_grid_id", "0");
        long pid = db.insert("ProjectTable", null, p);
        ContentValues l = new ContentValues();
        l.put("loc_name", location);
        l.put("loc_date", "2026-01-01 10:00:00");
        l.put("loc_project_id", pid);
        long lid = db.insert("LocationTable", null, l);
        ContentValues f = new ContentValues();
        f.put("c_name", customer);
        f.put("project", name);
        f.put("location", location);
        f.put("p_id", pid);
        f.put("loc_id", lid);
        // The form date uses a display format, unlike the timestamp format of the project and
        // location dates.
        f.put("date", "Thu 01/01/26 10:00 AM");
        f.put("repaired_status", "0");
        f.put("pdf_status", 0);
        db.insert("ElectricalTable", null, f);
        return pid;
    }

    @Test
    public void restoresBackupOnceKeepingIds() throws Exception {
        File backup = AppRun.sd("Pictures/sysatraDemo.sqlite");
        backup.getParentFile().mkdirs(); // written before the app starts
        // Starts from the bundled schema so the backup has the tables the helper writes to.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("databases/sysatra.sqlite");
             FileOutputStream out = new FileOutputStream(backup)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        project(db, "Scratch", "Shed", "Nobody"); // made and deleted before the backup: the ids have a gap
        for (String table : new String[]{"ProjectTable", "LocationTable", "ElectricalTable"}) db.delete(table, null, null);
        // The assert shows the deleted rows' id 1 is not reused, so every table's real row gets id
        // 2; a restore that renumbered rows would fail the id checks below.
        assertEquals(2, project(db, "Saltmarsh Works", "Sluice Room", "ACME"));
        db.close();

        AppRun app = AppRun.start().grant();
        app.tap(R.id.btn_new_form).tapRow(R.id.list_projects, 0, R.id.ll_main);
        // The location list for project row 0 holds just the restored location.
        assertEquals(1, ((ListView) app.view(R.id.list_projects)).getCount()); // the location lists under its project
        assertEquals("Sluice Room", app.text(R.id.txt_project_name));
        app.tapRow(R.id.list_projects, 0, R.id.ll_main);
        ListView forms = app.view(R.id.list_projects_form);
        assertEquals("ACME", ((TextView) forms.getChildAt(0).findViewById(R.id.txt_customer)).getText().toString());
        IU_DataBase data = AppRun.db();
        // Fetching by project 2 and location 2 finds form id 2 only if the restore kept all three
        // ids and their links.
        assertEquals(2, data.FetchAllCertificationList(2, 2).get(0).getId());

        // Removes row 2 through the app's database, then grants again; an empty project list shows
        // the second grant did not copy the backup in again.
        data.deleteRow(2);
        app.grant();
        assertEquals(0, data.FetchAllProjectList().size());
    }

    @Test
    public void restoresWhenPermissionsWereGrantedBeforeTheStart() throws Exception {
        File backup = AppRun.sd("Pictures/sysatraDemo.sqlite");
        backup.getParentFile().mkdirs();
        // Files.copy without options throws if the target file already exists.
        Files.copy(RuntimeEnvironment.getApplication().getAssets().open("databases/sysatra.sqlite"), backup.toPath());
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        project(db, "Saltmarsh Works", "Sluice Room", "ACME");
        db.close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppRun.PERMISSIONS); // allowed in Settings after a refusal

        // No grant() call here: the restore has to start from the permissions already held.
        AppRun app = AppRun.start();
        app.tap(R.id.btn_new_form);
        assertEquals(1, ((ListView) app.view(R.id.list_projects)).getCount());
        assertEquals("Saltmarsh Works", app.text(R.id.txt_project_name));
    }
}
