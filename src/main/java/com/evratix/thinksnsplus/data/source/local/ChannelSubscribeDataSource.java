package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The ChannelSubscribeDataSource data source; its requests are added as the screens that use it need them.
 */
public class ChannelSubscribeDataSource {
    private final Application application;

    @Inject
    ChannelDataSource mChannelDataSource;

    @Inject
    public ChannelSubscribeDataSource(Application application) {
        this.application = application;
    }
}
