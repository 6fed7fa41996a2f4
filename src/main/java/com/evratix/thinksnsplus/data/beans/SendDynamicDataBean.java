package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * How the post editor opens: where the post belongs and what kind of post it is.
 */
public class SendDynamicDataBean implements Serializable {
    private int dynamicBelong;
    private int dynamicType;

    public void setDynamicBelong(int dynamicBelong) {
        this.dynamicBelong = dynamicBelong;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }
}
