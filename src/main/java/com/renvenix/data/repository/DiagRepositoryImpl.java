/*
 * Implements the diagnosis repository by forwarding each call to one of three remote clients taken
 * from RemoteApi: the general ApiService, the diagnosis service and the order client. Most methods
 * return the client's Observable unchanged, so the caller subscribes and chooses the threads. A
 * few methods build request parameters first, filter the reply or set schedulers themselves.
 * sendVerifyCode and resetPassword build a parameter map, pass it through
 * RequestParamsUtils.buildParams with an action name, and return an Observable that works on the
 * IO scheduler and delivers on the Android main thread. getRegisteredProducts is the only method
 * that changes a reply.
 */
package com.renvenix.data.repository;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;
import com.renvenix.data.beans.LoginBean;
import com.renvenix.data.beans.RegisterBena;
import com.renvenix.data.beans.SoftDocument;
import com.renvenix.data.api.ApiService;
import com.renvenix.data.api.DiagApiService;
import com.renvenix.diagnose.Activity.AppConfig;
import com.renvenix.diagnose.Common.LanguageHelper;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.DiagSoftDocResult;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.ProductDTO;
import com.renvenix.diagnose.module.diagnose.model.RegisteredProductsResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.renvenix.utils.RequestParamsUtils;
import com.evratix.baseproject.cache.DemoInfo;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DiagRepositoryImpl implements DiagRepository {

    /**
     * The three clients are read once from RemoteApi in the constructor and never reassigned in
     * this class, so every call on one repository instance goes through the same service objects.
     */
    private DiagApiService diagApiService;
    private ApiService apiService;
    private OrderClient orderClient;

    @Inject
    public DiagRepositoryImpl(RemoteApi remoteApi) {
        apiService = remoteApi.getApiService();
        diagApiService = remoteApi.getDiagApiService();
        orderClient = remoteApi.getOrderClient();
    }


    /**
     * Exposes the underlying clients for endpoints this class does not wrap. Calls made through
     * them get no parameter building and no schedulers from here.
     */
    public DiagApiService getDiagApiService() {
        return diagApiService;
    }

    public ApiService getApiService() {
        return apiService;
    }

    @Override
    public Observable<BaseResult<LoginBean>> login(Map<String, String> map) {
        // The map is passed through as given: unlike resetPassword, nothing is added and no
        // schedulers are set.
        return apiService.login(map);
    }

    @Override
    public Observable<BaseResult<RegisterBena>> register(Map<String, String> map) {
        return apiService.register(map);
    }

    @Override
    //发送短信验证码
    public Observable<BaseResult<Object>> sendVerifyCode(String req_info, boolean isEmail) {
        // When isEmail is true, is_check is set to 1, otherwise to 2; isres is always 1 and lan
        // follows the app language.
        Map<String, String> param = new HashMap<>();
        param.put("req_info", req_info);
        param.put("lan", LanguageHelper.getLanguage());
        param.put("isres", "1");
        param.put("is_check", isEmail ? "1" : "2");
        // buildParams takes the action name and returns the full form map; the code below reads
        // user_id, app_id and ver from it.
        Map<String, String> tmpMap = RequestParamsUtils.buildParams("verifycode.send_code", param);
        Map<String, String> queryMap = new HashMap<>();
        // Retrofit throws on a null @QueryMap value, so user_id is copied only when buildParams
        // produced one. app_id and ver are copied without that check.
        if (tmpMap.get("user_id") != null) {
            queryMap.put("user_id", tmpMap.get("user_id"));
        }
        queryMap.put("app_id", tmpMap.get("app_id"));
        queryMap.put("ver", tmpMap.get("ver"));
        // The whole built map also goes out as the form body, so user_id, app_id and ver travel in
        // both the URL and the body. The request runs on an IO thread and results arrive on the
        // Android main thread.
        return apiService.sendVerifyCode(queryMap, tmpMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<Object>> resetPassword(String req, String verifyCode, String password) {
        Map<String, String> param = new HashMap<>();
        param.put("req", req);
        param.put("pass", password);
        // The method takes one password, so the same value fills both pass and confirm_pass.
        param.put("confirm_pass", password);
        param.put("verify_code", verifyCode);
        // Builds the form with the reset_pass action name; the ApiService route carries the same
        // action in its URL.
        Map<String, String> map = RequestParamsUtils.buildParams("passport_service.reset_pass", param);
        return apiService.resetPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<RegisteredProductsResponse> getRegisteredProducts() {
        // The filter runs as a map step on whichever thread emits the reply, because no schedulers
        // are set here.
        return diagApiService.getRegisteredProducts().map(new Func1<RegisteredProductsResponse, RegisteredProductsResponse>() {

            @Override
            public RegisteredProductsResponse call(RegisteredProductsResponse response) {
                // A null response or a null product list is passed through unchanged.
                if (response != null && response.getProductDTOs() != null) {
                    // Deleting through the iterator avoids a ConcurrentModificationException while
                    // looping, and it edits the response's own list in place. For example, a list
                    // holding a supported serial A and an unsupported serial B comes out holding
                    // only A.
                    Iterator<ProductDTO> iterator = response.getProductDTOs().iterator();
                    while (iterator.hasNext()) {
                        ProductDTO product = iterator.next();
                        // keep only products with a supported serial number
                        if (!AppConfig.isSupportedSerialNo(product.getSerialNo())) {
                            iterator.remove();
                        }
                    }
                }
                return response;
            }
        });
    }

    public Observable<CommonResponse> registerProductForPad(HashMap<String, String> map) {
        return apiService.registerPad(map);
    }

    public Observable<BaseResult<Object>> bindPressureDevice(HashMap<String, String> map) {
        return apiService.bindPressureDevice(map);
    }

    @Override
    public Observable<LatestDiagSoftsResponse> getLatestDiagSofts(String productSN, String languageName, String lang) {
        // Only subscribeOn is set, so results arrive on an IO thread unless the caller adds
        // observeOn.
        return diagApiService.getLatestDiagSofts(productSN, languageName, lang).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResult<List<X431PadDtoSoft>>> getSoftList(String serialNo, String versionNo, String language) {
        // client_type is fixed at 1, bit_type comes from DeviceUtils.getAppBit(), and is_diag_plus
        // and if_have_son_car are both sent as 1. Like getLatestDiagSofts, it subscribes on IO
        // without choosing a delivery thread.
        return apiService.getSoftList(serialNo, "1", DeviceUtils.getAppBit(), versionNo, language, 1, 1).subscribeOn(Schedulers.io());
    }

    public Observable<LatestDiagSoftsResponse> getLatestDiagSoftsForUpgrade(String productSN, String languageName, String lang) {
        // Unlike getLatestDiagSofts, this sets no scheduler, so the caller decides the threads.
        return diagApiService.getLatestDiagSoftsForUpgrade(productSN, languageName, lang);
    }

    public Observable<DiagSoftDocResult> getDiagSoftDoc(String sn) {
        return diagApiService.getDiagSoftDoc(sn);
    }

    public Observable<OrderCreateResponse> createDiagOrder(int payMethod, String amount, List<X431PadDtoSoft> diagSoftDTOs) {
        return diagApiService.createDiagOrder(payMethod, amount, diagSoftDTOs);
    }

    /**
     * Takes a raw Map and hands it to the form-encoded makeDiagOrder endpoint unchanged.
     */
    public Observable<BaseResult<Object>> makeDiagOrder(Map map) {
        return apiService.makeDiagOrder(map);
    }

    public Observable<UserOrderResponse> getUserOrder(String orderNo) {
        return diagApiService.getUserOrder(orderNo);

    }

    public Observable<UserOrderListInfoResponse> getUserOrderList(String userNo) {
        return diagApiService.getUserOrderList(userNo);
    }

    public Observable<CommonResponse> updateOrder(String orderNo) {
        return diagApiService.updateOrder(orderNo);
    }

    public Observable<CommonResponse> bindSoft(String sn, String serialNo) {
        return diagApiService.bindSoft(sn, serialNo);
    }

    public Observable<BaseResult<ConfAllowSoftResult>> getSelfSetNum() {
        return apiService.getSelfSetNum();
    }

    public Observable<CommonResponse> setSelfSoft(String softPackageId) {
        return apiService.setSelfSoft(softPackageId);
    }

    public Observable<BaseResult<Object>> authStartDiag(String cc, String token, String order_id, String card_number, String expiration_date, String card_code) {
        return apiService.authStartDiag(cc, token, order_id, card_number, expiration_date, card_code);
    }

    public Observable<ConfAllowSoftResult> getAllowedSofts(String sn, String serialNo) {
        return diagApiService.getAllowedSofts(sn, serialNo);
    }

    public Observable<BaseResult<List<SoftDocument>>> getSoftDetailByName(String packageName, String serialNo) {
        return apiService.getSoftDetailByName(packageName, serialNo);
    }

    public Observable<SoftMaxVersionResponse> getSoftMaxVersion(String packageName, String serialNo) {
        // fromCallable runs the blocking getSoftMaxVersion call only when subscribed, and does so
        // on an IO thread. Any exception it throws reaches subscribers through onError, and the
        // result is delivered on the main thread. The two numeric strings are fixed arguments of
        // that call.
        return Observable.fromCallable(() -> {
            return diagApiService.getSoftVersionClient().getSoftMaxVersion(packageName, serialNo, "1002", "1001");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DeviceListBean>> getSnList() {

        // Fixed arguments select which serial numbers come back; no schedulers are set.
        return orderClient.getSnList(3, 1, "ThinkCar_Pro");
    }

    public Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList() {
        return orderClient.getTpmsSnList();
    }

    public Observable<BaseResult<Integer>> isMiniPress() {
        return orderClient.isMiniPress();
    }

    public Observable<BaseResult<Object>> obtainPoint(int point, String app_name, int type) {
        return apiService.obtainPoint(point, app_name, type);
    }

    public Observable<String> uploadFile(MultipartBody body) {
        return apiService.uploadFile(body);
    }

    public Observable<BaseResult<DemoInfo>> getDemoToken() {
        return apiService.getDemoToken();
    }

    public Observable<String> uploadObserverLog(MultipartBody body, String user_id) {
        // The observer-log endpoint takes a key/value query pair; here the key is always the
        // literal user_id and the value is the caller's id.
        return apiService.uploadObserverLog(body, "user_id", user_id);
    }

    public Observable<BaseResult<Object>> unbindPressureDevice(HashMap<String, String> map) {
        // Counterpart of bindPressureDevice, posting the caller's map to the unbind endpoint with
        // no schedulers set.
        return apiService.unbindPressureDevice(map);
    }
}
