package com.renvenix.diagnose.module.icon;

/**
 * Values shared by the software package lists.
 */
public class CarIconConstants {
    /** The region filter that keeps every package. */
    public static final String REGION_ALL = "ALL";
}
