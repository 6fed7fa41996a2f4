package com.renvenix.data.beans;

/**
 * One of the user's devices as the backend lists it: its serial number, and whether it is a
 * Bluetooth device of the newer kind (1).
 */
public class DeviceListBean {
    private String device_sn;
    /** 1 when the device uses the newer Bluetooth link. */
    private int is_new_blue;

    public String getDevice_sn() {
        return device_sn;
    }

    public int getIs_new_blue() {
        return is_new_blue;
    }
}
