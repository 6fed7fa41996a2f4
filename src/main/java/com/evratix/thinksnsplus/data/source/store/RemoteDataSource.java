package com.evratix.thinksnsplus.data.source.store;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The RemoteDataSource data source; its requests are added as the screens that use it need them.
 */
public class RemoteDataSource {
    private final RemoteApi remoteApi;

    @Inject
    public RemoteDataSource(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
