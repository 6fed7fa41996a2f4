/*
 * Debug logging, passed straight to Android's Log under the caller's tag.
 */
package com.evratix.common.utils.log;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
