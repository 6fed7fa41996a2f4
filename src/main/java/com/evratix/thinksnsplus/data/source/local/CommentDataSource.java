package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The CommentDataSource data source; its requests are added as the screens that use it need them.
 */
public class CommentDataSource {
    private final Application application;

    @Inject
    public CommentDataSource(Application application) {
        this.application = application;
    }
}
