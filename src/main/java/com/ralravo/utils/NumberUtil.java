/*
 * Turns loosely typed values into numbers, booleans and text without throwing. A Number is
 * converted directly; anything else is read from its trimmed text, and parseDouble is the last
 * fallback for the int and long readers, so a decimal string still yields its whole part. The many
 * one-line methods are alternate names for these few conversions.
 */
package com.ralravo.utils;

import java.util.Locale;

/**
 * Description: 数字与文本之间的转换；无法解析的值一律得 0（或 false、""）
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * Null becomes "", which every parser then rejects, so a null value ends up as 0.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            // A Number is narrowed as Java does, so a Long beyond the int range wraps rather than
            // saturating.
            return ((Number) value).intValue();
        }
        try {
            // Text such as "3.9" fails here and falls to parseDouble, giving 3; "3000000000" gives
            // Integer.MAX_VALUE because a double cast to int clamps; "abc" gives 0.
            return Integer.parseInt(text(value));
        } catch (NumberFormatException e) {
            // "3.0" and the like still give their whole part
            return (int) parseDouble(value);
        }
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    public static Integer toInteger(Object value) {
        return toInt(value);
    }

    public static int toActionType(Object value) {
        return toInt(value);
    }

    public static long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(text(value));
        } catch (NumberFormatException e) {
            return (long) parseDouble(value);
        }
    }

    public static double parseDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static double toDouble(Object value) {
        return parseDouble(value);
    }

    public static double parseAmount(Object value) {
        return parseDouble(value);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    public static String format(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%d", value);
    }

    public static String formatPricesInText(int value) {
        return String.valueOf(value);
    }

    /** Stores a rate as text that {@link #parseRate} reads back exactly. */
    public static String formatRate(double rate) {
        return Double.toString(rate);
    }

    /** Reads a rate written by {@link #formatRate}; unreadable or non-positive text gives 1. */
    public static double parseRate(String text) {
        double rate = parseDouble(text);
        return rate > 0 ? rate : 1d;
    }

    public static Object stringValue(Object value) {
        return value == null ? null : value.toString();
    }

    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static int getInt(Object value) {
        return toInt(value);
    }

    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // A Number counts as true when its int part is non-zero, so 0.5 is false and 2 is
            // true; text is true only for "true" in any case or exactly "1", so "yes" is false.
            return ((Number) value).intValue() != 0;
        }
        String s = text(value);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    public static double getDouble(Object value) {
        return parseDouble(value);
    }

    public static float getFloat(Object value) {
        return (float) parseDouble(value);
    }

    public static long getLong(Object value) {
        return parseLong(value);
    }
}
