package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit client for the device and order requests; ClientModule creates it.
 */
public interface OrderClient {
    @GET("api/v2/user/getSnList")
    Observable<List<DeviceListBean>> getSnList(@Query("type") int type, @Query("page") int page, @Query("app_name") String appName);

    @GET("api/v2/user/getTpmsSnList")
    Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList();

    @GET("api/v2/user/isMiniPress")
    Observable<BaseResult<Integer>> isMiniPress();

    /** The code for a remote diagnosis of the device. */
    @FormUrlEncoded
    @POST("api/v2/remote/getRemoteCode")
    Observable<RemoteCode> getRemoteDiagnoseCode(@Field("json") String json, @Field("client_token") String clientToken,
                                                 @Field("dtoken") String dtoken, @Field("client_type") String clientType,
                                                 @Field("devsn") String devsn);

    /** Whether a paid order of the type covers what the values name. */
    @FormUrlEncoded
    @POST("api/v2/remote/checkOrder")
    Observable<MessageResponse> checkOrder(@Field("type") String type, @Field("value1") String value1, @Field("value2") String value2,
                                           @Field("value3") String value3, @Field("value4") String value4, @Field("value5") String value5);

    @FormUrlEncoded
    @POST("api/v2/remote/ifBuyDevice")
    Observable<IfBuyBean> ifBuyDevice(@Field("value1") String value1, @Field("value2") String value2, @Field("value3") String value3);

    /** Places an unpaid order of the type for what the values name. */
    @FormUrlEncoded
    @POST("api/v2/remote/makeSaleOrder")
    Observable<MessageBean> makeSaleOrder(@Field("value1") String value1, @Field("value2") String value2, @Field("value3") String value3,
                                          @Field("value4") String value4, @Field("value5") String value5, @Field("type") String type,
                                          @Field("value6") String value6);

    /** The PayPal page for an order. */
    @FormUrlEncoded
    @POST("api/v2/user/payByPayPal")
    Observable<PayInfo> payByPayPal(@Field("order_no") String amount, @Field("cc") String invoiceID);

    @GET("api/v2/user/getProductDetail")
    Observable<ProductDetail> getProductDetail(@Query("serial_no") String serialNo, @Query("platform") String platform,
                                               @Query("type") int type, @Query("cc") String cc);

    @FormUrlEncoded
    @POST("api/v2/user/getPayToken")
    Observable<PayInfo> getPayToken(@Field("product_id") String productId, @Field("platform") String platform,
                                    @Field("order_no") String orderId, @Field("gateway") int gateway, @Field("tcode") String tcode,
                                    @Field("cc") String cc, @Field("pay_sdk") String paySdk,
                                    @Field("in_app_purchase_data") String inAppPurchaseData);

    @FormUrlEncoded
    @POST("api/v2/user/paying")
    Observable<PayInfo> paying(@Field("order_no") String orderId, @Field("gateway") int gateway, @Field("tcode") String tcode);

    @FormUrlEncoded
    @POST("api/v2/user/tcodePay")
    Observable<MessageBean> tcodePay(@Field("order_no") String orderNo, @Field("tcode") String tcode);

    /** Whether the device pays by T-code (is_tcode 1) and where to get one. */
    @GET("api/v2/user/checkDeviceTcode")
    Observable<BaseResult<MessageBean>> checkDeviceTcode(@Query("serial_no") String sn);

    /** Pays an order of the shop with a T-code. */
    @FormUrlEncoded
    @POST("api/v2/user/tcodePayMini")
    Observable<MessageBean> tcodePayMini(@Field("order_no") String sn, @Field("tcode") String code, @Field("app_name") String SrcStage,
                                         @Field("cc") String serial_no, @Field("token") String tcode_ids);

    /** A page of the user's orders, newest first, after the first max_id of them. */
    @GET("api/v2/user/getMiniOrderList")
    Observable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(@Query("max_id") Long feedId, @Query("limit") Integer after, @Query("type") String type);

    /** Deletes an unpaid order. */
    @FormUrlEncoded
    @POST("api/v2/user/delMiniOrder")
    Observable<BaseResult<Object>> delMiniOrder(@Field("order_no") String orderNo, @Field("cc") String serialNo, @Field("token") String source);
}
