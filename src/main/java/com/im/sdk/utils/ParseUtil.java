package com.im.sdk.utils;

/**
 * Values as form text.
 */
public final class ParseUtil {
    private ParseUtil() {
    }

    /**
     * A value's text; null gives "".
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
