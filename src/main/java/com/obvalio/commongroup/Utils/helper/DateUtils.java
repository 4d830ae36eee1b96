package com.obvalio.commongroup.Utils.helper;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting helpers. Times of day come as "HHmm" strings (longer strings such as
 * "HHmmss" are cut to their first four digits).
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String currentHourMinute() {
        return formatTimestamp(System.currentTimeMillis(), "HH:mm");
    }

    /**
     * @param month 1-based
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the given year and month count: 2024, 2
        // gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatDateTimeCompact(long ms) {
        return formatTimestamp(ms, "yyyyMMddHHmmss");
    }

    /**
     * "220000" or "2200" gives "22:00".
     */
    public static String formatHHmm(String hhmm) {
        // Needs at least four characters; anything after the fourth is ignored.
        return hhmm.substring(0, 2) + ":" + hhmm.substring(2, 4);
    }

    /**
     * 65 gives "01:05".
     */
    public static String formatMinutesSeconds(int seconds) {
        // Locale.US keeps the digits ASCII in any device language. Minutes are not capped: 3600
        // gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Player position in milliseconds as mm:ss.
     */
    public static String formatDateTimeMillis(int ms) {
        return formatMinutesSeconds(ms / 1000);
    }

    /**
     * Time of day in the device's 12/24-hour setting.
     */
    public static String formatTime(Context context, String hhmm) {
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are set; the date and seconds stay the current ones, which the
        // time format does not show.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(2, 4)));
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    public static String formatTimeFromMillis(Context context, long ms) {
        return DateFormat.getTimeFormat(context).format(new Date(ms));
    }

    public static String formatTimestamp(long ms, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call builds its own. It uses the device's
        // default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /**
     * @return milliseconds, or 0 when the text does not match the pattern
     */
    public static long parseTime(String time, String pattern) {
        try {
            // Text that fails to parse yields 0, which callers cannot tell from the epoch itself.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * @param yyyyMMdd e.g. "20200102"
     * @return 0 for Sunday up to 6 for Saturday
     */
    public static int getWeekdayIndex(String yyyyMMdd) {
        Calendar calendar = Calendar.getInstance();
        // An unparsable date becomes time 0, so the result is the weekday of the epoch in the
        // local zone.
        calendar.setTimeInMillis(parseTime(yyyyMMdd, "yyyyMMdd"));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Short weekday name in the device language, e.g. "Thu".
     */
    public static String getWeekdayName(String yyyyMMdd) {
        return formatTimestamp(parseTime(yyyyMMdd, "yyyyMMdd"), "EEE");
    }

    /**
     * @param a, b "yyyy-MM-dd HH:mm:ss"
     * @return true when a is later than b
     */
    public static boolean isAfter(String a, String b) {
        // A side that fails to parse counts as 0, so a bad a is never after a b later than the
        // epoch.
        return parseTime(a, DATE_TIME) > parseTime(b, DATE_TIME);
    }
}
