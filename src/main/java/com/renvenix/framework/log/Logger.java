/*
 * Passes each message straight to Android's Log at info, warn or debug level under the given tag.
 */
package com.renvenix.framework.log;

import android.util.Log;

/**
 * The diagnosis side's log.
 */
public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
