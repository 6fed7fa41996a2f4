package com.renvenix.physics;

import android.bluetooth.BluetoothDevice;

/**
 * The link to the diagnosis device (VCI). The device and its Bluetooth link are not rebuilt here:
 * this stand-in keeps the link state that the app's screens read and reports what a device with
 * nothing attached would.
 */
public class PhysicsManager {
    private static final PhysicsManager INSTANCE = new PhysicsManager();

    private boolean rebootOnApply;
    private String mode = "";
    private boolean remoteMode;
    /** The device the link is open to, null when none is. */
    private BluetoothDevice currentDevice;

    public static PhysicsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Applies the link mode of the current product family.
     */
    public void applyMode(boolean reboot, String mode) {
        this.rebootOnApply = reboot;
        this.mode = mode;
    }

    /** The phone reaches the device over Bluetooth (scanning for it needs location permission). */
    public boolean isBluetoothMode() {
        return !remoteMode;
    }

    /** Whether a diagnosis is using the link: never, with nothing attached. */
    public boolean isBusy() {
        return false;
    }

    public void setRemoteMode(boolean remoteMode) {
        this.remoteMode = remoteMode;
    }

    public BluetoothDevice getCurrentDevice() {
        return currentDevice;
    }

    /** Set when the link to a device is opened. */
    public void setCurrentDevice(BluetoothDevice device) {
        this.currentDevice = device;
    }

    /**
     * Opens the link to the device at the Bluetooth address; false when no diagnosis device
     * answers there (here none does: nothing is attached).
     */
    public boolean connect(String address) {
        return false;
    }

    /** Closes the link to the device. */
    public void disconnect() {
        currentDevice = null;
    }

    /** Forgets the mode of the last device, so the next one applies its own. */
    public void reset() {
        rebootOnApply = false;
        mode = "";
    }
}
