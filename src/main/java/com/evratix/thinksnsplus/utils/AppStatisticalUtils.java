package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.util.Log;

/**
 * Analytics stand-in: the statistics service is not rebuilt here, so each task (a kind, whether
 * it went well, and a code and step where given) is written to the log.
 */
public class AppStatisticalUtils {
    public static void addAppStatisticalTask(Context context, int type, boolean success) {
        Log.i("AppStatistics", type + " " + success);
    }

    public static void addAppStatisticalTask(Context context, int type, boolean success, int code, int step) {
        Log.i("AppStatistics", type + " " + success + " " + code + " " + step);
    }
}
