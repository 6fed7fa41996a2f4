/*
 * Shows a string resource as a long toast over the given activity.
 */
package com.renvenix.framework.view;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class TipUtils {
    /**
     * Shows the message briefly over the screen.
     */
    public static void showTip(View view, Activity activity, int messageId) {
        // With a null activity no toast is made and the call just returns.
        if (activity != null) {
            Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
        }
    }
}
