/*
 * Provides DynamicDataSource instances whose only constructor argument is the Application. get()
 * fetches it from the stored provider, builds the object, and passes it through the members
 * injector, returning the injected object; both dependencies are held unchanged for the factory's
 * life.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for DynamicDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class DynamicDataSource_Factory implements Factory<DynamicDataSource> {
    private final MembersInjector<DynamicDataSource> dynamicDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public DynamicDataSource_Factory(MembersInjector<DynamicDataSource> dynamicDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.dynamicDataSourceMembersInjector = dynamicDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DynamicDataSource get() {
        // Every call creates a new object; the factory itself keeps no reference to what it
        // returns.
        return MembersInjectors.injectMembers(dynamicDataSourceMembersInjector, new DynamicDataSource(applicationProvider.get()));
    }

    public static Factory<DynamicDataSource> create(MembersInjector<DynamicDataSource> dynamicDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new DynamicDataSource_Factory(dynamicDataSourceMembersInjector, applicationProvider);
    }
}
