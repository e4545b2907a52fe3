/*
 * Turns timestamps and elapsed times into display text: fixed-pattern dates, a shifted month.day
 * label, and relative phrases such as "3 hours ago". Relative text flows from timeAgoFromText or
 * timeAgoFromSeconds to getTimeAgo, which subtracts the timestamp from now, and on to
 * describeElapsed, which picks a unit through the millisToX chain. The public SimpleDateFormat
 * fields are shared instances, and formatInChicagoZone sets the time zone on whichever format it
 * is given.
 */
package com.ralravo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.ralravo.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Description: 时间格式相关方法
 */
public final class TimeFormatUtils {

    /**
     * The fixed patterns use Locale.US so month names and digits do not change with the device
     * locale; SimpleDateFormat is not thread-safe, so each shared instance must be used by one
     * thread at a time.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("HH:mm/MM/dd/yyyy ", Locale.US);
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("HH:mm MMMM. dd yyyy", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    public static String timeAgoFromSeconds(long seconds) {
        // Seconds are scaled to milliseconds before the relative text is built.
        return TimeFormatUtils.getTimeAgo(null, seconds * 1000);
    }

    /**
     * get a string describes how long ago for now.
     * e.g. 2 weeks ago
     *
     * @param time elapsed time in millis from 1970.1.1 to now
     * @return string describes how long ago for now.
     */
    public static String getTimeAgo(Context context, long time) {
        // A time in the future gives a negative difference, which describeElapsed reports as "1
        // second ago".
        long elapsedTime = System.currentTimeMillis() - time;
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        return describeElapsed(context, elapsedTime);
    }

    public static String timeAgoFromText(String text) {
        String timeAgo = "";
        try {
            // The text is taken as seconds since the epoch; any exception leaves the empty string.
            long time = NumberUtil.parseLong(text);
            timeAgo = timeAgoFromSeconds(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeAgo;
    }

    public static String formatSlashDate(long timestamp) {
        return formatInChicagoZone(timestamp, slashDateFormat);
    }

    public static String formatInChicagoZone(long timestamp, SimpleDateFormat simpleDateFormat) {
        // The zone change stays on the passed format, so a shared field keeps America/Chicago for
        // later users.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        return simpleDateFormat.format(new Date(timestamp));
    }

    public static String getShiftedMonthDay(int days, boolean isFirstNow) {
        Calendar calendar = Calendar.getInstance();
        if (isFirstNow) {
            // isFirstNow moves back by days, otherwise forward; the lenient Calendar rolls past
            // year ends, e.g. day 3 minus 5 lands in late December of the prior year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        } else {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        }
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        String monthDay = format.format(date);
        Log.e(null, monthDay);
        // Only a leading zero of the month is stripped, e.g. "03.07" becomes "3.07"; the day keeps
        // its zero.
        if (!TextUtils.isEmpty(monthDay) && "0".equals(monthDay.charAt(0) + "")) {
            monthDay = monthDay.substring(1, monthDay.length());
        }
        return monthDay;
    }

    public static String formatWithPattern(long timestamp, String pattern) {
        String formattedDate = null;
        try {
            // Uses the default locale and time zone; an invalid pattern is caught and null is
            // returned.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            formattedDate = simpleDateFormat.format(new Date(timestamp));
        } catch (Throwable throwable) {
            throwable.toString();
        }
        return formattedDate;
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }

    public static long millisToMinutes(long millis) {
        return millisToSeconds(millis) / 60;
    }

    public static long millisToHours(long millis) {
        return millisToMinutes(millis) / 60;
    }

    public static long millisToDays(long millis) {
        return millisToHours(millis) / 24;
    }

    public static long millisToWeeks(long millis) {
        return millisToDays(millis) / 7;
    }

    public static long millisToMonths(long millis) {
        // Months are counted as 30 days and years as 12 such months, so a year here is 360 days.
        return millisToDays(millis) / 30;
    }

    public static long millisToYears(long millis) {
        return millisToMonths(millis) / 12;
    }

    /**
     * describe how long ago for now.
     *
     * @param millis  elapsed time in millis
     * @return describe how long ago for now.
     */
    public static String describeElapsed(Context context, long millis) {
        StringBuilder builder = new StringBuilder();
        // Thresholds run seconds, minutes, hours, days, weeks, months, years; e.g. 5,400,000 ms
        // (90 minutes) is under a day, so hours = 1 gives "1 hour ago", and 10 days gives 10 / 7 =
        // 1 week.
        if (millis < DateUtils.MINUTE_IN_MILLIS) {
            long seconds = millisToSeconds(millis);
            // Under one second truncates to 0, which is shown as 1; each branch floors the same
            // way.
            if (seconds <= 0) {
                seconds = 1;
            }
            builder.append(seconds).append(" ")
                    .append(seconds <= 1 ? "second" : "seconds");
        } else if (millis < DateUtils.HOUR_IN_MILLIS) {
            long minutes = millisToMinutes(millis);
            if (minutes <= 0) {
                minutes = 1;
            }
            builder.append(minutes).append(" ")
                    .append(minutes <= 1 ? "minute" : "minutes");
        } else if (millis < DateUtils.DAY_IN_MILLIS) {
            long hours = millisToHours(millis);
            if (hours <= 0) {
                hours = 1;
            }
            builder.append(hours).append(" ")
                    .append(hours <= 1 ? "hour" : "hours");
        } else if (millis == DateUtils.DAY_IN_MILLIS) {
            // Only an elapsed time of exactly one day returns "yesterday", and without the " ago"
            // suffix; a day plus one millisecond falls to the days branch as "1 day ago".
            return "yesterday";
        } else if (millis < DateUtils.WEEK_IN_MILLIS) {
            long days = millisToDays(millis);
            if (days <= 0) {
                days = 1;
            }
            builder.append(days).append(" ")
                    .append(days <= 1 ? "day" : "days");
        } else if (millis < DateUtils.DAY_IN_MILLIS * 30) {
            long weeks = millisToWeeks(millis);
            if (weeks <= 0) {
                weeks = 1;
            }
            builder.append(weeks).append(" ")
                    .append(weeks <= 1 ? "week" : "weeks");
        } else if (millis < DateUtils.DAY_IN_MILLIS * 30 * 12) {
            long months = millisToMonths(millis);
            if (months <= 0) {
                months = 1;
            }
            builder.append(months).append(" ")
                    .append(months <= 1 ? "month" : "months");
        } else {
            long years = millisToYears(millis);
            if (years <= 0) {
                years = 1;
            }
            builder.append(years).append(" ")
                    .append(years <= 1 ? "year" : "years");
        }
        // append " ago" in the end
        builder.append(" ").append("ago");
        return builder.toString();
    }
}
