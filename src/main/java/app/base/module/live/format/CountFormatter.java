package app.base.module.live.format;

import android.content.Context;

import java.util.Locale;

/**
 * View, like and unread counts as short text: 999, 1.2K, 3.4M; unread counts cap at 99+.
 */
public final class CountFormatter {

    private CountFormatter() {
    }

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(Math.max(count, 0));
        }
        if (count < 1000000) {
            return trim(String.format(Locale.US, "%.1f", count / 1000d)) + "K";
        }
        return trim(String.format(Locale.US, "%.1f", count / 1000000d)) + "M";
    }

    /** A count given as text; text that is no number is shown as it is. */
    public static String format(String count) {
        try {
            return format(Long.parseLong(count.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return count == null ? "0" : count;
        }
    }

    public static String formatCount(long count) {
        return format(count);
    }

    public static String formatUnreadCount(Context context, int count) {
        return count > 99 ? "99+" : String.valueOf(Math.max(count, 0));
    }

    private static String trim(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
