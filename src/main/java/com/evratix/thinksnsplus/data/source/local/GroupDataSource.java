package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The GroupDataSource data source; its requests are added as the screens that use it need them.
 */
public class GroupDataSource {
    private final Application application;

    @Inject
    public GroupDataSource(Application application) {
        this.application = application;
    }
}
