package com.evratix.thinksnsplus.data.source;

import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.OrderInfo;
import java.util.List;
import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The order and payment requests for the screens: each runs on the io scheduler and answers on
 * the main thread.
 */
public class ApiService {
    private final OrderClient orderClient;

    @Inject
    public ApiService(RemoteApi remoteApi) {
        orderClient = remoteApi.getOrderClient();
    }

    private static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PayInfo> payByPayPal(String orderNo, String cc) {
        return onMain(orderClient.payByPayPal(orderNo, cc));
    }

    /** The product that the device's full diagnosis is sold as, priced for the user. */
    public Observable<ProductDetail> getProductDetail(String serialNo, String platform, int type, String cc) {
        return onMain(orderClient.getProductDetail(serialNo, platform, type, cc, null));
    }

    /** A payment session (its token) for the product through the gateway. */
    public Observable<PayInfo> getPayToken(String productId, String platform, String orderId, int gateway, String tcode,
                                           String cc, String paySdk, String inAppPurchaseData) {
        return onMain(orderClient.getPayToken(productId, platform, orderId, gateway, tcode, cc, paySdk, inAppPurchaseData, null, null));
    }

    /** Pays the order through the gateway. */
    public Observable<PayInfo> paying(String orderId, int gateway, String tcode) {
        return onMain(orderClient.pay(orderId, gateway, tcode));
    }

    /** Pays the order with a T-code. */
    public Observable<MessageBean> tcodePay(String orderNo, String tcode) {
        return onMain(orderClient.tcodePay(orderNo, tcode, null));
    }

    /** Whether the device pays by T-code, for the checkout's pay route. */
    public Observable<BaseResult<MessageBean>> getTCodeInfo(String serialNo) {
        return onMain(orderClient.checkDeviceTcode(serialNo));
    }

    public Observable<MessageBean> payByTCode(String orderNo, String tcode, String appName, String cc, String token) {
        return onMain(orderClient.tcodePayMini(orderNo, tcode, appName, cc, token));
    }

    public Observable<BaseResult<List<OrderInfo>>> getMiniOrderList(long maxId, int pageSize) {
        return onMain(orderClient.getMiniOrderList(maxId, pageSize, null));
    }

    public Observable<List<OrderInfo>> getOrderList(Long maxId, Integer pageSize) {
        return onMain(orderClient.getOrderList(maxId, pageSize, null));
    }

    public Observable<OrderInfo> getOrderInfo(String orderId) {
        return onMain(orderClient.getOrderInfo(orderId));
    }

    public Observable<OrderInfo> delOrder(String orderNo) {
        return onMain(orderClient.delOrder(orderNo));
    }

    public Observable<OrderInfo> getOrderInfoMini(String orderNo) {
        return onMain(orderClient.getOrderInfoMini(orderNo));
    }

    public Observable<BaseResult<Object>> delMiniOrder(String orderNo, String cc, String token) {
        return onMain(orderClient.delMiniOrder(orderNo, cc, token));
    }
}
