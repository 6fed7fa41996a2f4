package com.renvenix.diagnosemodule.utils;

public class DiagnoseConstants {
    /** Whether the diagnosis device is connected. */
    public static boolean driviceConnStatus = false;
}
