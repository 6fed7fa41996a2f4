/*
 * Keeps every activity that has been created and not yet destroyed in one list, and finishes
 * chosen ones on request. The lifecycle callbacks fill the list once AppApplication registers the
 * single instance. The list is live and shared: getActivities hands out the same object that
 * AppApplication.activityStack holds, so entries come and go as screens are created and destroyed.
 */
package com.evratix.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, so that one screen can close others.
 */
public class ActivityHandler implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHandler INSTANCE = new ActivityHandler();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return INSTANCE;
    }

    /** The open activities, oldest first. */
    public List<Activity> getActivities() {
        return activities;
    }

    /** Closes every open activity. */
    public void finishAllActivity() {
        // Loops over a copy, so the list may change while activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Closes every open activity but the newest. */
    public void finishAllActivityEcepteCurrent() {
        // Stops before the last entry. With three activities it finishes indexes 0 and 1; with
        // zero or one activity the bound is -1 or 0, so nothing is finished.
        for (int i = 0; i < activities.size() - 1; i++) {
            activities.get(i).finish();
        }
    }

    /** Closes every open activity of the class. */
    public void removeActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match counts, so a subclass of activityClass is not finished.
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
