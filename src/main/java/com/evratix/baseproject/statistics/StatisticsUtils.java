package com.evratix.baseproject.statistics;

import android.util.Log;

/**
 * Analytics stand-in: the analytics service is not rebuilt here, so each event is written to the
 * log.
 */
public class StatisticsUtils {
    public static void click(String key) {
        Log.i("Statistics", key);
    }

    public static void click(String key, MessageBean message) {
        Log.i("Statistics", key + " " + message);
    }
}
