package com.us.ThinkCarTD.wxapi;

/**
 * WeChat's answer to a payment, posted on the event bus: type 1 is a payment, errCode 0 paid.
 */
public class WxPayEvent {
    private final int type;
    private final int errCode;

    public WxPayEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
