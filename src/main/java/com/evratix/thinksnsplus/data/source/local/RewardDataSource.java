package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The RewardDataSource data source; its requests are added as the screens that use it need them.
 */
public class RewardDataSource {
    private final Application application;

    @Inject
    public RewardDataSource(Application application) {
        this.application = application;
    }
}
