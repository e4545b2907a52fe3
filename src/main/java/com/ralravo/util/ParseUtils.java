/*
 * Turns loosely typed values, such as numbers or text from JSON and tags, into int, long, float or
 * text. Every numeric path ends in number(), which gives null for anything it cannot read, and
 * each caller then falls back to its default.
 */
package com.ralravo.util;

/**
 * Description: 把标签、id 等值转为数字或文本；无法解析时得默认值（未给出时为 0）
 */
public final class ParseUtils {
    private ParseUtils() {
    }

    /**
     * A Number gives its double value and null stays null. Any other object is parsed from its
     * trimmed text, so " 3.5 " gives 3.5 and "abc" gives null.
     */
    private static Double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A Number is cut by intValue. Text goes through number(), so "7.9" gives 7 and "x" gives
     * defValue.
     */
    public static int toInt(Object value, int defValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        Double d = number(value);
        return d == null ? defValue : d.intValue();
    }

    public static Integer toInteger(Object value) {
        return toInt(value, 0);
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            // Whole-number text is parsed as a long first, so a long id keeps digits that a double
            // would round away. Only text such as "12.0" reaches the decimal path, where it gives
            // 12.
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // falls through to the decimal form
            }
        }
        // Null or unreadable input gives 0, since this method takes no default.
        Double d = number(value);
        return d == null ? 0L : d.longValue();
    }

    public static Long parseLong(Object value) {
        return toLong(value);
    }

    public static float toFloat(Object value, float defValue) {
        Double d = number(value);
        return d == null ? defValue : d.floatValue();
    }

    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** An id as the text a request carries. */
    public static String convertId(Object id) {
        return toText(id);
    }

    public static String formatCount(int count) {
        return String.valueOf(count);
    }
}
