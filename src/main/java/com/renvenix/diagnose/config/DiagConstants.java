package com.renvenix.diagnose.config;

/**
 * The credentials the diagnosis runs with: the account's token and its cc (user id).
 */
public class DiagConstants {
    public static String appSecret = "";
    public static String softwareVersion = "";
}
