/*
 * MVP contract for the mini order detail. It has the same shape as the full detail contract, but
 * has no T-code payment, and its token request takes a point id and pay type instead of an order
 * description and success URL.
 */
package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.renvenix.data.beans.OrderInfo;

/**
 * An order's detail: the order, and paying it.
 */
public interface MyOrderDetailMiniContract {
    interface View extends IBaseView<Presenter> {
        void setOrderInfo(OrderInfo orderInfo);

        void loadAllError();

        void setPayToken(PayInfo payToken);

        void setPayPalURL(String url);

        void paySuccess();

        void payFailed(String error);
    }

    /**
     * Extends no base presenter interface.
     */
    interface Presenter {
        void getOrderInfo(String orderId);

        void getPayToken(String orderId, String payWay, String cardType, int dataType, String currency, String dataId,
                         String pointId, String payType);

        void paying(String orderId, int payType, String card);

        void delOrder(String orderId);

        void payByPayPal(String orderId);
    }
}
