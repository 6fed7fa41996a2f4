/*
 * Builds the passport, user and topic requests against RemoteApi and returns each as an Observable
 * that makes the call on the IO scheduler and delivers on the Android main thread. Passport calls
 * go to ApiService with a map that RequestParamsUtils.buildParams combines with the action name;
 * user and topic calls go to UserInfoClient and TopicClient. All but getCustomerInfo pass the
 * reply through ServerException::unwrap, so subscribers get the payload itself.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource;
import com.evratix.thinksnsplus.base.ServerException;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.CustomerBean;
import com.renvenix.data.beans.BaseResult;
import com.evratix.thinksnsplus.data.beans.DailyTopicInfo;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.renvenix.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The AuthRepository2 Repository: sign-in and registration with the passport service, and the
 * signed-in user; its requests are added as the screens that use it need them. A reply with a
 * non-zero code arrives as a ServerException.
 */
public class AuthRepository2 {
    /**
     * Field-injected by AuthRepository2_MembersInjector after the constructor runs, so these are
     * still null inside it, and they must stay non-private for the injector to set them.
     */
    @Inject
    ApiDataSource mApiDataSource;
    @Inject
    UserInfoDataSource mUserInfoDataSource;
    @Inject
    CommonRepository mCommonRepository;
    @Inject
    Application mContext;
    @Inject
    SendDynamicRepository mSendDynamicRepository;
    private final RemoteApi remoteApi;

    @Inject
    public AuthRepository2(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * @param account the user name, e-mail address or phone number
     */
    public Observable<AuthBean> login(String account, String password) {
        // A fresh map per call, so concurrent logins share no state.
        Map<String, String> param = new HashMap<>();
        param.put("login_key", account);
        param.put("password", password);
        // unwrap takes the payload out of the reply and the cast makes it an AuthBean; if the
        // payload is another type, map turns the ClassCastException into onError.
        return remoteApi.getApiService().login(RequestParamsUtils.buildParams("passport_service.login", param))
                .flatMap(ServerException::unwrap).map(AuthBean.class::cast)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AuthBean> registerByEmail(String email, String userName, String verifyCode, String password) {
        return register("email", email, userName, verifyCode, password);
    }

    public Observable<AuthBean> registerByPhone(String phone, String userName, String verifyCode, String password) {
        return register("phone", phone, userName, verifyCode, password);
    }

    /**
     * The account goes under the key named by accountType: registerByEmail puts the address under
     * email and registerByPhone puts the number under phone, beside user_name, verify_code and
     * password.
     */
    private Observable<AuthBean> register(String accountType, String account, String userName, String verifyCode, String password) {
        Map<String, String> param = new HashMap<>();
        param.put(accountType, account);
        param.put("user_name", userName);
        param.put("verify_code", verifyCode);
        param.put("password", password);
        return remoteApi.getApiService().register(RequestParamsUtils.buildParams("passport_service.register", param))
                .flatMap(ServerException::unwrap).map(AuthBean.class::cast)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoBean> getCurrentLoginUserInfo() {
        return remoteApi.getUserInfoClient().getCurrentLoginUserInfo().flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<String>> getCurrentLoginUserPermissions() {
        return remoteApi.getUserInfoClient().getCurrentLoginUserPermissions().flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The support agent of the customer chat. */
    public Observable<BaseResult<CustomerBean>> getCustomerInfo() {
        // The BaseResult arrives as sent, so the caller reads its code itself rather than getting
        // a ServerException.
        return remoteApi.getUserInfoClient().getCustomerInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The topic the home screen suggests today. */
    public Observable<DailyTopicInfo> getDailyTopic() {
        return remoteApi.getTopicClient().getDailyTopic().flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DailyTopicInfo> getTopicDetail(long topicId) {
        // getTopicDetail(42) requests api/v2/topics/42 and yields the unwrapped DailyTopicInfo.
        return remoteApi.getTopicClient().getTopicDetail(topicId).flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
