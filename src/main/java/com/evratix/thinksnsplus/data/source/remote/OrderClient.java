package com.evratix.thinksnsplus.data.source.remote;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListBean;

import java.util.List;

import retrofit2.http.GET;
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
}
