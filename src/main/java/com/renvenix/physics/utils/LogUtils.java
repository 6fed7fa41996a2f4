package com.renvenix.physics.utils;

import android.util.Log;

public class LogUtils {
    /** Turns on the extra log lines of the device and licence steps. */
    public static boolean isDebug = false;

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
