package com.evratix.thinksnsplus.config;

/**
 * The requests that run in the background, away from any screen.
 */
public enum BackgroundTaskRequestMethodConfig {
    /** The signed-in user's chat account. */
    GET_IM_INFO
}
