package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The AuthRepository2 Repository; its requests are added as the screens that use it need them.
 */
public class AuthRepository2 {
    private final RemoteApi remoteApi;

    @Inject
    public AuthRepository2(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
