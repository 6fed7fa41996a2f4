// Billing stand-in for the Alipay client (no Alipay app or SDK here): every payment request answers
// as a payment the user did not complete; the server's check then finds the order unpaid.
package com.evratix.thinksnsplus.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AliPayUtils {
    /** Hands the order string to Alipay; emits Alipay's result (resultStatus 6001: not paid). */
    public static Observable<Map<String, String>> alipay(Activity activity, String orderInfo) {
        return Observable.fromCallable(() -> {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("memo", "Alipay is not available here");
            return result;
        });
    }
}
