package com.evratix.thinksnsplus.data.beans;

import com.evratix.thinksnsplus.config.BackgroundTaskRequestMethodConfig;

/**
 * A request queued to run in the background.
 */
public class BackgroundRequestTaskBean {
    private final BackgroundTaskRequestMethodConfig methodType;

    public BackgroundRequestTaskBean(BackgroundTaskRequestMethodConfig methodType) {
        this.methodType = methodType;
    }
}
