package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The PostDataSource data source; its requests are added as the screens that use it need them.
 */
public class PostDataSource {
    private final Application application;

    @Inject
    public PostDataSource(Application application) {
        this.application = application;
    }
}
