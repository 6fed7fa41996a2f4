/*
 * Lets Dagger obtain a ChannelDataSource, the type that ChannelSubscribeDataSource's injector sets
 * into its field. get constructs it from the provided application and then runs the members
 * injector on it.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger Factory for ChannelDataSource: builds it from its constructor's providers, then injects its members.
 */
public final class ChannelDataSource_Factory implements Factory<ChannelDataSource> {
    private final MembersInjector<ChannelDataSource> channelDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public ChannelDataSource_Factory(MembersInjector<ChannelDataSource> channelDataSourceMembersInjector, Provider<Application> applicationProvider) {
        this.channelDataSourceMembersInjector = channelDataSourceMembersInjector;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ChannelDataSource get() {
        // Creates a new object on every call and asks the application provider each time;
        // injection runs only after the constructor returns.
        return MembersInjectors.injectMembers(channelDataSourceMembersInjector, new ChannelDataSource(applicationProvider.get()));
    }

    /**
     * Only forwards both arguments to the constructor.
     */
    public static Factory<ChannelDataSource> create(MembersInjector<ChannelDataSource> channelDataSourceMembersInjector, Provider<Application> applicationProvider) {
        return new ChannelDataSource_Factory(channelDataSourceMembersInjector, applicationProvider);
    }
}
