package com.renvenix.diagnose.utils.upgrade;

import android.content.Context;

import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.icon.CarIconManager;
import com.renvenix.framework.common.PreferenceHelper;

/**
 * The versions of software installed on this phone, from the store of the devices' packages.
 */
public class SoftVersionHelper {
    private final Context context;

    public SoftVersionHelper(Context context) {
        this.context = context;
    }

    /** The installed download firmware (DOWNLOADBIN_...) of the current device, "" if none. */
    public String getDownloadBinVersion() {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        for (CarIcon icon : CarIconManager.getInstance(context).getLocalIcons(serialNo)) {
            if (icon.getSoftPackageId().startsWith("DOWNLOADBIN_")) {
                return icon.getMaxversion();
            }
        }
        return "";
    }

    /**
     * The installed version of the device's package, "" if it is not installed. The phone keeps
     * one language of a package, so the language is not looked at.
     */
    public String getMaxOldVersion(String serialNo, String softPackageId, String lanId) {
        CarIcon icon = CarIconManager.getInstance(context).getCarIcon(serialNo, softPackageId);
        return icon != null && icon.getIsDownload() && icon.getMaxversion() != null ? icon.getMaxversion() : "";
    }
}
