package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The LocalDataSource data source; its requests are added as the screens that use it need them.
 */
public class LocalDataSource {
    private final Application application;

    @Inject
    public LocalDataSource(Application application) {
        this.application = application;
    }
}
