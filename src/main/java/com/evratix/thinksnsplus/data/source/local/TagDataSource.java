package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The TagDataSource data source; its requests are added as the screens that use it need them.
 */
public class TagDataSource {
    private final Application application;

    @Inject
    public TagDataSource(Application application) {
        this.application = application;
    }
}
