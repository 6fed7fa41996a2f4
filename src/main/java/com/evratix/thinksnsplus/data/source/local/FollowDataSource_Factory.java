/*
 * Turns an Application provider and a members injector into FollowDataSource instances. Calling
 * get() builds the object from the provided Application and then completes its injection,
 * returning the finished object; create() is a static alternative to the constructor.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for FollowDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class FollowDataSource_Factory implements Factory<FollowDataSource> {
    /**
     * Run on each new object only after construction.
     */
    private final MembersInjector<FollowDataSource> followDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public FollowDataSource_Factory(MembersInjector<FollowDataSource> followDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.followDataSourceMembersInjector = followDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public FollowDataSource get() {
        // A new FollowDataSource is made on every call, with the Application provider consulted
        // each time.
        return MembersInjectors.injectMembers(followDataSourceMembersInjector, new FollowDataSource(applicationProvider.get()));
    }

    public static Factory<FollowDataSource> create(MembersInjector<FollowDataSource> followDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new FollowDataSource_Factory(followDataSourceMembersInjector, applicationProvider);
    }
}
