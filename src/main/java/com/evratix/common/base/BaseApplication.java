package com.evratix.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The application of the shared modules: gives them the app's context.
 */
public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
