/*
 * Exposes the diagnosis backend's HTTP endpoints through a Retrofit interface built on an
 * OkHttpClient and base address that the caller supplies. Most methods return the RxJava
 * Observable from the Api proxy unchanged. The software max-version lookup is different: it
 * returns a Retrofit Call and is reached only through the inner SoftVersionClient. That client
 * runs the call on the calling thread and turns HTTP and I/O failures into HttpException. Both
 * paths share the single Api instance built in the constructor.
 */
package com.renvenix.data.api;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.cloud.model.AutoCodeBean;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.DiagSoftDocResult;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.RegisteredProductsResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.diagnose.module.upgrade.model.LatestPublicSoftsResponse;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.renvenix.framework.network.http.HttpException;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The diagnosis services (devices, diagnosis software, its orders), reached over the app's
 * OkHttpClient at their own address.
 */
public class DiagApiService {

    interface Api {
        @GET("diag/getRegisteredProducts")
        Observable<RegisteredProductsResponse> getRegisteredProducts();

        @GET("diag/getLatestDiagSofts")
        Observable<LatestDiagSoftsResponse> getLatestDiagSofts(@Query("serialNo") String productSN, @Query("languageName") String languageName, @Query("lang") String lang);

        @GET("diag/getLatestDiagSoftsForUpgrade")
        Observable<LatestDiagSoftsResponse> getLatestDiagSoftsForUpgrade(@Query("serialNo") String productSN, @Query("softId") String softId, @Query("appBit") String appBit);

        @GET("diag/getLatestPublicSofts")
        Observable<LatestPublicSoftsResponse> getLatestPublicSofts(@Query("serialNo") String productSN, @Query("languageId") String languageId, @Query("regionId") String regionId);

        @GET("diag/getDiagSoftDoc")
        Observable<DiagSoftDocResult> getDiagSoftDoc(@Query("serialNo") String sn);

        /**
         * payMethod and amount travel in the query string. Gson serializes the software list into
         * the JSON request body.
         */
        @POST("diag/createDiagOrder")
        Observable<OrderCreateResponse> createDiagOrder(@Query("payMethod") int payMethod, @Query("amount") String amount, @Body List<X431PadDtoSoft> diagSoftDTOs);

        @GET("diag/getUserOrder")
        Observable<UserOrderResponse> getUserOrder(@Query("orderNo") String orderNo);

        @GET("diag/getUserOrderList")
        Observable<UserOrderListInfoResponse> getUserOrderList(@Query("userNo") String userNo);

        @POST("diag/updateOrder")
        Observable<CommonResponse> updateOrder(@Query("orderNo") String orderNo);

        @POST("diag/bindSoft")
        Observable<CommonResponse> bindSoft(@Query("sn") String sn, @Query("serialNo") String serialNo);

        @GET("diag/getAllowedSofts")
        Observable<ConfAllowSoftResult> getAllowedSofts(@Query("sn") String sn, @Query("serialNo") String serialNo);

        @GET("diag/decodeVin")
        Observable<BaseResult<List<AutoCodeBean>>> decodeVin(@Query("vin") String vin, @Query("serialNo") String serialNo);

        /**
         * This is declared as a Call rather than an Observable so that SoftVersionClient can run
         * it synchronously with execute().
         */
        @GET("diag/getSoftMaxVersion")
        Call<SoftMaxVersionResponse> getSoftMaxVersion(@Query("softPackageId") String packageName, @Query("serialNo") String serialNo, @Query("lanId") String lanId, @Query("productType") String productType);
    }

    /**
     * Built once per service, this generated proxy is shared by every wrapper method and by
     * SoftVersionClient.
     */
    private final Api api;
    /**
     * SoftVersionClient is an inner (non-static) class, so it reads this service's api field. Each
     * service creates exactly one client.
     */
    private final SoftVersionClient softVersionClient = new SoftVersionClient();

    public DiagApiService(OkHttpClient okHttpClient, String baseUrl) {
        // The Gson converter turns JSON replies into the response classes, and the RxJava call
        // adapter lets Api methods return Observable. Retrofit rejects a baseUrl whose path does
        // not end in '/'.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Each wrapper returns Retrofit's Observable unchanged. Subscribing sends the request, and
     * subscribing twice sends it twice.
     */
    public Observable<RegisteredProductsResponse> getRegisteredProducts() {
        return api.getRegisteredProducts();
    }

    public Observable<LatestDiagSoftsResponse> getLatestDiagSofts(String productSN, String languageName, String lang) {
        return api.getLatestDiagSofts(productSN, languageName, lang);
    }

    public Observable<LatestDiagSoftsResponse> getLatestDiagSoftsForUpgrade(String productSN, String languageName, String lang) {
        return api.getLatestDiagSoftsForUpgrade(productSN, languageName, lang);
    }

    public Observable<LatestPublicSoftsResponse> getLatestPublicSofts(String productSN, String languageId, String regionId) {
        return api.getLatestPublicSofts(productSN, languageId, regionId);
    }

    public Observable<DiagSoftDocResult> getDiagSoftDoc(String sn) {
        return api.getDiagSoftDoc(sn);
    }

    public Observable<OrderCreateResponse> createDiagOrder(int payMethod, String amount, List<X431PadDtoSoft> diagSoftDTOs) {
        return api.createDiagOrder(payMethod, amount, diagSoftDTOs);
    }

    public Observable<UserOrderResponse> getUserOrder(String orderNo) {
        return api.getUserOrder(orderNo);
    }

    public Observable<UserOrderListInfoResponse> getUserOrderList(String userNo) {
        return api.getUserOrderList(userNo);
    }

    public Observable<CommonResponse> updateOrder(String orderNo) {
        return api.updateOrder(orderNo);
    }

    public Observable<CommonResponse> bindSoft(String sn, String serialNo) {
        return api.bindSoft(sn, serialNo);
    }

    public Observable<ConfAllowSoftResult> getAllowedSofts(String sn, String serialNo) {
        return api.getAllowedSofts(sn, serialNo);
    }

    /** The vehicles that the VIN may belong to, each with its software package id. */
    public Observable<BaseResult<List<AutoCodeBean>>> decodeVin(String vin, String serialNo) {
        return api.decodeVin(vin, serialNo);
    }

    /**
     * Callers share this one client, and its requests go through the same OkHttpClient as the
     * Observable methods.
     */
    public SoftVersionClient getSoftVersionClient() {
        return softVersionClient;
    }

    /**
     * The blocking software-version lookup, for callers already off the main thread.
     */
    public class SoftVersionClient {
        /**
         * execute() blocks until the server replies. A 2xx reply returns its Gson-decoded body;
         * anything else throws.
         */
        public SoftMaxVersionResponse getSoftMaxVersion(String packageName, String serialNo, String lanId, String productType) throws HttpException {
            try {
                Response<SoftMaxVersionResponse> response = api.getSoftMaxVersion(packageName, serialNo, lanId, productType).execute();
                // A non-2xx status becomes an HttpException whose message is the status code
                // followed by the reason phrase. For example, a 404 with reason "Not Found" gives
                // "404 Not Found".
                if (!response.isSuccessful()) {
                    throw new HttpException(response.code() + " " + response.message());
                }
                // For a 204 or 205 reply Retrofit supplies a null body, so this can return null.
                return response.body();
            } catch (IOException e) {
                throw new HttpException(e.toString());
            }
        }
    }
}
