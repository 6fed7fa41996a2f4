package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The ChatDataSource2 data source; its requests are added as the screens that use it need them.
 */
public class ChatDataSource2 {
    private final Application application;

    @Inject
    public ChatDataSource2(Application application) {
        this.application = application;
    }
}
