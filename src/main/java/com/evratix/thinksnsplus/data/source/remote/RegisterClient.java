package com.evratix.thinksnsplus.data.source.remote;

import com.renvenix.data.beans.BaseResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit client for the Register requests; ClientModule creates it.
 */
public interface RegisterClient {
    /**
     * Code 10001: the name is taken.
     */
    @POST("/?action=passport_service.check_user_name")
    @Headers("Domain-Name: US")
    @FormUrlEncoded
    Observable<BaseResult<Object>> getCheckUserName(@FieldMap Map<String, String> map);
}
