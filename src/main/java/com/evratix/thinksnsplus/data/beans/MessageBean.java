package com.evratix.thinksnsplus.data.beans;

/**
 * The backend's answer to the T-code and order checks: a code (0 is success), its message, whether
 * the device pays by T-code (1 yes, 2 no) with the page to get one, and whether an order renews.
 */
public class MessageBean {
    private int code;
    private String message;
    private int is_tcode;
    private String tocde_url;
    private int is_renew;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getIs_tcode() {
        return is_tcode;
    }

    public String getTocde_url() {
        return tocde_url;
    }

    public int getIs_renew() {
        return is_renew;
    }
}
