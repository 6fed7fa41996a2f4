/*
 * Creates AuthRepository2 for Dagger: get() constructs it with the RemoteApi from its provider,
 * then runs the members injector on it before returning it.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.RemoteApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for AuthRepository2: builds it from its constructor's providers, then injects its members.
 */
public final class AuthRepository2_Factory implements Factory<AuthRepository2> {
    private final MembersInjector<AuthRepository2> authRepository2MembersInjector;
    private final Provider<RemoteApi> remoteApiProvider;

    public AuthRepository2_Factory(MembersInjector<AuthRepository2> authRepository2MembersInjector, Provider<RemoteApi> remoteApiProvider) {
        this.authRepository2MembersInjector = authRepository2MembersInjector;
        this.remoteApiProvider = remoteApiProvider;
    }

    @Override
    public AuthRepository2 get() {
        // The constructor runs first and field injection second, and the object is returned only
        // after both. Each call builds a new one.
        return MembersInjectors.injectMembers(authRepository2MembersInjector, new AuthRepository2(remoteApiProvider.get()));
    }

    /**
     * Static entry point that only wraps the two arguments in a new factory; it calls neither
     * provider.
     */
    public static Factory<AuthRepository2> create(MembersInjector<AuthRepository2> authRepository2MembersInjector, Provider<RemoteApi> remoteApiProvider) {
        return new AuthRepository2_Factory(authRepository2MembersInjector, remoteApiProvider);
    }
}
