package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The CollectDataSource data source; its requests are added as the screens that use it need them.
 */
public class CollectDataSource {
    private final Application application;

    @Inject
    public CollectDataSource(Application application) {
        this.application = application;
    }
}
