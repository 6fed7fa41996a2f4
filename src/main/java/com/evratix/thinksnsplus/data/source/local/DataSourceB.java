package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The DataSourceB data source; its requests are added as the screens that use it need them.
 */
public class DataSourceB {
    private final Application application;

    @Inject
    public DataSourceB(Application application) {
        this.application = application;
    }
}
