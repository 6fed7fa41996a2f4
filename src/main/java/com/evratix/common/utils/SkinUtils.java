/*
 * Resolves a colour resource through the application context, so it works only after
 * AppApplication.onCreate has run.
 */
package com.evratix.common.utils;

import android.support.v4.content.ContextCompat;

import com.evratix.thinksnsplus.base.AppApplication;

/**
 * The colours of the app's theme.
 */
public class SkinUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppApplication.getContext(), colorRes);
    }
}
