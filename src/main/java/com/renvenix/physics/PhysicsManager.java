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
}
