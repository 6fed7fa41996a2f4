package com.renvenix.diagnose.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.us.thinkcar.R;

/**
 * Says why the app asks for a permission before it asks: type 2 is the location permission that
 * finding the device over Bluetooth needs.
 */
public class PermissionDialog extends AlertDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public PermissionDialog(Activity activity, int type, Listener listener) {
        super(activity);
        setMessage(activity.getString(R.string.permission_location_tips));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.confirm), (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> listener.onCancel());
    }
}
