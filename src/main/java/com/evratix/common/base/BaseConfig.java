package com.evratix.common.base;

/**
 * Switches shared by the screens of the common module.
 */
public class BaseConfig {
    /** Cleared by a screen that must not be served from the previous screen's state. */
    public static boolean flag = true;
    /** Turned off by the order list when it opens. */
    public static boolean enabled = true;
}
