package countdown;

import android.content.Context;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Sizes and the text of one countdown cell.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** A text size in sp, in pixels. */
    public static float toPixels(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Milliseconds (0 to 999) shown with their first digits: limitMaximum of them (2 gives
     * hundredths), all three when it is not positive.
     */
    public static String formatDuration(String format, int limitMaximum, int value) {
        String text = String.format(Locale.US, "%03d", value);
        if (limitMaximum > 0 && limitMaximum < text.length()) {
            text = text.substring(0, limitMaximum);
        }
        return applyFormat(format, text);
    }

    /**
     * A day, hour, minute or second value, padded to two digits when asked, and held at the
     * largest number of limitMaximum digits (99 for 2) when that is positive.
     */
    public static String formatDurationWithDays(boolean limitTwoDigits, String format, int limitMaximum, int value) {
        if (limitMaximum > 0) {
            int max = (int) Math.pow(10, limitMaximum) - 1;
            value = Math.min(value, max);
        }
        String text = limitTwoDigits ? String.format(Locale.US, "%02d", value) : String.valueOf(value);
        return applyFormat(format, text);
    }

    /** A format such as "%sd" wraps the digits; without one the digits stand alone. */
    private static String applyFormat(String format, String text) {
        return format == null || format.isEmpty() ? text : String.format(Locale.US, format, text);
    }
}
