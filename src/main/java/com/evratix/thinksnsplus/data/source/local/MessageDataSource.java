package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The MessageDataSource data source; its requests are added as the screens that use it need them.
 */
public class MessageDataSource {
    private final Application application;

    @Inject
    public MessageDataSource(Application application) {
        this.application = application;
    }
}
