package com.renvenix.data.beans;

/**
 * Bean of the backend's DeviceListBean replies; its fields are added as the screens read them.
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
