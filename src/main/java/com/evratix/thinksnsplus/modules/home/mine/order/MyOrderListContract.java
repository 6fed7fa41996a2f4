/*
 * MVP contract for the order list: the presenter loads pages of orders and runs delete and pay
 * requests, and reports each outcome back through the view's callbacks.
 */
package com.evratix.thinksnsplus.modules.home.mine.order;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.renvenix.data.beans.OrderInfo;

/**
 * The order list: the pages of orders, deleting one and paying it by PayPal or T-code.
 */
public interface MyOrderListContract {
    interface View extends ITSListView<OrderInfo, Presenter> {
        void showSureDialog(String orderNo);

        void delSuceess(String msg);

        void delError(String msg);

        void setPayPalURL(String url);

        void payFailed(String error);

        /**
         * Reports both outcomes of a T-code payment, told apart by success, with msg to show.
         */
        void tcodePayState(boolean success, String msg);
    }

    interface Presenter extends ITSListPresenter<OrderInfo> {
        void getOrderListData(Long maxId, boolean isLoadMore);

        void delOrder(String orderNO, boolean needConfirm);

        void payByPayPal(String orderNo);

        void tcodePay(String orderNo, String tcode);
    }
}
