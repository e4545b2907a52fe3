package com.valvato.hqpay.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Text checks of the payment module. */
public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** URL-decodes UTF-8 text; text that can't be decoded comes back as it was. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
