package com.evratix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the app writes them.
 */
public class TimeUtils {
    /** Today, yyyy-MM-dd. */
    public static String getCurTimeYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** A year from today, yyyy-MM-dd. */
    public static String getTimeAddOneYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** A time in milliseconds as MM-dd HH:mm. */
    public static String getMonthDayHourMin(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A time in milliseconds as yyyy-MM-dd HH:mm:ss. */
    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The instant of a backend time ("yyyy-MM-dd HH:mm:ss", in UTC) in seconds since 1970, to be
     * shown in the phone's time zone; 0 when it can't be read.
     */
    public static long utc2LocalLong(String utcTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcTime).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** yyyy-MM. */
    public static String getYeayMonth(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(millis));
    }

    /** dd/MM/yyyy. */
    public static String getDayMonthYear(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(millis));
    }
}
