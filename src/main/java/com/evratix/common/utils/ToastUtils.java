/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.evratix.common.utils;

import android.widget.Toast;

import com.evratix.thinksnsplus.base.AppApplication;

public class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(AppApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
