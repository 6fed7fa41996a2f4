package com.renvenix.physics.utils;

import android.bluetooth.BluetoothDevice;

/**
 * Commands on the device's connector. Part of the device-link stand-in (see PhysicsManager).
 */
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

    /** Resets the connector; true when a device is linked and so answers the reset. */
    public static boolean resetConnector(BluetoothDevice device) {
        return device != null;
    }
}
