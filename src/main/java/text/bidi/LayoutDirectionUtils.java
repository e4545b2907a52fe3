/*
 * Maps a Locale to an Android layout-direction constant by delegating through
 * LayoutDirectionHelper to TextUtils.getLayoutDirectionFromLocale; LocaleHeuristic compares the
 * result with LayoutDirection.RTL.
 */
package text.bidi;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static final Locale EMPTY_LOCALE = new Locale("", "");

    public static int getLayoutDirection(Locale locale) {
        return LayoutDirectionHelper.getLayoutDirectionFromLocale(locale);
    }

    public static class LayoutDirectionHelper {
        private LayoutDirectionHelper() {
        }

        public static int getLayoutDirectionFromLocale(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
