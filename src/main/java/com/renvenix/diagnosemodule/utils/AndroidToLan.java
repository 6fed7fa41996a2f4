package com.renvenix.diagnosemodule.utils;

import java.util.Locale;

/**
 * The diagnosis services' language ids for the phone's language.
 */
public class AndroidToLan {
    /** Chinese is 1001; every other language gets the default, English, 1002. */
    public static String getLanId() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "1001" : "1002";
    }
}
