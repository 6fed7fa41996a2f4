package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The DigDataSource data source; its requests are added as the screens that use it need them.
 */
public class DigDataSource {
    private final Application application;

    @Inject
    public DigDataSource(Application application) {
        this.application = application;
    }
}
