/*
 * Produces LikeDataSource instances on demand. get() takes the Application supplied by its
 * provider, constructs the object, and hands it to the members injector, returning the injected
 * result; the provider and injector are fixed when the factory is made.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for LikeDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class LikeDataSource_Factory implements Factory<LikeDataSource> {
    private final MembersInjector<LikeDataSource> likeDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public LikeDataSource_Factory(MembersInjector<LikeDataSource> likeDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.likeDataSourceMembersInjector = likeDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LikeDataSource get() {
        // Each call creates a new instance and asks the provider again; the factory keeps no copy.
        return MembersInjectors.injectMembers(likeDataSourceMembersInjector, new LikeDataSource(applicationProvider.get()));
    }

    public static Factory<LikeDataSource> create(MembersInjector<LikeDataSource> likeDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new LikeDataSource_Factory(likeDataSourceMembersInjector, applicationProvider);
    }
}
