package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The CommonRepository Repository; its requests are added as the screens that use it need them.
 */
public class CommonRepository {
    private final RemoteApi remoteApi;

    @Inject
    public CommonRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
