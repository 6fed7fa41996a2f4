package com.renvenix.diagnose.Activity;

/**
 * Run-time switches of the diagnosis side.
 */
public class DiagnoseFlags {
    /** The current device changed; the screens that show it reload. */
    public static boolean snChanged;
    public static boolean snUpdated;

    /**
     * The acceleration timer reads the vehicle speed over the device link: offered with a
     * ThinkCar device (not the HML one).
     */
    public static boolean isAccelerationEnabled() {
        return !AppConfig.isHmlDevice();
    }
}
