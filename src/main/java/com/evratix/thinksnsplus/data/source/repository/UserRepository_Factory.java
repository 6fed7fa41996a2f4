/*
 * Builds a UserRepository for Dagger. get() constructs a new one from the RemoteApi provider and
 * passes it through the members injector, which sets its injected AuthRepository2 field, before
 * returning it.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for UserRepository: builds it from its constructor's providers, then injects its members.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {
    private final MembersInjector<UserRepository> userRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public UserRepository_Factory(MembersInjector<UserRepository> userRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.userRepositoryMembersInjector = userRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public UserRepository get() {
        return MembersInjectors.injectMembers(userRepositoryMembersInjector, new UserRepository(remoteApiProvider.get()));
    }

    /**
     * This is the static entry point that generated components use. When it is given a no-op
     * members injector, as DaggerDynamicListComponent passes, the injected field is left unset.
     */
    public static Factory<UserRepository> create(MembersInjector<UserRepository> userRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new UserRepository_Factory(userRepositoryMembersInjector, remoteApiProvider);
    }
}
