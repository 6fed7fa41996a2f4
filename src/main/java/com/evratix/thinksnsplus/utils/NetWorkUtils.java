package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

/**
 * Checks the connection before a download.
 */
public class NetWorkUtils {
    /**
     * On Wi-Fi the listener hears onWifi at once; on another connection the user is asked
     * (NetWorkWarnPopupWindow); with no connection it hears onClose.
     */
    public static void checkNetWorkBeforeDownload(Activity activity, NetWorkWarnPopupWindow.OnAllowToGoListener listener) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onClose();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.onWifi();
        } else {
            NetWorkWarnPopupWindow.show(activity, listener);
        }
    }
}
