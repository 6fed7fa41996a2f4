package com.renvenix.framework.utils.language;

import com.renvenix.diagnosemodule.utils.AndroidToLan;

import java.util.Locale;

/**
 * The app's language (the device's) and the servers' numbers for languages.
 */
public class LanguageHolder {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The servers' id of a language such as "en" or "zh_TW". */
    public static String getLanguageId(String language) {
        return AndroidToLan.getLanId(language.split("_")[0]);
    }
}
