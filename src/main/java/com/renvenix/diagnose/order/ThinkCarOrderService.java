/*
 * Declares the ThinkCar order operations a diagnostic device needs: generating an authorization
 * code, placing, cancelling, paying, refunding and querying status. It extends IProvider so
 * ARouter can supply an implementation. Each operation takes the device number plus its own
 * identifiers and reports back through one of the nested callback interfaces as well as through
 * its return value.
 */
package com.renvenix.diagnose.order;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renvenix.diagnose.module.cloud.model.AutoCode;

/**
 * ThinkCar 订单服务
 */
public interface ThinkCarOrderService extends IProvider {

    /**
     * 生成授权码
     */
    AutoCode generateAutoCode(String deviceNo, String accountId, String ecuType, String programingVer,
                              String vin, String softId, String language, int securityLevel,
                              AutoCodeCallback callback);

    /**
     * 下单
     */
    String placeOrder(String deviceNo, String licenseId,
                      ProgressCallback callback);

    /**
     * 取消订单
     */
    String cancelOrder(String deviceNo, String accountId, String licenseId,
                       ResultCallback callback);

    /**
     * 支付订单
     */
    String payOrder(String deviceNo, String accountId, String payCode, String orderNo,
                    StringResultCallback callback);

    /**
     * 申请退款
     */
    String refundOrder(String deviceNo, String serialNumber,
                       String ecuType, String programingVer, String reason, String refundMoney,
                       StringResultCallback callback);

    /**
     * 查询订单状态
     */
    String queryOrderStatus(String deviceNo, String accountId, String orderId, String orderNo,
                            String payCode, String currency, String language,
                            StringResultCallback callback);

    /**
     * 自动授权码回调接口
     */
    interface AutoCodeCallback {
        /**
         * Receives the generated authorization code, which generateAutoCode also returns directly.
         */
        void onAutoCodeReady(AutoCode autoCode);
    }

    /**
     * 进度回调接口
     */
    interface ProgressCallback {
        /**
         * Reports place-order progress as the number of steps done out of total.
         */
        void onProgress(int progress, int total);
    }

    /**
     * 结果回调接口
     */
    interface ResultCallback {
        /**
         * Delivers a cancel result along with both the numeric and the string form of the order
         * identifier.
         */
        void onResult(int code, String message, int orderId, String orderNo);
    }

    /**
     * 字符串结果回调接口
     */
    interface StringResultCallback {
        /**
         * Payment, refund and status queries share this callback because they only report a code
         * and a message.
         */
        void onResult(int code, String message);
    }
}
