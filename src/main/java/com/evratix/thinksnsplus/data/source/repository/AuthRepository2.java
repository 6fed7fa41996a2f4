package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The AuthRepository2 Repository; its requests are added as the screens that use it need them.
 */
public class AuthRepository2 {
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
}
