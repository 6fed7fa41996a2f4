package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The ChatDataSource data source; its requests are added as the screens that use it need them.
 */
public class ChatDataSource {
    private final Application application;

    @Inject
    public ChatDataSource(Application application) {
        this.application = application;
    }
}
