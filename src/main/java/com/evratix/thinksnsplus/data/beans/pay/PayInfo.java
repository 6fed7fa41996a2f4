package com.evratix.thinksnsplus.data.beans.pay;

/**
 * The backend's answer to a PayPal payment request: the page that takes the payment.
 */
public class PayInfo {
    private String payToken;

    public String getPayToken() {
        return payToken;
    }
}
