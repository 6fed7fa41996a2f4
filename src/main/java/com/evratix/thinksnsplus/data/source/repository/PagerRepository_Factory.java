/*
 * Builds PagerRepository objects for the dependency graph. The RemoteApi provider feeds the
 * constructor, and the members injector is then run on the new object. Each get() yields a new
 * instance.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for PagerRepository: builds it from its constructor's providers, then injects its members.
 */
public final class PagerRepository_Factory implements Factory<PagerRepository> {
    private final MembersInjector<PagerRepository> pagerRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public PagerRepository_Factory(MembersInjector<PagerRepository> pagerRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.pagerRepositoryMembersInjector = pagerRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public PagerRepository get() {
        // Injection follows construction, and the injected instance itself is returned.
        return MembersInjectors.injectMembers(pagerRepositoryMembersInjector, new PagerRepository(remoteApiProvider.get()));
    }

    /**
     * Stores both arguments; neither is used until get() runs.
     */
    public static Factory<PagerRepository> create(MembersInjector<PagerRepository> pagerRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new PagerRepository_Factory(pagerRepositoryMembersInjector, remoteApiProvider);
    }
}
