package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The ApiDataSource data source; its requests are added as the screens that use it need them.
 */
public class ApiDataSource {
    private final Application application;

    @Inject
    public ApiDataSource(Application application) {
        this.application = application;
    }
}
