// Stand-in for the Polyv SDK's PolyvCommonLog (the Polyv SDK is not served by any registry; its live service cannot be reached): logs errors to logcat when debugging is on.
package com.easefun.polyv.foundationsdk.log;

import android.util.Log;

public class PolyvCommonLog {

    private static final String TAG = "PolyvCommonLog";
    private static volatile boolean debug;

    private PolyvCommonLog() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void exception(Throwable throwable) {
        if (debug) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }
}
