/*
 * Shared date formatters, plus helpers that right-pad a timestamp with zeros to 13 digits so that
 * second-based values become milliseconds before they are formatted.
 */
package app.util.date;

import android.annotation.SuppressLint;

import com.fz.common.utils.ConvertUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * This formatter uses the default locale, while the other three fix Locale.US.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat monthDayYearFormat =
            new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat slashDateTimeFormat =
            new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aaa", Locale.US);
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat monthDayTimeFormat =
            new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US);

    /**
     * Normalize timestamp to milliseconds.
     * If input length less than 13, pad '0' at the end until the length is 13.
     *
     * @param ts timestamp
     * @return ts in milliseconds
     */
    public static long normalizeToMillis(long ts) {
        // A 10-digit second timestamp gains three zeros and becomes a 13-digit millisecond value.
        return padToDigits(ts, 13);
    }

    /**
     * Converts the value to decimal text and appends zeros until it has the given number of
     * digits. For example, 123456 with 13 digits gains seven zeros and becomes 1234560000000.
     * Values already that long or longer are returned unchanged, and 0 pads to all zeros and stays
     * 0.
     */
    public static long padToDigits(long src, int digits) {
        StringBuilder ts = new StringBuilder(ConvertUtilsKt.asString(Long.valueOf(src)));
        int len = ts.length();
        if (len < digits) {
            int pad = digits - len;
            for (int i = 0; i < pad; i++) {
                ts.append("0");
            }
            src = ConvertUtilsKt.toLong(ts);
        }
        return src;
    }

    public static String formatTimestamp(long timestamp, String rule) {
        timestamp = normalizeToMillis(timestamp);
        // Builds a fresh formatter from the rule with the default locale on each call rather than
        // using the shared instances.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(rule, Locale.getDefault());
        return simpleDateFormat.format(new Date(timestamp));
    }

}
