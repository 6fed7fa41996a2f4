package com.renvenix.diagnose.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the diagnosis screens.
 */
public class DateUtils {
    /**
     * A time as text, in the given pattern: seconds since 1970 (up to 10 digits), milliseconds, or
     * a "yyyy-MM-dd HH:mm:ss" date; text that is none of these stays as it is.
     */
    public static String formatTimestamp(String time, String pattern) {
        String text = time.trim();
        Date date;
        if (text.matches("\\d+")) {
            date = new Date(text.length() > 10 ? Long.parseLong(text) : Long.parseLong(text) * 1000L);
        } else {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
            } catch (ParseException e) {
                return time;
            }
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
