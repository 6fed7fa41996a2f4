package com.evratix.common.base;

/**
 * The value the running diagnosis keeps between its screens; a new diagnosis clears it.
 */
public class DiagnoseCache {
    public static String currentValue = "";
}
