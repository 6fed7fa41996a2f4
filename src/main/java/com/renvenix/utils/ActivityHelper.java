/*
 * Keeps one helper per activity in a weak-keyed map; the helper is made on the first request and
 * dropped by release.
 */
package com.renvenix.utils;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One helper per screen; a screen releases its helper when it goes away.
 */
public class ActivityHelper {
    private static final Map<Activity, ActivityHelper> HELPERS = new WeakHashMap<>();
    private final Activity activity;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ActivityHelper getInstance(Activity activity) {
        ActivityHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new ActivityHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    public void release() {
        // Locks the class, the same monitor that the static synchronized getInstance holds, so a
        // removal never interleaves with a lookup and put.
        synchronized (ActivityHelper.class) {
            HELPERS.remove(activity);
        }
    }
}
