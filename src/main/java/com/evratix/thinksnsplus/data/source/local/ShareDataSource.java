package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The ShareDataSource data source; its requests are added as the screens that use it need them.
 */
public class ShareDataSource {
    private final Application application;

    @Inject
    public ShareDataSource(Application application) {
        this.application = application;
    }
}
