/*
 * Supplies GroupDataSource objects: each get() obtains the Application from its provider, creates
 * the object, and returns it after the members injector has processed it. Its two dependencies are
 * set once in the constructor and never reassigned.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for GroupDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class GroupDataSource_Factory implements Factory<GroupDataSource> {
    private final MembersInjector<GroupDataSource> groupDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public GroupDataSource_Factory(MembersInjector<GroupDataSource> groupDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.groupDataSourceMembersInjector = groupDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public GroupDataSource get() {
        // No caching here, so two calls give two separate GroupDataSource instances; injection
        // comes second because it needs the constructed object.
        return MembersInjectors.injectMembers(groupDataSourceMembersInjector, new GroupDataSource(applicationProvider.get()));
    }

    public static Factory<GroupDataSource> create(MembersInjector<GroupDataSource> groupDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new GroupDataSource_Factory(groupDataSourceMembersInjector, applicationProvider);
    }
}
