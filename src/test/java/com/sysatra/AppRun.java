package com.sysatra;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.electrical.R;
import com.sysatra.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app the way its host does: the launcher activity, its looper, taps on its views. */
public class AppRun {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final MainActivity activity;

    private AppRun(MainActivity activity) {
        this.activity = activity;
    }

    /** Starts MainActivity and lets its looper show the first screen. */
    public static AppRun start() {
        AppRun run = new AppRun(Robolectric.buildActivity(MainActivity.class).setup().get());
        run.idle();
        return run;
    }

    /** Grants what MainActivity asks for and answers its request, as the system's dialog would. */
    public AppRun grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] results = new int[PERMISSIONS.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(10, PERMISSIONS, results);
        idle();
        return this;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public String header() {
        return ((TextView) activity.findViewById(R.id.txt_header)).getText().toString();
    }

    /** Taps a view of the shown screen (or of the header bar). */
    public AppRun tap(int id) {
        View v = screen().getView().findViewById(id);
        if (v == null) v = activity.findViewById(id);
        v.performClick();
        idle();
        return this;
    }

    /** Online for AppDelegate.haveNetworkConnection: the host's networks get the type names a device reports (the host leaves them null); its mobile one is connected. */
    public AppRun online() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo())
            ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        return this;
    }
}
