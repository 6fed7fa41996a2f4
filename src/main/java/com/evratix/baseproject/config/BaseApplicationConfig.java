package com.evratix.baseproject.config;

/**
 * The build's variant flags.
 */
public class BaseApplicationConfig {
    /** The TD variant has no in-app share entry; this build is not TD. */
    private static final boolean TD = false;

    public static boolean isTD() {
        return TD;
    }
}
