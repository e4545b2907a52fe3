package com.ralravo.util;

import com.ralravo.utils.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.date.DateUtils;

/**
 * Server times (seconds or milliseconds) and durations as text.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String format(long time, SimpleDateFormat format) {
        return format.format(new Date(DateUtils.normalizeToMillis(time)));
    }

    /** A time given as text; text that is no number is given back as it is. */
    public static String format(String time, SimpleDateFormat format) {
        try {
            return format(Long.parseLong(time.trim()), format);
        } catch (NumberFormatException | NullPointerException e) {
            return time == null ? "" : time;
        }
    }

    public static String formatTime(long time) {
        return TimeFormatUtils.formatSlashDate(DateUtils.normalizeToMillis(time));
    }

    public static String formatTime(String time) {
        try {
            return formatTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return time == null ? "" : time;
        }
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String formatSeconds(int seconds) {
        int s = Math.max(seconds, 0);
        int hours = s / 3600;
        int minutes = s / 60 % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, s % 60)
                : String.format(Locale.US, "%02d:%02d", minutes, s % 60);
    }
}
