/*
 * Creates AuthRepository for Dagger: get() passes the RemoteApi and Application from their
 * providers to the constructor, then runs the members injector on the new object before returning
 * it.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for AuthRepository: builds it from its constructor's providers, then injects its members.
 */
public final class AuthRepository_Factory implements Factory<AuthRepository> {
    private final MembersInjector<AuthRepository> authRepositoryMembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;
    private final Provider<Application> applicationProvider;

    public AuthRepository_Factory(MembersInjector<AuthRepository> authRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider, Provider<Application> applicationProvider) {
        this.authRepositoryMembersInjector = authRepositoryMembersInjector;
        this.remoteApiProvider = remoteApiProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AuthRepository get() {
        // Arguments are fetched in constructor order, RemoteApi then Application. Field injection
        // comes after, so the constructor cannot rely on mApiDataSource or mTagDataSource, and
        // each call builds a new repository.
        return MembersInjectors.injectMembers(authRepositoryMembersInjector, new AuthRepository(remoteApiProvider.get(), applicationProvider.get()));
    }

    /**
     * Only wraps the three arguments; neither provider is called until get().
     */
    public static Factory<AuthRepository> create(MembersInjector<AuthRepository> authRepositoryMembersInjector, Provider<RemoteApi> remoteApiProvider, Provider<Application> applicationProvider) {
        return new AuthRepository_Factory(authRepositoryMembersInjector, remoteApiProvider, applicationProvider);
    }
}
