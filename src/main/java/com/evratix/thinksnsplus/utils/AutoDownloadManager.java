package com.evratix.thinksnsplus.utils;

import android.content.Context;

import com.lzy.okserver.OkDownload;
import com.renvenix.diagnose.Common.StringUtils2;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.session.CarIconManager;

/**
 * Downloads a device's software in the background: one package, or every bought package that is
 * missing or has a newer version.
 */
public class AutoDownloadManager {
    private static AutoDownloadManager instance;

    public static synchronized AutoDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AutoDownloadManager();
        }
        return instance;
    }

    /** Stops the downloads under way; they can be started again. */
    public void cancelAllRequest() {
        OkDownload.getInstance().pauseAll();
    }

    public void downSoft(CarIcon icon, String serialNo) {
        CarIconManager.getInstance().startDownload(icon, serialNo, null);
    }

    /** Downloads the device's bought, unexpired packages that are missing or out of date. */
    public void startUpgrade(String serialNo, String softPackageId) {
        for (CarIcon icon : CarIconManager.getInstance().allCarIcons) {
            if (serialNo.equals(icon.getSerialNo()) && "1".equals(icon.getIsPurchased()) && !icon.isExpired()
                    && (StringUtils2.isEmpty(softPackageId) || softPackageId.equals(icon.getSoftPackageId()))
                    && (!icon.getIsDownload() || StringUtils2.isNewerVersion(icon.getVersionNo(), icon.getMaxversion()))) {
                downSoft(icon, serialNo);
            }
        }
    }
}
