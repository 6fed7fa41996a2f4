package com.renvenix.diagnose.Activity;

import com.evratix.baseproject.cache.DemoInfo;
import com.renvenix.diagnose.utils.DeviceSerialUtils;

/**
 * The app's run-time configuration: demo state, product type and the device families it serves.
 */
public class AppConfig {
    /** The demo account in use, or null outside demo mode. */
    public static DemoInfo demoInfo;
    public static boolean isDemo;
    public static boolean isTpmsDemo;
    /** Set by DeviceSerialUtils.applyProductMode from the current device's serial prefix. */
    public static int productType;
    /** The embedded build shows the notification list as a home tab. */
    public static boolean isEmbeddedMode;

    /**
     * The serial prefixes of the device families this app serves, comma separated.
     */
    public static String getSerialPrefixes() {
        return DeviceSerialUtils.PREFIX_MINI + "," + DeviceSerialUtils.PREFIX_DIAG + "," + DeviceSerialUtils.PREFIX_98915 + ","
                + DeviceSerialUtils.PREFIX_DIAG_ALT + "," + DeviceSerialUtils.PREFIX_HML + "," + DeviceSerialUtils.PREFIX_DRIVER;
    }

    public static boolean isSupportedSerialNo(String serialNo) {
        return serialNo != null && DeviceSerialUtils.isSupportedSerial(serialNo);
    }
}
