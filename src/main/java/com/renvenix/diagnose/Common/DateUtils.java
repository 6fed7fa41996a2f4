package com.renvenix.diagnose.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the diagnosis screens.
 */
public class DateUtils {
    /** A time in seconds since 1970, as text, in the given pattern; text that is no number stays as it is. */
    public static String formatTimestamp(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
