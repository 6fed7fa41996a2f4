/*
 * Builds RecordRepository objects. The RemoteApi provider supplies the constructor argument, and
 * the members injector is then applied to the new instance. Each get() returns a new repository.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for RecordRepository: builds it from its constructor's providers, then injects its members.
 */
public final class RecordRepository_Factory implements Factory<RecordRepository> {
    private final MembersInjector<RecordRepository> recordRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public RecordRepository_Factory(MembersInjector<RecordRepository> recordRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.recordRepositoryMembersInjector = recordRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public RecordRepository get() {
        // The repository is created first and injected second, so injected fields are still unset
        // during its constructor. The same instance is returned after injection.
        return MembersInjectors.injectMembers(recordRepositoryMembersInjector, new RecordRepository(remoteApiProvider.get()));
    }

    /**
     * Static creator that only stores the arguments; nothing is requested from them until get().
     */
    public static Factory<RecordRepository> create(MembersInjector<RecordRepository> recordRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new RecordRepository_Factory(recordRepositoryMembersInjector, remoteApiProvider);
    }
}
