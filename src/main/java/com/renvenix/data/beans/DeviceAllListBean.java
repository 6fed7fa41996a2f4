package com.renvenix.data.beans;

import java.util.List;

/**
 * One section of the device list: type 0 holds the diagnosis devices, type 1 the TPMS guns.
 */
public class DeviceAllListBean {
    private int type;
    private List<DeviceListBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DeviceListBean> getList() {
        return list;
    }

    public void setList(List<DeviceListBean> list) {
        this.list = list;
    }
}
