/*
 * Supplies Dagger with an ApiDataSource: get asks the provider for the application, constructs the
 * data source with it, and then hands it to the members injector.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for ApiDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class ApiDataSource_Factory implements Factory<ApiDataSource> {
    private final MembersInjector<ApiDataSource> apiDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public ApiDataSource_Factory(MembersInjector<ApiDataSource> apiDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.apiDataSourceMembersInjector = apiDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ApiDataSource get() {
        // Each call returns a fresh ApiDataSource, so this factory keeps nothing between calls;
        // the members step always follows construction.
        return MembersInjectors.injectMembers(apiDataSourceMembersInjector, new ApiDataSource(applicationProvider.get()));
    }

    /**
     * A static shortcut to the constructor, taking the same injector and provider.
     */
    public static Factory<ApiDataSource> create(MembersInjector<ApiDataSource> apiDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new ApiDataSource_Factory(apiDataSourceMembersInjector, applicationProvider);
    }
}
