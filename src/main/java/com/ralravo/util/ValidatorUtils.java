/*
 * Null-checked wrappers over ValidateUtils, plus a scan that rejects control and surrogate
 * characters.
 */
package com.ralravo.util;

import com.ralravo.utils.ValidateUtils;

/**
 * Description: 表单校验（邮箱、电话同 ValidateUtils）
 */
public final class ValidatorUtils {
    private ValidatorUtils() {
    }

    public static boolean isEmail(String email) {
        return email != null && ValidateUtils.isEmail(email);
    }

    public static boolean isPhone(String phone) {
        return phone != null && ValidateUtils.isPhone(phone);
    }

    /** Whether the text holds control characters or characters outside the basic plane (emoji). */
    public static boolean hasInvalidChars(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A character beyond the basic plane is caught at its first surrogate half. Tabs and
            // newlines are ISO control characters, so they fail the check too.
            if (Character.isISOControl(c) || Character.isSurrogate(c)) {
                return true;
            }
        }
        return false;
    }
}
