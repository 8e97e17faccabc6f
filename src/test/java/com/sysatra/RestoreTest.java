package com.sysatra;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.sysatra.database.IU_DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;

/** First run: the backup on external storage is copied into the app's database once; a later grant leaves it alone. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    @Test
    public void restoresBackupOnce() throws Exception {
        File backup = AppRun.sd("Pictures/sysatraDemo.sqlite");
        backup.getParentFile().mkdirs(); // written before the app starts
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("databases/sysatra.sqlite");
             FileOutputStream out = new FileOutputStream(backup)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        for (String name : new String[]{"Plant", "Office"}) {
            ContentValues p = new ContentValues();
            p.put("project_name", name);
            p.put("project_date", "2026-01-01 10:00:00");
            p.put("project_plan_grid_id", "0");
            long pid = db.insert("ProjectTable", null, p);
            ContentValues l = new ContentValues();
            l.put("loc_name", name + " room");
            l.put("loc_date", "2026-01-01 10:00:00");
            l.put("loc_project_id", pid);
            db.insert("LocationTable", null, l);
        }
        ContentValues f = new ContentValues();
        f.put("c_name", "ACME");
        f.put("project", "Plant");
        f.put("location", "Plant room");
        f.put("p_id", 1);
        f.put("loc_id", 1);
        f.put("pdf_status", 0);
        db.insert("ElectricalTable", null, f);
        db.close();

        AppRun app = AppRun.start().grant();
        IU_DataBase data = AppRun.db();
        assertEquals(2, data.FetchAllProjectList().size());
        assertEquals("Office room", data.FetchAllLocationList(2, "Office").get(0).getLoc_name());
        assertEquals("ACME", data.FetchAllCertificationList(1, 1).get(0).getC_name());

        data.deleteRow(2);
        app.grant();
        assertEquals(1, data.FetchAllProjectList().size());
        assertEquals(1, data.FetchAllLocationList(1, "Plant").size());
        assertEquals(1, data.FetchAllCertificationList(1, 1).size());
    }
}
