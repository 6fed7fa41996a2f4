/*
 * Builds a SystemRepository for Dagger. get() constructs one from the RemoteApi provider, then
 * passes it to the members injector, which fills its injected fields before returning it. Each
 * get() call yields a new instance.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for SystemRepository: builds it from its constructor's providers, then injects its members.
 */
public final class SystemRepository_Factory implements Factory<SystemRepository> {
    private final MembersInjector<SystemRepository> systemRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public SystemRepository_Factory(MembersInjector<SystemRepository> systemRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.systemRepositoryMembersInjector = systemRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public SystemRepository get() {
        // The constructor runs first and the fields are set second. The members injector receives
        // the finished object and returns it, so callers never get it with its injected fields
        // unset.
        return MembersInjectors.injectMembers(systemRepositoryMembersInjector, new SystemRepository(remoteApiProvider.get()));
    }

    public static Factory<SystemRepository> create(MembersInjector<SystemRepository> systemRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new SystemRepository_Factory(systemRepositoryMembersInjector, remoteApiProvider);
    }
}
