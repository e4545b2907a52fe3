package com.ralravo.utils;

/**
 * Description: 文本是否为空的判断
 */
public final class StringCheckUtils {
    private StringCheckUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Empty, only whitespace, or null. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isBlankOrNull(CharSequence text) {
        return isBlank(text) || "null".equalsIgnoreCase(text.toString().trim());
    }

    /** Empty, or the text "null" that a server sends for a missing value. */
    public static boolean isEmptyOrNullString(CharSequence text) {
        return isEmpty(text) || "null".equalsIgnoreCase(text.toString());
    }
}
