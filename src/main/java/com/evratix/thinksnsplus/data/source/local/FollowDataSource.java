package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The FollowDataSource data source; its requests are added as the screens that use it need them.
 */
public class FollowDataSource {
    private final Application application;

    @Inject
    public FollowDataSource(Application application) {
        this.application = application;
    }
}
