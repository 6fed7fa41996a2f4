package com.evratix.common.utils;

import android.os.Build;

public class DeviceUtils {
    /**
     * "64" on a 64-bit device, else "32": the build of the diagnosis software to fetch.
     */
    public static String getAppBit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64" : "32";
    }
}
