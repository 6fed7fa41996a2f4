/*
 * Creates UserInfoDataSource for Dagger: get() calls the constructor with the Application from its
 * provider, then hands the new object to the members injector before returning it.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for UserInfoDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class UserInfoDataSource_Factory implements Factory<UserInfoDataSource> {
    /**
     * Applied after construction, so nothing it sets is visible inside the constructor.
     */
    private final MembersInjector<UserInfoDataSource> userInfoDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public UserInfoDataSource_Factory(MembersInjector<UserInfoDataSource> userInfoDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.userInfoDataSourceMembersInjector = userInfoDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UserInfoDataSource get() {
        // Each call builds a fresh instance; any sharing of one instance comes from how the
        // provider is scoped, not from this factory.
        return MembersInjectors.injectMembers(userInfoDataSourceMembersInjector, new UserInfoDataSource(applicationProvider.get()));
    }

    public static Factory<UserInfoDataSource> create(MembersInjector<UserInfoDataSource> userInfoDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new UserInfoDataSource_Factory(userInfoDataSourceMembersInjector, applicationProvider);
    }
}
