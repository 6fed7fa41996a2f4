package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The UserInfoDataSource data source; its requests are added as the screens that use it need them.
 */
public class UserInfoDataSource {
    private final Application application;

    @Inject
    public UserInfoDataSource(Application application) {
        this.application = application;
    }
}
