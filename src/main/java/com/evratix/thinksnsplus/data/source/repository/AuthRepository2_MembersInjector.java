/*
 * Sets the five injected fields of an AuthRepository2 that already exists, drawing each value from
 * its own provider. create or the constructor keeps the providers, and injectMembers is called
 * once the object is built, as a factory does after calling the constructor.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;
import com.evratix.thinksnsplus.data.source.local.ApiDataSource;
import com.evratix.thinksnsplus.data.source.local.UserInfoDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthRepository2: sets its injected fields from their providers.
 */
public final class AuthRepository2_MembersInjector implements MembersInjector<AuthRepository2> {
    private final Provider<ApiDataSource> mApiDataSourceProvider;
    private final Provider<UserInfoDataSource> mUserInfoDataSourceProvider;
    private final Provider<CommonRepository> mCommonRepositoryProvider;
    private final Provider<Application> mContextProvider;
    private final Provider<SendDynamicRepository> mSendDynamicRepositoryProvider;

    /**
     * Keeps the providers without calling them; no value is fetched until injectMembers runs.
     */
    public AuthRepository2_MembersInjector(Provider<ApiDataSource> mApiDataSourceProvider, Provider<UserInfoDataSource> mUserInfoDataSourceProvider, Provider<CommonRepository> mCommonRepositoryProvider, Provider<Application> mContextProvider, Provider<SendDynamicRepository> mSendDynamicRepositoryProvider) {
        this.mApiDataSourceProvider = mApiDataSourceProvider;
        this.mUserInfoDataSourceProvider = mUserInfoDataSourceProvider;
        this.mCommonRepositoryProvider = mCommonRepositoryProvider;
        this.mContextProvider = mContextProvider;
        this.mSendDynamicRepositoryProvider = mSendDynamicRepositoryProvider;
    }

    public static MembersInjector<AuthRepository2> create(Provider<ApiDataSource> mApiDataSourceProvider, Provider<UserInfoDataSource> mUserInfoDataSourceProvider, Provider<CommonRepository> mCommonRepositoryProvider, Provider<Application> mContextProvider, Provider<SendDynamicRepository> mSendDynamicRepositoryProvider) {
        return new AuthRepository2_MembersInjector(mApiDataSourceProvider, mUserInfoDataSourceProvider, mCommonRepositoryProvider, mContextProvider, mSendDynamicRepositoryProvider);
    }

    @Override
    public void injectMembers(AuthRepository2 instance) {
        // A null target fails at once with a NullPointerException instead of partway through the
        // assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, in field order. The assignments
        // write the fields directly, so AuthRepository2 must keep them non-private and in this
        // package.
        instance.mApiDataSource = mApiDataSourceProvider.get();
        instance.mUserInfoDataSource = mUserInfoDataSourceProvider.get();
        instance.mCommonRepository = mCommonRepositoryProvider.get();
        instance.mContext = mContextProvider.get();
        // If a provider throws, the fields after it stay as they were.
        instance.mSendDynamicRepository = mSendDynamicRepositoryProvider.get();
    }
}
