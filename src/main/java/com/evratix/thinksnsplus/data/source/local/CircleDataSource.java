package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The CircleDataSource data source; its requests are added as the screens that use it need them.
 */
public class CircleDataSource {
    private final Application application;

    @Inject
    public CircleDataSource(Application application) {
        this.application = application;
    }
}
