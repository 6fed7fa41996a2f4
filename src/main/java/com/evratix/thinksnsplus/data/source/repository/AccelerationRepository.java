/*
 * Forwards the ranking and records requests to RankClient, running each on the IO scheduler and
 * delivering the reply on the Android main thread.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;
import com.renvenix.data.beans.BaseResult;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The acceleration timer's ranking and the user's own runs.
 */
public class AccelerationRepository {
    private final RemoteApi remoteApi;

    @Inject
    public AccelerationRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * Returns the BaseResult as sent, without unwrapping, so the caller must check its code
     * itself.
     */
    public Observable<BaseResult<List<AccelerationTimerInfo>>> getRankList(int type) {
        return remoteApi.getRankClient().getRankList(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit drops a null after from the query, so getMyRecords(20, null) asks
     * api/v2/acceleration/records?limit=20, the first page.
     */
    public Observable<BaseResult<List<AccelerationTimerInfo>>> getMyRecords(int limit, Long after) {
        return remoteApi.getRankClient().getMyRecords(limit, after)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
