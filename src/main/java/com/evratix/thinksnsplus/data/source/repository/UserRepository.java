package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import javax.inject.Inject;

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
}
