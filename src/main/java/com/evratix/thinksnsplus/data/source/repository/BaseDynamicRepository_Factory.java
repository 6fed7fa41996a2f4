/*
 * Supplies BaseDynamicRepository objects to the dependency graph. The RemoteApi provider feeds the
 * constructor, and the members injector then fills the instance's injected fields. Every get()
 * builds a new object, and the shown code keeps no instance between calls.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for BaseDynamicRepository: builds it from its constructor's providers, then injects its members.
 */
public final class BaseDynamicRepository_Factory implements Factory<BaseDynamicRepository> {
    private final MembersInjector<BaseDynamicRepository> baseDynamicRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public BaseDynamicRepository_Factory(MembersInjector<BaseDynamicRepository> baseDynamicRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.baseDynamicRepositoryMembersInjector = baseDynamicRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public BaseDynamicRepository get() {
        // The constructor runs before member injection, so injected fields are still unset while
        // the constructor body runs. MembersInjectors.injectMembers hands back the same instance
        // once its fields are set.
        return MembersInjectors.injectMembers(baseDynamicRepositoryMembersInjector, new BaseDynamicRepository(remoteApiProvider.get()));
    }

    /**
     * Static creator that only stores the two arguments. Neither provider is asked for a value
     * until get() runs.
     */
    public static Factory<BaseDynamicRepository> create(MembersInjector<BaseDynamicRepository> baseDynamicRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new BaseDynamicRepository_Factory(baseDynamicRepositoryMembersInjector, remoteApiProvider);
    }
}
