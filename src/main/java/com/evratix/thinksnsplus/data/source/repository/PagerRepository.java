package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The PagerRepository Repository; its requests are added as the screens that use it need them.
 */
public class PagerRepository {
    private final RemoteApi remoteApi;

    @Inject
    public PagerRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
