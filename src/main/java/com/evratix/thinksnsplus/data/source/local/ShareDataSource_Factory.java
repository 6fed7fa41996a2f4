/*
 * Produces ShareDataSource instances. Each get() asks the Application provider for its value,
 * passes it to the constructor, and then lets the members injector complete the object, which is
 * returned. The injector and provider are fixed for the factory's lifetime.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for ShareDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class ShareDataSource_Factory implements Factory<ShareDataSource> {
    private final MembersInjector<ShareDataSource> shareDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public ShareDataSource_Factory(MembersInjector<ShareDataSource> shareDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.shareDataSourceMembersInjector = shareDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ShareDataSource get() {
        // Nothing is cached, so repeated calls yield separate ShareDataSource objects.
        return MembersInjectors.injectMembers(shareDataSourceMembersInjector, new ShareDataSource(applicationProvider.get()));
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<ShareDataSource> create(MembersInjector<ShareDataSource> shareDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new ShareDataSource_Factory(shareDataSourceMembersInjector, applicationProvider);
    }
}
