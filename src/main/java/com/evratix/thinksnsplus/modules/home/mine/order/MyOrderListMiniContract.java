package com.evratix.thinksnsplus.modules.home.mine.order;

import com.evratix.common.mvp.i.ITSListPresenter;
import com.evratix.common.mvp.i.ITSListView;
import com.renvenix.data.beans.OrderInfo;

/**
 * The mini order list: the pages of orders, deleting an unpaid one and paying it.
 */
public interface MyOrderListMiniContract {
    interface View extends ITSListView<OrderInfo, Presenter> {
        void delError(String msg);

        void delSuceess(String msg);

        /** Pays the order by the method chosen: 1 card (or Alipay/WeChat), 2 T-code, 3 card or PayPal. */
        void goPay(OrderInfo orderInfo, int payMethod, int order_score, int order_freight, String url);

        void showSureDialog(String order_no);

        void showLoading();

        void closeLoadingView();

        void payFailed(String error);

        void paySuccess();
    }

    interface Presenter extends ITSListPresenter<OrderInfo> {
        void getOrderListData(Long maxId, boolean isLoadMore);

        void delOrder(String orderNO, boolean needConfirm);

        void tcodePay(String orderNo, String tcode);

        void shop(OrderInfo orderInfo);
    }
}
