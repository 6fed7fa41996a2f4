/*
 * Fills the four injected fields of a SystemRepository. injectMembers asks each provider for a
 * value and writes it straight into the matching field, which it can reach because both classes
 * share a package. SystemRepository_Factory calls it right after the constructor runs.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SystemRepository: sets its injected fields from their providers.
 */
public final class SystemRepository_MembersInjector implements MembersInjector<SystemRepository> {
    private final Provider<Application> mContextProvider;
    private final Provider<AuthRepository2> mAuthRepository2Provider;
    private final Provider<ApiDataSource> mApiDataSourceProvider;
    private final Provider<AuthRepository> mAuthRepositoryProvider;

    public SystemRepository_MembersInjector(Provider<Application> mContextProvider, Provider<AuthRepository2> mAuthRepository2Provider, Provider<ApiDataSource> mApiDataSourceProvider, Provider<AuthRepository> mAuthRepositoryProvider) {
        this.mContextProvider = mContextProvider;
        this.mAuthRepository2Provider = mAuthRepository2Provider;
        this.mApiDataSourceProvider = mApiDataSourceProvider;
        this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    }

    public static MembersInjector<SystemRepository> create(Provider<Application> mContextProvider, Provider<AuthRepository2> mAuthRepository2Provider, Provider<ApiDataSource> mApiDataSourceProvider, Provider<AuthRepository> mAuthRepositoryProvider) {
        return new SystemRepository_MembersInjector(mContextProvider, mAuthRepository2Provider, mApiDataSourceProvider, mAuthRepositoryProvider);
    }

    @Override
    public void injectMembers(SystemRepository instance) {
        // A null instance fails here with a NullPointerException that explains the cause, rather
        // than at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per call, in this order. Whether two repositories get the
        // same object depends on the provider, not on this class.
        instance.mContext = mContextProvider.get();
        instance.mAuthRepository2 = mAuthRepository2Provider.get();
        instance.mApiDataSource = mApiDataSourceProvider.get();
        instance.mAuthRepository = mAuthRepositoryProvider.get();
    }
}
