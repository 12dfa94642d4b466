/*
 * Converts server timestamps, read as UTC, into the device's zone and locale, and formats epoch
 * milliseconds. Every public method that takes text goes through parse, which returns null for
 * null or unreadable input, and each method maps that to its own empty value.
 */
package com.evratix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's times (UTC, "yyyy-MM-dd HH:mm:ss") as the user reads them.
 */
public class TimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /** Local time: only the hour and minute for today, else the date too; "" when it cannot be read. */
    public static String getTimeFriendlyNormal(String utcTime) {
        Date date = parse(utcTime);
        if (date == null) {
            return "";
        }
        // Calendar.getInstance uses the device zone, so "today" means the local day: 23:30 UTC
        // read on a device at UTC+8 falls on the next local day.
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        // A new formatter is made per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** The local time, "yyyy-MM-dd HH:mm:ss"; "" when it cannot be read. */
    public static String utc2LocalStr(String utcTime) {
        Date date = parse(utcTime);
        return date == null ? "" : new SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).format(date);
    }

    /** Milliseconds since 1970; 0 when it cannot be read. */
    public static long utc2LocalLong(String utcTime) {
        Date date = parse(utcTime);
        return date == null ? 0 : date.getTime();
    }

    public static String getStandardTimeWithNum(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(millis));
    }

    public static String getStandardTimeWithYeay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getStandardTimeWithHour(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    private static Date parse(String utcTime) {
        if (utcTime == null) {
            return null;
        }
        // Locale.US keeps the digits plain, and the zone is set to UTC, so 10:30:00 parses to the
        // instant that utc2LocalStr shows as 18:30:00 on a UTC+8 device.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
