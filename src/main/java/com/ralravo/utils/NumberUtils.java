/*
 * Adds parsing helpers to the string checks inherited from StringUtils, each returning a default
 * instead of throwing on null or malformed text. Unlike NumberUtil, the int reader here does not
 * fall back to a decimal parse.
 */
package com.ralravo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing that tolerates null and malformed text, beside the string checks.
 */
public class NumberUtils extends StringUtils {

    protected NumberUtils() {
    }

    public static boolean isBlankOrNull(CharSequence text) {
        // Text "null" in any case, with surrounding spaces, also counts as blank.
        return isBlank(text) || "null".equalsIgnoreCase(text.toString().trim());
    }

    public static String asString(int number) {
        return String.valueOf(number);
    }

    /** The number rounded half up to the given decimal places, without grouping. */
    public static String format(double number, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 at scale 2
        // gives "2.68"; toPlainString keeps large values such as 1e10 out of exponent form.
        return BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double toDouble(String text, double defaultValue) {
        try {
            return text == null ? defaultValue : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double toDouble(String text) {
        return toDouble(text, 0d);
    }

    public static double parseDouble(String text) {
        return toDouble(text, 0d);
    }

    public static double parseDoubleOrZero(String text) {
        return toDouble(text, 0d);
    }

    public static float toFloat(String text, float defaultValue) {
        try {
            return text == null ? defaultValue : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String text) {
        return toFloat(text, 0f);
    }

    /** The value as an int: a Number as it is, text parsed; otherwise the default. */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Text such as "3.5" is not an int here and gives the default, while a Double 3.5
            // passed as a Number gives 3.
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(String text) {
        // Resolves to toInt(Object, int) with 0 as the default.
        return toInt(text, 0);
    }

    public static long toLong(String text, long defaultValue) {
        try {
            return text == null ? defaultValue : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
