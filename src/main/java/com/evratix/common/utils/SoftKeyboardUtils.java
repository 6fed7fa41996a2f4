package com.evratix.common.utils;

import android.app.Activity;
import android.view.View;

public class SoftKeyboardUtils {
    /** Hides the keyboard of the screen's focused view, if any. */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            DeviceUtils.hideSoftKeyboard(activity, focus);
        }
    }
}
