/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to one request, and its
 * annotations set the verb, the path and how the arguments are encoded. The returned RxJava
 * Observable sends the request when it is subscribed to. Paths without a scheme resolve against
 * the base URL the Retrofit instance is built with, while methods annotated with full http or
 * https URLs bypass that base. Most replies are parsed into BaseResult wrappers around a typed
 * payload; a few use CommonResponse, a raw String or the remote service's own bean. Callers pick
 * the threads by adding schedulers to the returned Observable.
 */
package com.renvenix.data.api;

import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.beans.LoginBean;
import com.renvenix.data.beans.PointTaxesBean;
import com.renvenix.data.beans.RegisterBena;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.data.beans.SoftDocument;
import com.renvenix.data.beans.TcarSoftInfo;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.cache.DemoInfo;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.IntegrationDetailBean;
import com.evratix.thinksnsplus.data.beans.RemoteCode;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.WxLoginAccessTokenBean;
import com.evratix.thinksnsplus.data.beans.WxLoginUnionBean;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    /**
     * The passport calls use a path starting with a slash, so Retrofit resolves them against the
     * host root of the base URL and drops any path the base URL carries; the action query selects
     * the operation. Each call also sends a fixed Domain-Name header with the value US. The form
     * fields come entirely from the caller's map, and Retrofit throws if that map holds a null key
     * or value.
     */
    @POST("/?action=passport_service.login")
    @Headers("Domain-Name: US")
    @FormUrlEncoded
    Observable<BaseResult<LoginBean>> login(@FieldMap Map<String, String> map);

    /**
     * Same action-style route and header as login; the reply payload is parsed as RegisterBena.
     */
    @POST("/?action=passport_service.register")
    @Headers("Domain-Name: US")
    @FormUrlEncoded
    Observable<BaseResult<RegisterBena>> register(@FieldMap Map<String, String> map);

    //重置密码
    @POST("/?action=passport_service.reset_pass")
    @Headers("Domain-Name: US")
    @FormUrlEncoded
    Observable<BaseResult<Object>> resetPassword(@FieldMap Map<String, String> map);

    /**
     * Takes two maps: queryMap is appended to the URL and map becomes the form body, so a key
     * placed in both is sent twice. Retrofit rejects a null value in either map, so absent entries
     * have to be left out before calling.
     */
    @POST("/?action=verifycode.send_code")
    @Headers("Domain-Name: US")
    @FormUrlEncoded
    Observable<BaseResult<Object>> sendVerifyCode(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> map);

    /**
     * 获取软件版本
     * @param pdt_code
     * @param client_type
     * @param bit_type
     * @param lan_id
     * @param serial_no
     * @return
     */
    @GET("api/v2/user/getSoftList")
    Observable<BaseResult<List<X431PadDtoSoft>>> getSoftList(@Query("pdt_code") String pdt_code, @Query("client_type") String client_type, @Query("bit_type") String bit_type, @Query("lan_id") String lan_id, @Query("serial_no") String serial_no, @Query("is_diag_plus") int is_diag_plus, @Query("if_have_son_car") int if_have_son_car);

    /**
     * The full URL in the annotation replaces the base URL for this call, and the request carries
     * no parameters.
     */
    @GET("http://system.diagvendor.example/api/getAdvertisingAndProduct")
    Observable<BaseResult<AdBean>> getAdvertising();

    /**
     * Sends the serial number as the serial_no query parameter; the payload is left untyped as
     * Object.
     */
    @GET("api/v2/user/getFreeSoft")
    Observable<BaseResult<Object>> getFreeSoft(@Query("serial_no") String sn);

    @POST("api/v2/user/checkSoftAll")
    Observable<BaseResult<Integer>> checkSoftAll(@Query("device_sn") String sn);

    /** The software packages the device already has. */
    @GET("api/v2/user/getSnSoftList")
    Observable<BaseResult<List<String>>> getSnSoftList(@Query("serial_no") String sn);

    /**
     * Like checkSoftAll, this is a POST with no body, here with no parameters either; the reply is
     * parsed as ConfAllowSoftResult.
     */
    @POST("api/v2/user/getSelfSetNum")
    Observable<BaseResult<ConfAllowSoftResult>> getSelfSetNum();

    //验证 评论和点赞 的结果
    @FormUrlEncoded
    @POST("api/v2/user/checkUserComment")
    Observable<BaseResult<Object>> checkUserComment(@Field("soft_package_id") String packageId);

    //应用自选 设置请求接口
    @POST("api/v2/user/setSelfSoft")
    Observable<CommonResponse> setSelfSoft(@Query("soft_package_id") String softPackageId);

    /**
     * Posts a caller-built form map, and the reply is parsed as CommonResponse rather than a
     * BaseResult wrapper.
     */
    @FormUrlEncoded
    @POST("api/v2/user/setSoftFree")
    Observable<CommonResponse> setSoftFree(@FieldMap Map<String, String> map);

    //给软件点赞
    @FormUrlEncoded
    @POST("api/v2/user/pointComment")
    Observable<BaseResult<Object>> pointComment(@Field("point") int point, @Field("comment") String content, @Field("soft_package_id") String packageId,
                                                @Field("client_type") String client_type);

    @GET("api/v2/user/getPointCommentList")
    Observable<BaseResult<SoftComment>> getPointCommentList(@Query("soft_package_id") String packageId, @Query("limit") int limit, @Query("after") Long after);

    /**
     * Full URL to a separate host; posts soft_name and ver_no as form fields and expects a list of
     * SoftDocument.
     */
    @FormUrlEncoded
    @POST("http://aws.diagvendor-intl.example/AdPush/Api/getSoftDetailByName")
    Observable<BaseResult<List<SoftDocument>>> getSoftDetailByName(@Field("soft_name") String soft_name, @Field("ver_no") String ver_no);

    /**
     * Shares its endpoint with registerProduct further down; the two differ only in how the reply
     * is parsed, CommonResponse here and BaseResult there.
     */
    @FormUrlEncoded
    @POST("api/v2/user/registerProductForPad")
    Observable<CommonResponse> registerPad(@FieldMap Map<String, String> map);

    /**
     * Bind and unbind post caller-built form maps to paired endpoints, and both leave the payload
     * untyped.
     */
    @FormUrlEncoded
    @POST("api/v2/user/bindingPressureDevice")
    Observable<BaseResult<Object>> bindPressureDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v2/user/unbindPressureDevice")
    Observable<BaseResult<Object>> unbindPressureDevice(@FieldMap Map<String, String> map);

    /**
     * The order fields come wholly from the caller's map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("api/v2/user/makeDiagOrder")
    Observable<BaseResult<Object>> makeDiagOrder(@FieldMap Map<String, String> map);

    /**
     * The only api/v2 path here with a leading slash, so it resolves against the host root of the
     * base URL rather than its path. With a base URL that has no path, this is the same as the
     * relative form.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/obtainPoint")
    Observable<BaseResult<Object>> obtainPoint(@Field("point_type") int point, @Field("app_name") String app_name, @Field("share_type") int type);


    //上传文件
    @POST("http://cloud.diagvendor.example/system/uploadFile/uploadFile")
    Observable<String> uploadFile(@Body MultipartBody body);


    /**
     * Sends the multipart body as the request body and also adds a key/value pair to the URL
     * query. The repository passes the literal user_id as the key.
     */
    @POST("http://system.diagvendor.example/api/observer-log")
    Observable<String> uploadObserverLog(@Body MultipartBody body, @Query("key") String user_id, @Query("value") String value);

    /**
     * 支付宝
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/v2/user/checkAliOrderMini")
    Observable<BaseResult<Object>> checkAliOrder(@Field("order_no") String order_id);

    /**
     * 微信
     *
     * @param order_id
     */
    @FormUrlEncoded
    @POST("api/v2/user/checkWeiOrderMini")
    Observable<BaseResult<Object>> checkWeiOrder(@Field("order_no") String order_id);

    /**
     * Like payDiagMini, posts the order number and app name and returns the payload as a plain
     * String.
     */
    @FormUrlEncoded
    @POST("api/v2/user/weiPayMini")
    Observable<BaseResult<String>> payWeiMini(@Field("order_no") String order_id, @Field("app_name") String app_name);

    /**
     * 微信授权第一步
     *
     * @param appid
     * @param secret
     * @param code
     * @param grant_type
     * @return
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxLoginAccessTokenBean> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                        @Query("code") String code, @Query("grant_type") String grant_type);


    /**
     * 微信授权第二步
     *
     * @param accessToken
     * @param openId
     * @return
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxLoginUnionBean> getWxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);


    /**
     * 获取购物车里面的地址接口
     */
    @GET("api/v2/user/getAddressList")
    Observable<BaseResult<List<ShopAddress>>> getAddressList();

    /**
     * offset and limit page the list, and type is sent as a query filter. offset is a long and
     * limit an int, matching the other paged calls below.
     */
    @GET("api/v2/user/notifications")
    Observable<BaseResult<List<TSPNotificationBean>>> getNotificationList(@Query("type") String type, @Query("offset") long offset, @Query("limit") int limit);

    /**
     * Paged with the same offset and limit pair as getNotificationList, with no filter.
     */
    @GET("api/v2/user/getPointRecords")
    Observable<BaseResult<List<IntegrationDetailBean>>> getPointRecords(@Query("offset") long offset, @Query("limit") int limit);

    /**
     * Pages feeds for one topic_id using offset and limit.
     */
    @GET("api/v2/user/getFeedList")
    Observable<BaseResult<List<DynamicDetailBean>>> getFeedList(@Query("topic_id") long topicId, @Query("offset") long offset, @Query("limit") int limit);

    /**
     * The feed content is sent as a caller-built form map.
     */
    @FormUrlEncoded
    @POST("api/v2/user/sendFeed")
    Observable<BaseResult<Object>> sendFeed(@FieldMap Map<String, String> map);

    /**
     * feed_id is a long, and Retrofit encodes it as decimal text in the form.
     */
    @FormUrlEncoded
    @POST("api/v2/user/delFeed")
    Observable<BaseResult<Object>> deleteFeed(@Field("feed_id") long feedId);

    /**
     * collect is sent as an int form field next to the feed id.
     */
    @FormUrlEncoded
    @POST("api/v2/user/collectFeed")
    Observable<BaseResult<Object>> collectFeed(@Field("feed_id") long feedId, @Field("collect") int collect);

    /**
     * Pages the users who liked one feed, using offset and limit.
     */
    @GET("api/v2/user/getFeedLikes")
    Observable<BaseResult<List<UserInfoBean>>> getFeedLikes(@Query("feed_id") long feedId, @Query("offset") long offset, @Query("limit") int limit);

    /**
     * Takes feed_id as a String, unlike the long used by the other feed calls. Form fields are
     * sent as text either way, so the wire format is the same.
     */
    @FormUrlEncoded
    @POST("api/v2/user/reportFeed")
    Observable<BaseResult<Object>> reportFeed(@Field("feed_id") String feedId, @Field("reason") String reason);

    /**
     * Posts the feed id with int day and amount fields.
     */
    @FormUrlEncoded
    @POST("api/v2/user/stickTopFeed")
    Observable<BaseResult<Object>> stickTopFeed(@Field("feed_id") long feedId, @Field("day") int day, @Field("amount") int amount);

    /**
     * Takes no parameters and returns a list of UserInfoBean.
     */
    @GET("api/v2/user/getFollowList")
    Observable<BaseResult<List<UserInfoBean>>> getFollowList();

    /**
     * The letter fields come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("api/v2/user/sendLetter")
    Observable<BaseResult<Object>> sendLetter(@FieldMap Map<String, String> map);

    /** The code for a remote diagnosis of the device. */
    @FormUrlEncoded
    @POST("api/v2/remote/getRemoteCode")
    Observable<RemoteCode> getRemoteDiagnoseCode(@Field("json") String json, @Field("client_token") String clientToken,
                                                 @Field("dtoken") String dtoken, @Field("client_type") String clientType,
                                                 @Field("devsn") String devsn);

    /**
     * client_type is an int query value here, while device_type is passed as a String.
     */
    @GET("api/v2/user/getHardList")
    Observable<BaseResult<List<DeviceInfo>>> getHardList(@Query("client_type") int type, @Query("device_type") String device_type);

    /**
     * Posts five form fields; the last parameter, type1, is sent as client_type.
     */
    @FormUrlEncoded
    @POST("api/v2/user/getProductByPackage")
    Observable<BaseResult<TcarSoftInfo>> getProductByPackage(@Field("soft_package_id") String soft_pack_id, @Field("version_no") String version_no,
                                                             @Field("lan_id") String lan_id, @Field("soft_id") String soft_id, @Field("client_type") String type1);

    /**
     * 自选软件 支付接口
     */
    @FormUrlEncoded
    @POST("api/v2/user/diagMiniPay")
    Observable<BaseResult<String>> payDiagMini(@Field("order_no") String order_id, @Field("app_name") String app_name);

    /**
     * product_info carries the software packages as one string. is_sf is also a string, so the
     * caller chooses its exact text.
     */
    @GET("api/v2/user/getPointTax")
    Observable<BaseResult<PointTaxesBean>> getPointTax(@Query("product_info") String softPackages, @Query("client_type") String client_type, @Query("is_sf") String isFree, @Query("app_name") String app_name);


    /**
     * Every query parameter comes from the caller's map, and Retrofit rejects null values in it.
     */
    @GET("api/v2/user/getDeviceList")
    Observable<BaseResult<Object>> getDeviceList(@QueryMap Map<String, String> params);

    /**
     * The country, state and China area lookups each post to a full URL on another host and return
     * lists of AddressCountry.
     */
    @FormUrlEncoded
    @POST("http://api.diagvendor-global.example/Api/Index/countryList")
    Observable<BaseResult<List<AddressCountry>>> getCountryList(@Field("lang") String lang);

    /**
     * cid picks the country whose states are listed, and lang is sent alongside it.
     */
    @FormUrlEncoded
    @POST("http://api.diagvendor-global.example/Api/Index/stateList")
    Observable<BaseResult<List<AddressCountry>>> getStateList(@Field("cid") String cid, @Field("lang") String lang);

    /**
     * level and area_name are posted as form fields to select the area list.
     */
    @FormUrlEncoded
    @POST("http://ledger.diagvendor.example/Api/Area/getAreaChina")
    Observable<BaseResult<List<AddressCountry>>> getAreaChina(@Field("level") String level, @Field("area_name") String area_name);

    //添加地址
    @FormUrlEncoded
    @POST("api/v2/user/addressAdd")
    Observable<BaseResult<Object>> addAddress(@FieldMap Map<String, String> map);

    //编辑地址
    @FormUrlEncoded
    @POST("api/v2/user/editAddress")
    Observable<BaseResult<Object>> editAddress(@FieldMap Map<String, String> map);

    /**
     * The address is identified by its id, sent as a String form field.
     */
    @FormUrlEncoded
    @POST("api/v2/user/addressSetDefault")
    Observable<BaseResult<Object>> setDefaultAddress(@Field("id") String id);

    /**
     * Same id field as setDefaultAddress, posted to the delete endpoint.
     */
    @FormUrlEncoded
    @POST("api/v2/user/delAddress")
    Observable<BaseResult<Object>> deleteAddress(@Field("id") String address_id);


    /**
     * Same endpoint as registerPad, but the reply is parsed as BaseResult with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/v2/user/registerProductForPad")
    Observable<BaseResult<Object>> registerProduct(@FieldMap Map<String, String> params);

    /**
     * Posts the order number together with the card fields as form data in a single request.
     */
    @FormUrlEncoded
    @POST("api/v2/user/authStartDiag")
    Observable<BaseResult<Object>> authStartDiag(@Field("cc") String cc, @Field("token") String token,
                                                 @Field("order_no") String order_id, @Field("card_number") String card_number,
                                                 @Field("expiration_date") String expiration_date, @Field("card_code") String card_code);

    //getTokenDamen
    @GET("api/v2/getTokenDamen")
    Observable<BaseResult<DemoInfo>> getDemoToken();


    /**
     * Takes no parameters; the payload is parsed as SystemConfigBean.
     */
    @GET("api/v2/bootstrappers")
    Observable<BaseResult<SystemConfigBean>> getBootstrappersInfo();

    /**
     * Cursor paging like getPointCommentList: a null after is left out of the query.
     */
    @GET("api/v2/user/reports")
    Observable<BaseResult<List<DiagnoseReportBean>>> getDiagnoseReports(@Query("limit") int limit, @Query("after") Long after);

    /**
     * Deletes one report by its long id, sent as a form field.
     */
    @FormUrlEncoded
    @POST("api/v2/user/reports/delete")
    Observable<BaseResult<Object>> deleteDiagnoseReport(@Field("id") long id);

    /** The signed-in user's points. */
    @GET("api/v2/user/getUserPoint")
    Observable<BaseResult<String>> getUserPoint();

    /** Feedback on a diagnosis, with the device's serial number. */
    @FormUrlEncoded
    @POST("api/v2/user/diagFeedback")
    Observable<BaseResult<Object>> feedback(@Field("content") String content, @Field("serial_no") String serialNo);
}
