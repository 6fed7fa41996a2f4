package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.TagDataSource;
import android.app.Application;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The AuthRepository Repository; its requests are added as the screens that use it need them.
 */
public class AuthRepository {
    @Inject
    ApiDataSource mApiDataSource;
    @Inject
    TagDataSource mTagDataSource;
    private final RemoteApi remoteApi;
    private final Application application;

    @Inject
    public AuthRepository(RemoteApi remoteApi, Application application) {
        this.remoteApi = remoteApi;
        this.application = application;
    }
}
