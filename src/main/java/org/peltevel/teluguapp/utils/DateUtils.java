/*
 * Converts between Date objects and the app's yyyy-MM-dd strings. String inputs are parsed by
 * getDateObject, moved or adjusted through a Calendar from getCalendar, and turned back into
 * strings by formatDate. Every formatter uses Locale.US, so digits and month names do not follow
 * the device language. Calendars use the default time zone, which is also the zone the formatters
 * use.
 */
package org.peltevel.teluguapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on the zero-padded yyyy-MM-dd strings that the database stores and the screens
 * pass to each other in EXTRA_TEXT.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static Date getDateObject(String date) {
        return getDateObject(date, DATE_FORMAT);
    }

    public static Date getDateObject(String date, String format) {
        try {
            // A new formatter is built on each call, so no parse state is kept between calls. A
            // string that fails to parse becomes an unchecked IllegalArgumentException naming the
            // format and the input.
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date in " + format + ": " + date, e);
        }
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    public static int getYear(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 0 is January and 11 is December, as in {@link Calendar}.
     */
    public static int getMonth(Date date) {
        return getCalendar(date).get(Calendar.MONTH);
    }

    public static int getDayOfMonth(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static String getToDayAsString() {
        return formatDate(new Date(), DATE_FORMAT);
    }

    public static String getNextDayAsString(String date) {
        return addDays(date, 1);
    }

    public static String getPreviousDayAsString(String date) {
        return addDays(date, -1);
    }

    /**
     * Calendar.add clamps the day to the new month's length, e.g. 31 January 2024 plus one month
     * gives 29 February 2024.
     */
    public static Date addMonths(Date date, int months) {
        Calendar calendar = getCalendar(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static String getFirstDayOfTheMonth(String date) {
        Calendar calendar = getCalendar(getDateObject(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime(), DATE_FORMAT);
    }

    public static String getLastDayOfTheMonth(String date) {
        Calendar calendar = getCalendar(getDateObject(date));
        // getActualMaximum follows both month and year, e.g. 2024-02-10 gives 2024-02-29 and
        // 2023-02-10 gives 2023-02-28.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime(), DATE_FORMAT);
    }

    private static String addDays(String date, int days) {
        Calendar calendar = getCalendar(getDateObject(date));
        // Adding days rolls over month and year ends, e.g. 2024-12-31 plus 1 gives 2025-01-01 and
        // 2024-03-01 minus 1 gives 2024-02-29.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar.getTime(), DATE_FORMAT);
    }

    private static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
