/*
 * Keeps one ProgressDialog per context in a static map. show reuses an existing dialog and only
 * changes its message, and dismiss removes the entry so the next show builds a new one.
 */
package com.renvenix.diagnosemodule.wiget;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The waiting dialog of a screen: one a screen, shown with a message until dismissed.
 */
public class LoadDialog {
    private static final Map<Context, ProgressDialog> dialogs = new HashMap<>();

    public static void show(Context context, String message) {
        ProgressDialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            // Not cancellable, so the back key cannot close it; only dismiss does.
            dialog.setCancelable(false);
            dialogs.put(context, dialog);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public static void dismiss(Context context) {
        ProgressDialog dialog = dialogs.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
