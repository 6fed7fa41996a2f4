package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.CustomerBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.renvenix.data.beans.BaseResult;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Retrofit client for the UserInfo requests; ClientModule creates it. The signed-in user is the
 * one whose token the request carries.
 */
public interface UserInfoClient {
    @GET("api/v2/user")
    Observable<BaseResult<UserInfoBean>> getCurrentLoginUserInfo();

    @GET("api/v2/user/permissions")
    Observable<BaseResult<List<String>>> getCurrentLoginUserPermissions();

    /** The support agent whom the customer chat reaches. */
    @GET("api/v2/user/customer")
    Observable<BaseResult<CustomerBean>> getCustomerInfo();
}
