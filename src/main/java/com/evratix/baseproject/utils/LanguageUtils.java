package com.evratix.baseproject.utils;

import java.util.Locale;

public class LanguageUtils {
    /**
     * The device's language code, e.g. "en" or "zh".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
