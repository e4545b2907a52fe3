package com.ralravo.utils;

import static java.util.regex.Pattern.compile;

import android.util.Patterns;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public final class ValidateUtils {
    private ValidateUtils() {
    }

    /**
     * 判断邮箱格式是否合法
     *
     * @param email 邮箱
     * @return true：合法
     */
    public static boolean isEmail(@NonNull String email) {
        // Empty input is rejected before the pattern check.
        if (StringCheckUtils.isEmptyOrNullString(email)) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean containsLetter(String letters) {
        Pattern LETTER = compile(".*[a-zA-Z]+.*");
        // Only ASCII letters count. "." does not cross line breaks, so multi-line text can fail to
        // match.
        return letters.matches(LETTER.pattern());
    }

    public static boolean containsDigit(String digits) {
        // \d matches ASCII digits only. As with containsLetter, line breaks can defeat the match.
        Pattern LETTER = compile(".*\\d+.*");
        return digits.matches(LETTER.pattern());
    }

    /**
     * Check whether the characters of a String are all digits.
     *
     * @param text String to be checked.
     * @return If the characters are all digits.
     */
    public static boolean isDigitsOnly(@NonNull String text) {
        if (StringCheckUtils.isEmptyOrNullString(text)) {
            return false;
        }

        // Empty input is already rejected, so this requires at least one character, all of them
        // ASCII 0-9.
        return text.matches("^[0-9]*$");
    }

    /**
     * Check whether the text is a phone number.
     *
     * @param text String to be checked.
     * @return If the text is a phone number.
     */
    public static boolean isPhone(@NonNull String text) {
        if (StringCheckUtils.isEmptyOrNullString(text)) {
            return false;
        }
        // Patterns.PHONE is loose: digits with separators such as spaces, dashes and brackets
        // pass.
        return Patterns.PHONE.matcher(text).matches();
    }
}
