/*
 * Holds a constant false strictMode switch and a mutable enabled flag, initially true.
 */
package com.renvenix.config;

public class FeatureFlags {

    public static final boolean strictMode = false;
    public static boolean enabled = true;
}
