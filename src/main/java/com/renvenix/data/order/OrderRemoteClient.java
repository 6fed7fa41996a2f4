/*
 * Wraps the order client obtained from RemoteApi so callers get Observables that subscribe on an
 * IO thread and deliver on the Android main thread. Six operations pass their arguments unchanged
 * to the wrapped client and add that scheduling: the device purchase check, sale order creation,
 * order check, renewal check, reset validation and auto-code lookup by VIN. The remaining
 * interface methods return null instead of an Observable. The wrapped client is read once at
 * construction, and getClient also exposes it for calls that want it without the added scheduling.
 */
package com.renvenix.data.order;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.renvenix.data.beans.OrderInfo;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRemoteClient implements OrderClient {
    /**
     * Delegate that every forwarding method calls; it is assigned only in the constructor.
     */
    private OrderClient remoteClient;

    /**
     * Created by the injector, which supplies the RemoteApi, so the delegate is fixed for the
     * lifetime of this object.
     */
    @Inject
    public OrderRemoteClient(RemoteApi remoteApi) {
        remoteClient = remoteApi.getOrderClient();
    }

    /**
     * Hands out the wrapped client itself, so calls made through it skip the io/main-thread
     * pairing that this class's forwarding methods add.
     */
    public OrderClient getClient(){
        return remoteClient;
    }

    @Override
    public Observable<OrderInfo> getOrderInfo(String orderId) {
        return null;
    }

    @Override
    public Observable<PayInfo> pay(String orderId, int gateway, String tcode) {
        return null;
    }

    @Override
    public Observable<List<OrderInfo>> getOrderList(Long maxId, Integer pageSize, String type) {
        return null;
    }

    @Override
    public Observable<List<DeviceListBean>> getSnList(Integer type, Integer page, String appName) {
        return null;
    }

    @Override
    public Observable<List<DeviceListBean>> getTDSnList(Integer page, Integer offSet) {
        return null;
    }

    @Override
    public Observable<ProductDetail> getProductDetail(String serialNo, String platform, Integer type, String cc, String vin) {
        return null;
    }

    @Override
    public Observable<OrderInfo> delOrder(String orderNo) {
        return null;
    }

    @Override
    public Observable<PayInfo> payByPayPal(String orderNo, String cc) {
        return null;
    }

    @Override
    public Observable<PayInfo> payByCreditCard(String call_back_url, String card_number, String expire_date, String invoice) {
        return null;
    }

    @Override
    public Observable<PayInfo> getPayToken(String productId, String platform, String orderId, int gateway, String tcode,
            String cc, String paySdk, String inAppPurchaseData, String pointId, String payType) {
        return null;
    }

    @Override
    public Observable<IfBuyBean> ifBuyDevice(String sn, String tcodeSn, String model, String product) {
        // subscribeOn(Schedulers.io()) keeps the request off the caller's thread, and
        // observeOn(mainThread) lets subscribers touch UI state in their callbacks; every
        // forwarding method below applies the same pair.
        return remoteClient.ifBuyDevice(sn, tcodeSn, model, product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageBean> makeSaleOrder(String sn, String code, String SrcStage, String tcodeSn, String tcodeIds, String source, String pointId, String channel, String product) {
        // The nine arguments are passed in declaration order, including the capitalised SrcStage;
        // callers such as ThinkCarOrderServiceImpl fill some of these positions with fixed values,
        // so reordering them here would shift those values onto other parameters.
        return remoteClient.makeSaleOrder(sn,code,SrcStage,tcodeSn,tcodeIds,source,pointId, channel,product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageResponse> checkOrder(String orderStage, String orderBatchNo, String sn, String tcodeIds, String tcodeSn, String SrcStage, String pointId, String channel, String product) {
        // Forwards orderStage, orderBatchNo, sn, tcodeIds, tcodeSn, SrcStage, pointId, channel and
        // product in that order, unchanged.
        return remoteClient.checkOrder(orderStage,orderBatchNo,sn,tcodeIds,tcodeSn,SrcStage, pointId, channel,product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageBean> checkRenew(String tsn, String tcodeIds) {
        // Only the device serial and tcode ids are sent; the result is a plain MessageBean.
        return remoteClient.checkRenew(tsn, tcodeIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageBean> checkResetValid(String sn, String main_serial, String type_code, String token) {
        // main_serial and type_code are passed as given; payOrder in ThinkCarOrderServiceImpl
        // supplies its tsn and productId in these two positions.
        return remoteClient.checkResetValid(sn,main_serial,type_code,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageBean> tcodePay(String orderNo, String tcode, String SrcStage) {
        return null;
    }

    @Override
    public Observable<MessageBean> tcodePayMini(String orderNo, String tcode, String appName, String cc, String token) {
        return null;
    }

    @Override
    public Observable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(Long maxId, Integer pageSize, String type) {
        return null;
    }

    @Override
    public Observable<BaseResult<Integer>> isMiniPress() {
        return null;
    }

    @Override
    public Observable<com.renvenix.data.beans.OrderInfo> getOrderInfoMini(String orderNo) {
        return null;
    }

    @Override
    public Observable<BaseResult<Object>> delMiniOrder(String orderNo,  String cc,String token) {
        return null;
    }

    @Override
    public Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList() {
        return null;
    }

    @Override
    public Observable<BaseResult<AutoCode>> getAutoCodeByVin(String serialNo, String vin, String make, String model, String year, String region, String logCode, int getAutoCodeOnly) {
        // getAutoCodeOnly is forwarded as the same int. The AutoCode stays wrapped in BaseResult,
        // so subscribers unwrap it with getData().
        return remoteClient.getAutoCodeByVin(serialNo, vin, make, model, year, region, logCode, getAutoCodeOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<MessageBean>> checkDeviceTcode(String sn) {
        return null;
    }
}
