package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.base.ServerException;
import com.evratix.thinksnsplus.data.beans.IntegrationDetailBean;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The UserRepository Repository; its requests are added as the screens that use it need them.
 */
public class UserRepository {
    @Inject
    AuthRepository2 mAuthRepository;
    private final RemoteApi remoteApi;

    @Inject
    public UserRepository(RemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * One page of the signed-in user's points records, newest first, after the first offset ones.
     */
    public Observable<List<IntegrationDetailBean>> getPointRecords(long offset, int limit) {
        return remoteApi.getApiService().getPointRecords(offset, limit)
                .flatMap(ServerException::unwrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
