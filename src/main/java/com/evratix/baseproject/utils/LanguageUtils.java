package com.evratix.baseproject.utils;

import java.util.Locale;

/**
 * The phone's language.
 */
public class LanguageUtils {
    /** The language code, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
