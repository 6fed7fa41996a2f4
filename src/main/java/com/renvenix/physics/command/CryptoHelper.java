package com.renvenix.physics.command;

import android.bluetooth.BluetoothDevice;

/**
 * The device's security commands: its firmware and the licence data it checks. Part of the
 * device-link stand-in (see PhysicsManager): a linked device with no vehicle attached has current
 * firmware and gives no answer to licence data, as no licence can be verified here.
 */
public class CryptoHelper {
    /** Brings the device's firmware up to date; true when a device is linked (its firmware is current). */
    public static boolean updateFirmware(BluetoothDevice device) {
        return device != null;
    }

    /** Sends licence data to the device and returns its answer; null when it gives none. */
    public static byte[] sendLicenseData(BluetoothDevice device, byte[] data) {
        return null;
    }
}
