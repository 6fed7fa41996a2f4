/*
 * MVP contract for one order's detail screen. The presenter fetches the order and runs card,
 * PayPal and T-code payments. The view receives the order, a payment token, a PayPal URL and the
 * payment outcomes.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.renvenix.data.beans.OrderInfo;

/**
 * An order's detail: the order, and paying it by card, PayPal or T-code.
 */
public interface MyOrderDetailContract {
    interface View extends IBaseView<Presenter> {
        void setOrderInfo(OrderInfo orderInfo);

        void loadAllError();

        void setPayToken(PayInfo payToken);

        void setPayPalURL(String url);

        void paySuccess();

        void payFailed(String error);

        void tcodePayState(boolean success, String msg);
    }

    /**
     * Unlike the list contracts' presenters, this one extends no base presenter interface.
     */
    interface Presenter {
        void getOrderInfo(String orderId);

        void getPayToken(String orderId, String payWay, String cardType, int dataType, String currency, String dataId,
                         String orderDesc, String successUrl);

        void paying(String orderId, int payType, String card);

        void delOrder(String orderId);

        void payByPayPal(String orderId);

        void tcodePay(String orderId, String code);
    }
}
