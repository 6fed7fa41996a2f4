package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The BaseDynamicRepository Repository; its requests are added as the screens that use it need them.
 */
public class BaseDynamicRepository {
    private final RemoteApi remoteApi;

    @Inject
    public BaseDynamicRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
