/*
 * Provides LocalDataSource objects to Dagger by combining two dependencies captured in the
 * constructor: the Application provider supplies the constructor argument, and the members
 * injector then completes the new object before get() returns it.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for LocalDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
    private final MembersInjector<LocalDataSource> localDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public LocalDataSource_Factory(MembersInjector<LocalDataSource> localDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.localDataSourceMembersInjector = localDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocalDataSource get() {
        // Construct first, inject second; a fresh instance results from every call since nothing
        // is stored.
        return MembersInjectors.injectMembers(localDataSourceMembersInjector, new LocalDataSource(applicationProvider.get()));
    }

    /**
     * Static alternative to calling the constructor directly.
     */
    public static Factory<LocalDataSource> create(MembersInjector<LocalDataSource> localDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new LocalDataSource_Factory(localDataSourceMembersInjector, applicationProvider);
    }
}
