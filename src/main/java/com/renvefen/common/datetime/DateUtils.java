package com.renvefen.common.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the app stores them: "yyyy-MM-dd HH:mm:ss" for a time, "yyyy-MM-dd" for a day.
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String formatDateTime(long millis) {
        // A new SimpleDateFormat is made per call because it is not thread-safe. It uses the
        // device's time zone.
        return new SimpleDateFormat(DATE_TIME).format(new Date(millis));
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getCurrentDateTime() {
        return formatNow(DATE_TIME);
    }

    public static String getCurrentDate() {
        return formatNow(DATE);
    }

    /** Parses a stored time; a text of another form throws IllegalArgumentException. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Parses a day when kind is "date", else a time. */
    public static Date parseDate(String text, String kind) throws ParseException {
        // Any kind other than "date", null included, parses a full time.
        return new SimpleDateFormat("date".equals(kind) ? DATE : DATE_TIME).parse(text);
    }

    /** Whole minutes between two stored times, either order; 0 when one does not parse. */
    public static long minutesBetween(String first, String second) {
        try {
            // Partial minutes are dropped: 10:00:00 to 10:01:59 gives 1.
            return Math.abs(parseDate(first, null).getTime() - parseDate(second, null).getTime()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Calendar days from the day of the second time to the day of the first. */
    public static long daysBetween(String first, String second) throws ParseException {
        // Only the leading "yyyy-MM-dd" of each text is used, and a shorter text throws
        // StringIndexOutOfBoundsException. The result is positive when first is later. Rounding
        // turns a 23- or 25-hour gap across a daylight-saving change into 1.
        return Math.round((parseDate(first.substring(0, 10), "date").getTime() - parseDate(second.substring(0, 10), "date").getTime()) / 86400000.0);
    }
}
