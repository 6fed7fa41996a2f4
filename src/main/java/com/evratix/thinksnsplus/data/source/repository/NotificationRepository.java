/*
 * Loads pages of notifications of the "system" type from the remote API, ready for display on the
 * main thread.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.base.ServerException;
import com.evratix.thinksnsplus.data.beans.TSPNotificationBean;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's system notifications.
 */
public class NotificationRepository {
    /**
     * Set once in the constructor; each call asks it for the service client.
     */
    private final RemoteApi remoteApi;

    @Inject
    public NotificationRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * One page of system notifications, newest first, after the first offset ones.
     */
    public Observable<List<TSPNotificationBean>> getNotificationList(long offset, int limit) {
        // The type string is fixed, so only system notifications are requested. With offset 20 and
        // limit 20, the first twenty are skipped and the next twenty are requested, which is the
        // second page of twenty. Replies pass through unwrap, the work runs on IO, and results
        // arrive on the main thread.
        return remoteApi.getApiService().getNotificationList("system", offset, limit)
                .flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
