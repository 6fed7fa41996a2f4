package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The NewsDataSource data source; its requests are added as the screens that use it need them.
 */
public class NewsDataSource {
    private final Application application;

    @Inject
    public NewsDataSource(Application application) {
        this.application = application;
    }
}
