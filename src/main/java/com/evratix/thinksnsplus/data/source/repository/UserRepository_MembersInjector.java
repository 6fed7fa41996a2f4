/*
 * Sets the single injected field of a UserRepository, mAuthRepository, from its AuthRepository2
 * provider. UserRepository_Factory calls this right after construction.
 */
package com.evratix.thinksnsplus.data.source.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for UserRepository: sets its injected fields from their providers.
 */
public final class UserRepository_MembersInjector implements MembersInjector<UserRepository> {
    private final Provider<AuthRepository2> mAuthRepositoryProvider;

    public UserRepository_MembersInjector(Provider<AuthRepository2> mAuthRepositoryProvider) {
        this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    }

    public static MembersInjector<UserRepository> create(Provider<AuthRepository2> mAuthRepositoryProvider) {
        return new UserRepository_MembersInjector(mAuthRepositoryProvider);
    }

    @Override
    public void injectMembers(UserRepository instance) {
        // A null instance fails here with a NullPointerException instead of at the field write
        // below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAuthRepository = mAuthRepositoryProvider.get();
    }
}
