package com.renvenix.diagnosemodule.utils;

public class DiagnoseConstants {
    /** Whether the diagnosis device is connected. */
    public static boolean driviceConnStatus = false;
    /** The diagnosis that starts is a maintenance function's. */
    public static boolean IS_MAINTENANCE_DIAGNOSE = false;
    /** The plate of the vehicle being diagnosed, when it was scanned. */
    public static String LICENSEPLATE = "";
    /** The VIN of the vehicle being diagnosed. */
    public static String VIN_CODE = "";
}
