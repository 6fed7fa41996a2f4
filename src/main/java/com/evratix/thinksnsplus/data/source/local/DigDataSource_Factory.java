/*
 * Creates DigDataSource objects for Dagger: the Application provider feeds the constructor, and
 * the members injector is then applied to the new object, which get() returns. No instance is
 * kept, so repeated calls yield distinct objects.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for DigDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class DigDataSource_Factory implements Factory<DigDataSource> {
    private final MembersInjector<DigDataSource> digDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public DigDataSource_Factory(MembersInjector<DigDataSource> digDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.digDataSourceMembersInjector = digDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Overrides Provider.get through the Factory interface; the order construct-then-inject cannot
     * be swapped, as member injection needs an object to act on.
     */
    @Override
    public DigDataSource get() {
        return MembersInjectors.injectMembers(digDataSourceMembersInjector, new DigDataSource(applicationProvider.get()));
    }

    public static Factory<DigDataSource> create(MembersInjector<DigDataSource> digDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new DigDataSource_Factory(digDataSourceMembersInjector, applicationProvider);
    }
}
