package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * The RecordRepository Repository; its requests are added as the screens that use it need them.
 */
public class RecordRepository {
    private final RemoteApi remoteApi;

    @Inject
    public RecordRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
