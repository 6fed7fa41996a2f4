/*
 * Produces CollectDataSource objects for Dagger. The constructor stores the members injector and
 * the Application provider; get() combines them by creating the object from the provided
 * Application and then injecting its fields or methods before returning it.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for CollectDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class CollectDataSource_Factory implements Factory<CollectDataSource> {
    private final MembersInjector<CollectDataSource> collectDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public CollectDataSource_Factory(MembersInjector<CollectDataSource> collectDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.collectDataSourceMembersInjector = collectDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CollectDataSource get() {
        // Each call constructs a separate instance with no caching.
        return MembersInjectors.injectMembers(collectDataSourceMembersInjector, new CollectDataSource(applicationProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, returning the new factory typed as the
     * Factory interface.
     */
    public static Factory<CollectDataSource> create(MembersInjector<CollectDataSource> collectDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new CollectDataSource_Factory(collectDataSourceMembersInjector, applicationProvider);
    }
}
