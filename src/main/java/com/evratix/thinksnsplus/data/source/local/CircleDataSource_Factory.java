/*
 * Supplies CircleDataSource instances for dependency injection, pairing a provider of the
 * Application with a members injector that both stay fixed after construction. On each get() the
 * two are used in order: constructor argument first, member injection second.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for CircleDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class CircleDataSource_Factory implements Factory<CircleDataSource> {
    private final MembersInjector<CircleDataSource> circleDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public CircleDataSource_Factory(MembersInjector<CircleDataSource> circleDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.circleDataSourceMembersInjector = circleDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CircleDataSource get() {
        // The Application provider is queried once per call and a new CircleDataSource is created
        // every time, since this factory stores no instance.
        return MembersInjectors.injectMembers(circleDataSourceMembersInjector, new CircleDataSource(applicationProvider.get()));
    }

    public static Factory<CircleDataSource> create(MembersInjector<CircleDataSource> circleDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new CircleDataSource_Factory(circleDataSourceMembersInjector, applicationProvider);
    }
}
