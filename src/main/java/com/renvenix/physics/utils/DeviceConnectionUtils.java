package com.renvenix.physics.utils;

public class DeviceConnectionUtils {
    /**
     * Whether the device's name starts with one of the comma-separated prefixes.
     */
    public static boolean isFilteredDevice(String deviceName, String prefixes) {
        if (deviceName == null) {
            return false;
        }
        for (String prefix : prefixes.split(",")) {
            if (!prefix.trim().isEmpty() && deviceName.startsWith(prefix.trim())) {
                return true;
            }
        }
        return false;
    }
}
