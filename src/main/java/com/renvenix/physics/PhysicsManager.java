package com.renvenix.physics;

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

    /** Closes the link to the device. */
    public void disconnect() {
    }

    /** Forgets the mode of the last device, so the next one applies its own. */
    public void reset() {
        rebootOnApply = false;
        mode = "";
    }
}
