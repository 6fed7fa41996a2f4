package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The SystemRepository Repository; its requests are added as the screens that use it need them.
 */
public class SystemRepository {
    @Inject
    Application mContext;
    @Inject
    AuthRepository2 mAuthRepository2;
    @Inject
    ApiDataSource mApiDataSource;
    @Inject
    AuthRepository mAuthRepository;
    private final RemoteApi remoteApi;

    @Inject
    public SystemRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
