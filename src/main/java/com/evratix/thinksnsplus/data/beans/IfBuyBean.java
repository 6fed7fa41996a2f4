package com.evratix.thinksnsplus.data.beans;

/**
 * The backend's answer to whether the device is bought: code 0 when it is, with the days of service
 * left, and the message and text to show.
 */
public class IfBuyBean {
    private int code;
    private String message;
    private int days;
    private String content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDays() {
        return days;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "IfBuyBean{code=" + code + ", message=" + message + ", days=" + days + "}";
    }
}
