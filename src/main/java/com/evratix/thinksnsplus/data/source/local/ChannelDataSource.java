package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The ChannelDataSource data source; its requests are added as the screens that use it need them.
 */
public class ChannelDataSource {
    private final Application application;

    @Inject
    public ChannelDataSource(Application application) {
        this.application = application;
    }
}
