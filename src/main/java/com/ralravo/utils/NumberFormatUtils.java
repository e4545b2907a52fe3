/*
 * Formats and parses numbers in the device's default locale, handing integer, long and plain
 * double parsing to NumberUtil.
 */
package com.ralravo.utils;

import androidx.annotation.NonNull;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Description: 数字格式转换相关方法
 */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    public static String formatDecimal(double number, int maxFractionDigits) {
        // Grouping and decimal separators follow the default locale, and HALF_UP rounding applies
        // past maxFractionDigits, e.g. 1.5 with 0 digits gives "2".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(number);
    }

    /** A whole number in the device locale, e.g. 1234 gives "1,234" in a US locale. */
    public static String format(int number) {
        return formatDecimal(number, 0);
    }

    public static String formatThousands(String text) {
        if (NumberUtils.isBlank(text)) {
            return "";
        }
        NumberFormat numberFormat = NumberFormat.getInstance();
        String thousandsText = "";
        try {
            // Text is parsed with the locale's format, then printed with grouping and no fraction,
            // e.g. "1234567" gives "1,234,567" in a US locale; unparsable text yields an empty
            // string.
            thousandsText = new DecimalFormat("#,###")
                    .format(numberFormat.parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return thousandsText;
    }

    public static double parseToDouble(@NonNull String price) {
        return NumberUtil.parseDouble(price);
    }

    public static long parseLong(String text) {
        return NumberUtil.parseLong(text);
    }

    public static int parseInt(String text) {
        return NumberUtil.parseInt(text);
    }

    /** The number the text holds, else defaultValue. */
    public static double parseDouble(String text, double defaultValue) {
        try {
            // Surrounding spaces are trimmed; null or non-numeric text lands in the catch and
            // returns defaultValue.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
