package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The AnswerDataSource data source; its requests are added as the screens that use it need them.
 */
public class AnswerDataSource {
    private final Application application;

    @Inject
    public AnswerDataSource(Application application) {
        this.application = application;
    }
}
