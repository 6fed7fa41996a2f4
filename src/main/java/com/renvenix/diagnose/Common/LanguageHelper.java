package com.renvenix.diagnose.Common;

import java.util.Locale;

/**
 * The language the app sends to the backend.
 */
public class LanguageHelper {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
