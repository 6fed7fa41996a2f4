package com.renvenix.diagnosemodule.utils;

public class DiagnoseConstants {
    /** Whether the diagnosis device is connected. */
    public static boolean driviceConnStatus = false;
    /** The diagnosis that starts is a maintenance function's. */
    public static boolean IS_MAINTENANCE_DIAGNOSE = false;
}
