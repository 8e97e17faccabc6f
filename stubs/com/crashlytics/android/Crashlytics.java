// Stand-in for the Crashlytics kit (the crash-reporting service is not served): it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
