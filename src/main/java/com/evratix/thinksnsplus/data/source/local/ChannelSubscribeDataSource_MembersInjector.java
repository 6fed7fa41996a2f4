/*
 * Sets the injected ChannelDataSource field of an already built ChannelSubscribeDataSource, taking
 * the value from its provider.
 */
package com.evratix.thinksnsplus.data.source.local;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ChannelSubscribeDataSource: sets its channel data source.
 */
public final class ChannelSubscribeDataSource_MembersInjector implements MembersInjector<ChannelSubscribeDataSource> {
    private final Provider<ChannelDataSource> mChannelDataSourceProvider;

    public ChannelSubscribeDataSource_MembersInjector(Provider<ChannelDataSource> mChannelDataSourceProvider) {
        this.mChannelDataSourceProvider = mChannelDataSourceProvider;
    }

    public static MembersInjector<ChannelSubscribeDataSource> create(Provider<ChannelDataSource> mChannelDataSourceProvider) {
        return new ChannelSubscribeDataSource_MembersInjector(mChannelDataSourceProvider);
    }

    @Override
    public void injectMembers(ChannelSubscribeDataSource instance) {
        // A null instance fails at once, with a message that names the problem.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment works because the field is package-private and this class shares its
        // package; the provider is asked again on every call.
        instance.mChannelDataSource = mChannelDataSourceProvider.get();
    }
}
