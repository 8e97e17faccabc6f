package com.sysatra;

import com.electrical.R;
import com.sysatra.fragments.WelcomePagePressureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
