/*
 * Language codes: "en" as the default, and three Chinese codes that carry a region suffix.
 */
package com.renvenix.framework.utils.language;

public class LanguageConstants {
    public static final String DEFAULT_LANGUAGE = "en";
    public static final String ZH_CN = "zh_CN";
    public static final String ZH_TW = "zh_TW";
    public static final String ZH_HK = "zh_HK";
}
