/*
 * Splits the purchase page into a view that only shows results and a presenter that makes the
 * requests. The page calls loadProductDetail first. Once showProductDetail has given it a product,
 * the chosen way of payment calls requestPayToken, payWithPayPal or payWithTcode. On the card
 * path, onPayTokenReceived then leads to payOrder.
 */
package com.renvenix.diagnose.activity.purchase;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

/**
 * The vehicle purchase page and its presenter: the product's price, then its payment by card (a
 * pay token), by PayPal or by T-code.
 */
public interface PurchaseContract {

    interface PurchaseView extends IBaseView<PurchasePresenter> {
        void showProductDetail(ProductDetail productDetail);

        void showProductDetailFailed();

        void onPayTokenReceived(PayInfo payInfo);

        void payFailed(String message);

        void paySuccess();

        void onPayPalTokenReceived(String payToken);

        void onTcodePayResult(boolean success, String message);
    }

    interface PurchasePresenter {
        SystemConfigBean getSystemConfigBean();

        void loadProductDetail(String serialNo, String platform, int type, String cc);

        /**
         * The page calls this for a card only: product id, order number, gateway 1, an empty
         * tcode, "card" as paySdk and an empty inAppPurchaseData.
         */
        void requestPayToken(String productId, String platform, String orderId, int gateway, String tcode, String cc,
                             String paySdk, String inAppPurchaseData);

        void payOrder(String serialNo, int gateway, String tcode);

        void payWithPayPal(String tcodeId);

        void payWithTcode(String tcode, String serialNo);
    }
}
