package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The LikeDataSource data source; its requests are added as the screens that use it need them.
 */
public class LikeDataSource {
    private final Application application;

    @Inject
    public LikeDataSource(Application application) {
        this.application = application;
    }
}
