package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The DynamicDataSource data source; its requests are added as the screens that use it need them.
 */
public class DynamicDataSource {
    private final Application application;

    @Inject
    public DynamicDataSource(Application application) {
        this.application = application;
    }
}
