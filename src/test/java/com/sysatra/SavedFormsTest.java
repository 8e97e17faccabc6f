/*
 * Seeds two signed forms with WelcomeJobsTest's helpers, opens Saved Forms and reads the list
 * through its adapter, so every row is seen as built and not only the laid-out children. rows
 * flattens the visible project, location and customer texts into one string. The tests compare
 * that string after opening, after each sort, and after the PDF viewer closes.
 */
package com.sysatra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.electrical.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Saved Forms: the signed certificates under their headings, ordered by each header key, a row opening its PDF. */
@RunWith(RobolectricTestRunner.class)
public class SavedFormsTest {
    /** Rows as shown: "project/location/customer", headings only where they show. */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, with no
            // dependence on layout.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.txt_project_name, R.id.txt_location_name, R.id.txt_customer}) {
                TextView t = row.findViewById(id);
                // Hidden headings add nothing, and the customer text ends a row with ';' while the
                // other texts end with '/'. So a row whose headings are hidden gives just "Beta;".
                if (t.getVisibility() == View.VISIBLE) s.append(t.getText()).append(id == R.id.txt_customer ? ";" : "/");
            }
        }
        return s.toString();
    }

    @Test
    public void listsSortsAndOpensSignedCertificates() throws Exception {
        WelcomeJobsTest.seedTwo();
        AppRun app = AppRun.start().tap(R.id.btn_saved_forms);
        assertEquals("Emailed Certificates", app.header());
        ListView list = app.view(R.id.list_saved_form);
        // On opening, Beta's row comes first and both rows show their project and location
        // headings.
        assertEquals("South Yard/Switch Room/Beta;North Plant/Main Hall/Alpha;", rows(list));
        app.assertHeadingsOver(list.getChildAt(0), R.id.txt_date, R.id.txt_created_date, R.id.txt_customer, R.id.txt_customer,
                R.id.txt_status, R.id.img_status);

        // Each pass picks a key and then taps img_sort; for date, customer, system and status the
        // expected first customer is Alpha, Beta, Alpha, Beta. The rows reduce to customer names
        // because the headings are hidden once the list is sorted.
        int[] keys = {R.id.txt_date, R.id.txt_customer, R.id.txt_system, R.id.txt_status};
        String[] orders = {"Alpha;Beta;", "Beta;Alpha;", "Alpha;Beta;", "Beta;Alpha;"};
        for (int k = 0; k < keys.length; k++) {
            app.tap(keys[k]).tap(R.id.img_sort);
            assertEquals(orders[k], rows(list));
        }

        // After the status sort, position 0 is Beta's row, so the viewer is asked for
        // Dir/Beta.pdf.
        list.performItemClick(null, 0, 0);
        Intent view = app.opened();
        assertEquals(Uri.fromFile(AppRun.sd("Dir/Beta.pdf")), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void backFromPdfShowsRowsOfTheChosenHeading() throws Exception {
        WelcomeJobsTest.seedSigned("North Plant", "Main Hall", "2026-01-02 09:00:00", "Alpha", "0", "0");
        WelcomeJobsTest.seedSigned("South Yard", "Switch Room", "2026-01-01 09:00:00", "Beta", "0", "0");
        // Sorts by date and then only picks customer as the key, without tapping sort again.
        AppRun app = AppRun.start().tap(R.id.btn_saved_forms).tap(R.id.txt_date).tap(R.id.img_sort).tap(R.id.txt_customer);
        ListView list = app.view(R.id.list_saved_form);
        list.performItemClick(null, 0, 0); // the PDF viewer covers the list, then closes: the list reloads by customer
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.activity);
        app.idle();
        // Alpha first shows the reload follows the customer key picked last, not the order shown
        // before the PDF opened.
        assertEquals("Alpha", ((TextView) list.getChildAt(0).findViewById(R.id.txt_customer)).getText().toString());
    }
}
