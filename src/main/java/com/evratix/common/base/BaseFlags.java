package com.evratix.common.base;

/**
 * Flags that screens set for the rest of the app to read.
 */
public class BaseFlags {
    /** Set once the system notification list has been opened. */
    public static boolean notificationListShown;
}
