/*
 * Checks whether a user name is free before an account exists. It calls the registration client
 * with a parameter map wrapped for a named service method.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The registration requests that come before the account exists.
 */
public class RegisterRepository {
    /**
     * Source of the registration client; it is set once in the constructor.
     */
    private final RemoteApi remoteApi;

    @Inject
    public RegisterRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * The reply as it is: code 10001 means the name is taken.
     */
    public Observable<BaseResult<Object>> getCheckUserName(String userName) {
        // A new map is built on each call and holds the single user_name parameter.
        Map<String, String> param = new HashMap<>();
        param.put("user_name", userName);
        // The service method name and the map are combined into the request by buildParams. The
        // reply is returned without unwrap, so the caller can read the code itself.
        return remoteApi.getRegisterClient().getCheckUserName(RequestParamsUtils.buildParams("passport_service.check_user_name", param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
