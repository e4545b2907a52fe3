package app.core.util;

import com.ralravo.utils.ValidateUtils;

public final class EmailUtils {
    private EmailUtils() {
    }

    /** Whether the text is an email address. */
    public static boolean isValid(String email) {
        return email != null && ValidateUtils.isEmail(email);
    }
}
