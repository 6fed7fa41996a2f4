/*
 * Lets Dagger obtain a ChannelSubscribeDataSource in two steps: the constructor receives the
 * application, then the members injector fills in its ChannelDataSource field.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for ChannelSubscribeDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class ChannelSubscribeDataSource_Factory implements Factory<ChannelSubscribeDataSource> {
    private final MembersInjector<ChannelSubscribeDataSource> channelSubscribeDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public ChannelSubscribeDataSource_Factory(MembersInjector<ChannelSubscribeDataSource> channelSubscribeDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.channelSubscribeDataSourceMembersInjector = channelSubscribeDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChannelSubscribeDataSource get() {
        // The channel data source is set only by the members injector after construction, so
        // mChannelDataSource is still null while the ChannelSubscribeDataSource constructor runs,
        // and code there must not use it.
        return MembersInjectors.injectMembers(channelSubscribeDataSourceMembersInjector, new ChannelSubscribeDataSource(applicationProvider.get()));
    }

    /**
     * Forwards the injector and provider to the constructor.
     */
    public static Factory<ChannelSubscribeDataSource> create(MembersInjector<ChannelSubscribeDataSource> channelSubscribeDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new ChannelSubscribeDataSource_Factory(channelSubscribeDataSourceMembersInjector, applicationProvider);
    }
}
