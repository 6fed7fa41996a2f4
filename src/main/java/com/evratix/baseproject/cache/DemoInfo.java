package com.evratix.baseproject.cache;

/**
 * The demo account that the backend hands out for demo diagnosis.
 */
public class DemoInfo {
    private String token;
    private String cc;
    private String device_sn;

    public String getToken() {
        return token;
    }

    public String getCc() {
        return cc;
    }

    public String getDevice_sn() {
        return device_sn;
    }
}
