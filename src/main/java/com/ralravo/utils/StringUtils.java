package com.ralravo.utils;

import android.net.Uri;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.Collection;

/**
 * Checks and small conversions of strings and lists that may be null.
 */
public class StringUtils {

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmptyString(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for null, empty, or only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmptyList(list);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return !isEmptyList(list);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isEmptyList(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return !isEmptyList(list);
    }

    /** True where the text is a decimal number, such as a price ("12", "-3.5"). */
    public static boolean isNumber(String text) {
        if (isBlank(text)) {
            return false;
        }
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True where the text is digits only. */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    public static boolean isNonZeroNumeric(String text) {
        return isNumber(text) && new BigDecimal(text.trim()).signum() != 0;
    }

    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static String normalizeUrl(String url) {
        return trim(url);
    }

    /** URL-decodes the text; text that does not decode is given back as it is. */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String getQueryParam(Uri uri, String name) {
        return uri == null ? null : uri.getQueryParameter(name);
    }

    public static String getText(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    /** The text for Html.fromHtml: an empty string for null. */
    public static String formatHtml(String html) {
        return html == null ? "" : html;
    }

    public static String toHtml(String html) {
        return formatHtml(html);
    }

    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    /** Drops the last character (a trailing separator) of the builder. */
    public static void removeLastChar(StringBuilder builder) {
        if (builder != null && builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
    }

    /** Both bounds of a price range as numbers; a bound that is no number is 0. */
    public static double[] getMinMax(String min, String max) {
        return new double[]{toDouble(min), toDouble(max)};
    }

    public static double[] parsePriceRange(String min, String max) {
        return getMinMax(min, max);
    }

    /** True where the text holds something other than a zero amount ("", "0" and "0.00" hold none). */
    public static boolean hasValue(String text) {
        return isNotBlank(text) && !(isNumber(text) && new BigDecimal(text.trim()).signum() == 0);
    }

    private static double toDouble(String text) {
        return isNumber(text) ? Double.parseDouble(text.trim()) : 0;
    }
}
