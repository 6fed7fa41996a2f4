package com.evratix.baseproject.utils;

import android.os.SystemClock;

/**
 * Drops a tap that follows the last one too soon.
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime = -MIN_INTERVAL;

    /** True when this tap comes within 800 ms of the last one that went through. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
