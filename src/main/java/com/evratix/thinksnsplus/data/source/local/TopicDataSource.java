package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The TopicDataSource data source; its requests are added as the screens that use it need them.
 */
public class TopicDataSource {
    private final Application application;

    @Inject
    public TopicDataSource(Application application) {
        this.application = application;
    }
}
