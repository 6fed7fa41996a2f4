package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

import javax.inject.Inject;

/**
 * The QuestionDataSource data source; its requests are added as the screens that use it need them.
 */
public class QuestionDataSource {
    private final Application application;

    @Inject
    public QuestionDataSource(Application application) {
        this.application = application;
    }
}
