/*
 * Fills the two field-injected members of an AuthRepository, mApiDataSource and mTagDataSource,
 * from their providers; the RemoteApi and Application set by the constructor are left alone.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.TagDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthRepository: sets its injected fields from their providers.
 */
public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
    private final Provider<ApiDataSource> mApiDataSourceProvider;
    private final Provider<TagDataSource> mTagDataSourceProvider;

    public AuthRepository_MembersInjector(Provider<ApiDataSource> mApiDataSourceProvider, Provider<TagDataSource> mTagDataSourceProvider) {
        this.mApiDataSourceProvider = mApiDataSourceProvider;
        this.mTagDataSourceProvider = mTagDataSourceProvider;
    }

    public static MembersInjector<AuthRepository> create(Provider<ApiDataSource> mApiDataSourceProvider, Provider<TagDataSource> mTagDataSourceProvider) {
        return new AuthRepository_MembersInjector(mApiDataSourceProvider, mTagDataSourceProvider);
    }

    @Override
    public void injectMembers(AuthRepository instance) {
        // A null target throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These are direct field writes, so renaming either field or making it private in
        // AuthRepository breaks this class. A provider that throws leaves the later field unset.
        instance.mApiDataSource = mApiDataSourceProvider.get();
        instance.mTagDataSource = mTagDataSourceProvider.get();
    }
}
