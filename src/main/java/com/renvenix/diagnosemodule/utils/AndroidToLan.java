package com.renvenix.diagnosemodule.utils;

import java.util.Locale;

/**
 * The diagnosis services' language ids for the phone's language.
 */
public class AndroidToLan {
    /** Chinese is 1001; every other language gets the default, English, 1002. */
    public static String getLanId() {
        return getLanId(Locale.getDefault().getLanguage());
    }

    /** The id of the language code, e.g. "zh" or "en". */
    public static String getLanId(String language) {
        return "zh".equalsIgnoreCase(language) ? "1001" : "1002";
    }
}
