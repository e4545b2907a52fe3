package c9;

import com.ralravo.utils.TextFormatUtils;

/** Checks on values that come from the server. */
public final class CheckUtils {

    private CheckUtils() {
    }

    /** Whether the text holds a usable value (see TextFormatUtils.isValidString). */
    public static boolean isValid(String value) {
        return TextFormatUtils.isValidString(value);
    }
}
