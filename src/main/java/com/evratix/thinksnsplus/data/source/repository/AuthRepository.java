package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The AuthRepository Repository; its requests are added as the screens that use it need them.
 */
public class AuthRepository {
    private final RemoteApi remoteApi;
    private final Application application;

    @Inject
    public AuthRepository(RemoteApi remoteApi, Application application) {
        this.remoteApi = remoteApi;
        this.application = application;
    }
}
