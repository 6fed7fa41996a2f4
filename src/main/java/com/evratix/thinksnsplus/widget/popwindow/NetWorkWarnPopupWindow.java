package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.us.thinkcar.R;

/**
 * Asks, on mobile data, whether a download starts now or waits for Wi-Fi.
 */
public class NetWorkWarnPopupWindow {
    /** What the user chose: go now (true) or on Wi-Fi (false); closed; or Wi-Fi is there already. */
    public interface OnAllowToGoListener {
        void onAllowToGo(boolean isAllowToGo);

        void onClose();

        void onWifi();
    }

    public static void show(Activity activity, OnAllowToGoListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_warn_title)
                .setMessage(R.string.network_warn_message)
                .setPositiveButton(R.string.network_warn_now, (d, w) -> listener.onAllowToGo(true))
                .setNegativeButton(R.string.network_warn_later, (d, w) -> listener.onAllowToGo(false))
                .setOnCancelListener(d -> listener.onClose())
                .show();
    }
}
