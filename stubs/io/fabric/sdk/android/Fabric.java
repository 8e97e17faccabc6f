// Stand-in for Fabric's start-up entry point (the crash-reporting service is not served): it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
