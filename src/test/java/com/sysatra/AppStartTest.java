/*
 * Starts the app under Robolectric through AppRun and checks what a fresh start shows. The first
 * test expects the Welcome fragment, its header text and the New Form button. The second test
 * prepares a version-1 database file before the app starts and checks that a project stored in it
 * still lists after the upgrade.
 */
package com.sysatra;

import android.database.sqlite.SQLiteDatabase;

import com.electrical.R;
import com.sysatra.fragments.WelcomePagePressureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The README's start: the host creates AppDelegate and MainActivity, and the Welcome screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsToWelcome() {
        AppRun app = AppRun.start();
        System.out.println("Shown: " + app.screen().getClass().getSimpleName() + ", header: " + app.header());
        assertTrue(app.screen() instanceof WelcomePagePressureFragment);
        assertEquals("Welcome", app.header());
        assertNotNull(app.view(R.id.btn_new_form));
    }

    @Test
    public void upgradesTheDatabaseOfAnEarlierVersion() throws Exception {
        // The file must exist at the app's own database path before AppRun.start, so that the app
        // opens this file instead of creating a new one.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("sysatra.sqlite");
        file.getParentFile().mkdirs();
        Files.copy(RuntimeEnvironment.getApplication().getAssets().open("databases/sysatra.sqlite"), file.toPath());
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null); // version 1: without the columns version 2 adds
        // Dropping these columns and setting user_version to 1 make the file look like the earlier
        // schema, so the open helper runs its upgrade path.
        for (String column : new String[]{"additional_photo_array", "tor_type", "tor_cal"}) db.execSQL("ALTER TABLE ElectricalTable DROP COLUMN " + column);
        db.execSQL("ALTER TABLE ProjectTable DROP COLUMN project_plan_grid_id");
        db.execSQL("INSERT INTO ProjectTable (project_name, project_date) VALUES ('Old Site', '2025-01-01 10:00:00')");
        db.setVersion(1);
        db.close();

        // New Form opens the project list, where the row from the old file must appear.
        AppRun app = AppRun.start().tap(R.id.btn_new_form);
        assertEquals("Old Site", app.text(R.id.txt_project_name));
    }
}
