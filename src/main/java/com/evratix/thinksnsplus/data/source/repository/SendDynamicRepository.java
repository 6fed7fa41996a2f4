package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

/**
 * Posts to the feed.
 */
public class SendDynamicRepository {
    private final RemoteApi remoteApi;

    @Inject
    public SendDynamicRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
