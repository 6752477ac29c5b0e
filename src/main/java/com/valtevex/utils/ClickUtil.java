package com.valtevex.utils;

import android.os.SystemClock;

/**
 * Drops a click that comes too soon after the last one.
 */
public class ClickUtil {

    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    /**
     * @return true when this click follows the last one within half a second and is to be ignored
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_DELAY;
        lastClickTime = now;
        return fast;
    }
}
