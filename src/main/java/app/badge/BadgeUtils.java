package app.badge;

import android.content.Context;
import android.util.TypedValue;

import java.util.Locale;

/** Sizes and number formats of the countdown drawers. */
public final class BadgeUtils {
    private BadgeUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Two digits at least: 7 gives "07". */
    public static String formatCount(int count) {
        return String.format(Locale.US, "%02d", count);
    }

    /** Two digits at least, and no more than max: 120 with max 99 gives "99". */
    public static String formatCountWithMax(int count, int max) {
        return formatCount(max > 0 ? Math.min(count, max) : count);
    }

    /** Three digits, as milliseconds show: 7 gives "007". */
    public static String formatCountLong(int count) {
        return String.format(Locale.US, "%03d", count);
    }
}
