package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.data.beans.OrderInfo;
import com.renvenix.diagnose.module.cloud.model.AutoCode;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit client for the device and order requests; ClientModule creates it, and
 * OrderRemoteClient wraps it.
 */
public interface OrderClient {
    @GET("api/v2/user/getSnList")
    Observable<List<DeviceListBean>> getSnList(@Query("type") Integer type, @Query("page") Integer page, @Query("app_name") String appName);

    @GET("api/v2/user/getTpmsSnList")
    Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList();

    @GET("api/v2/user/isMiniPress")
    Observable<BaseResult<Integer>> isMiniPress();

    /** Whether a paid order of the type covers what the values name. */
    @FormUrlEncoded
    @POST("api/v2/remote/checkOrder")
    Observable<MessageResponse> checkOrder(@Field("type") String orderStage, @Field("value1") String orderBatchNo, @Field("value2") String sn,
                                           @Field("value3") String tcodeIds, @Field("value4") String tcodeSn, @Field("value5") String SrcStage,
                                           @Field("value6") String pointId, @Field("channel") String channel, @Field("product") String product);

    /** Whether the device (any of the values) is bought, and for how many days. */
    @FormUrlEncoded
    @POST("api/v2/remote/ifBuyDevice")
    Observable<IfBuyBean> ifBuyDevice(@Field("value1") String sn, @Field("value2") String tcodeSn, @Field("value3") String model,
                                      @Field("product") String product);

    /** Places an unpaid order of the type for what the values name. */
    @FormUrlEncoded
    @POST("api/v2/remote/makeSaleOrder")
    Observable<MessageBean> makeSaleOrder(@Field("value1") String sn, @Field("value2") String code, @Field("value3") String SrcStage,
                                          @Field("value4") String tcodeSn, @Field("value5") String tcodeIds, @Field("type") String source,
                                          @Field("value6") String pointId, @Field("channel") String channel, @Field("product") String product);

    /** The PayPal page for an order. */
    @FormUrlEncoded
    @POST("api/v2/user/payByPayPal")
    Observable<PayInfo> payByPayPal(@Field("order_no") String orderNo, @Field("cc") String cc);

    @GET("api/v2/user/getProductDetail")
    Observable<ProductDetail> getProductDetail(@Query("serial_no") String serialNo, @Query("platform") String platform,
                                               @Query("type") Integer type, @Query("cc") String cc, @Query("vin") String vin);

    @FormUrlEncoded
    @POST("api/v2/user/getPayToken")
    Observable<PayInfo> getPayToken(@Field("product_id") String productId, @Field("platform") String platform,
                                    @Field("order_no") String orderId, @Field("gateway") int gateway, @Field("tcode") String tcode,
                                    @Field("cc") String cc, @Field("pay_sdk") String paySdk,
                                    @Field("in_app_purchase_data") String inAppPurchaseData,
                                    @Field("point_id") String pointId, @Field("pay_type") String payType);

    /** Pays the order through the gateway. */
    @FormUrlEncoded
    @POST("api/v2/user/paying")
    Observable<PayInfo> pay(@Field("order_no") String orderId, @Field("gateway") int gateway, @Field("tcode") String tcode);

    @FormUrlEncoded
    @POST("api/v2/user/tcodePay")
    Observable<MessageBean> tcodePay(@Field("order_no") String orderNo, @Field("tcode") String tcode, @Field("src_stage") String SrcStage);

    /** Whether the device pays by T-code (is_tcode 1) and where to get one. */
    @GET("api/v2/user/checkDeviceTcode")
    Observable<BaseResult<MessageBean>> checkDeviceTcode(@Query("serial_no") String sn);

    /** Pays an order of the shop with a T-code. */
    @FormUrlEncoded
    @POST("api/v2/user/tcodePayMini")
    Observable<MessageBean> tcodePayMini(@Field("order_no") String orderNo, @Field("tcode") String tcode, @Field("app_name") String appName,
                                         @Field("cc") String cc, @Field("token") String token);

    /** A page of the user's orders, newest first, after the first max_id of them. */
    @GET("api/v2/user/getMiniOrderList")
    Observable<BaseResult<List<OrderInfo>>> getMiniOrderList(@Query("max_id") Long maxId, @Query("limit") Integer pageSize, @Query("type") String type);

    /** Deletes an unpaid order. */
    @FormUrlEncoded
    @POST("api/v2/user/delMiniOrder")
    Observable<BaseResult<Object>> delMiniOrder(@Field("order_no") String orderNo, @Field("cc") String cc, @Field("token") String token);

    @GET("api/v2/user/getOrderInfo")
    Observable<OrderInfo> getOrderInfo(@Query("order_id") String orderId);

    @GET("api/v2/user/getOrderList")
    Observable<List<OrderInfo>> getOrderList(@Query("max_id") Long maxId, @Query("limit") Integer pageSize, @Query("type") String type);

    @GET("api/v2/user/getTDSnList")
    Observable<List<DeviceListBean>> getTDSnList(@Query("page") Integer page, @Query("offset") Integer offSet);

    @FormUrlEncoded
    @POST("api/v2/user/delOrder")
    Observable<OrderInfo> delOrder(@Field("order_no") String orderNo);

    @FormUrlEncoded
    @POST("api/v2/user/payByCreditCard")
    Observable<PayInfo> payByCreditCard(@Field("call_back_url") String callBackUrl, @Field("card_number") String cardNumber,
                                        @Field("expire_date") String expireDate, @Field("invoice") String invoice);

    /** Whether buying for the device now is a renewal (is_renew 1). */
    @FormUrlEncoded
    @POST("api/v2/remote/checkRenew")
    Observable<MessageBean> checkRenew(@Field("value1") String tsn, @Field("value2") String tcodeIds);

    /** Whether the device's reset software of the type is still valid (code 0). */
    @FormUrlEncoded
    @POST("api/v2/remote/checkResetValid")
    Observable<MessageBean> checkResetValid(@Field("sn") String sn, @Field("main_serial") String mainSerial,
                                            @Field("type_code") String typeCode, @Field("token") String token);

    @GET("api/v2/user/getOrderInfoMini")
    Observable<OrderInfo> getOrderInfoMini(@Query("order_no") String orderNo);

    /** The vehicle's code for the VIN, granted where a paid order covers the VIN. */
    @GET("api/v2/remote/getAutoCodeByVin")
    Observable<BaseResult<AutoCode>> getAutoCodeByVin(@Query("serial_no") String serialNo, @Query("vin") String vin, @Query("make") String make,
                                                      @Query("model") String model, @Query("year") String year, @Query("region") String region,
                                                      @Query("log_code") String logCode, @Query("get_auto_code_only") int getAutoCodeOnly);
}
