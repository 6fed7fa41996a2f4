package com.evratix.baseproject.config;

/**
 * Addresses of the app's web pages.
 */
public class ApiConfig {
    public static class H5ApiConfig {
        /** The points page; the user's id follows. */
        public static final String POINT = "https://h5.vendor.example/point?user_id=";
        /** The device installation guide; the language follows. */
        public static final String HOW_TO_INSTALL = "https://h5.vendor.example/install?lang=";
    }
}
