/*
 * Produces CommonRepository objects. The RemoteApi provider supplies the constructor argument, and
 * the members injector then fills the twenty-three injected fields. Each get() constructs a new
 * repository.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for CommonRepository: builds it from its constructor's providers, then injects its members.
 */
public final class CommonRepository_Factory implements Factory<CommonRepository> {
    private final MembersInjector<CommonRepository> commonRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public CommonRepository_Factory(MembersInjector<CommonRepository> commonRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.commonRepositoryMembersInjector = commonRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public CommonRepository get() {
        // Construction has to come before injection. The object returned is the same instance,
        // with all its injected fields now set.
        return MembersInjectors.injectMembers(commonRepositoryMembersInjector, new CommonRepository(remoteApiProvider.get()));
    }

    /**
     * Only stores the arguments; neither the injector nor the provider is used until get() runs.
     */
    public static Factory<CommonRepository> create(MembersInjector<CommonRepository> commonRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new CommonRepository_Factory(commonRepositoryMembersInjector, remoteApiProvider);
    }
}
