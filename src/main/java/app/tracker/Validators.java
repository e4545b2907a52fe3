/*
 * Null-tolerant emptiness checks and URL encoding for tracking values; isNullOrEmpty only forwards
 * to isEmpty, so both always answer alike.
 */
package app.tracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Checks and encodings for tracking values.
 */
public final class Validators {
    private Validators() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return isEmpty(value);
    }

    /** The value URL-encoded as UTF-8; null gives "". */
    public static String encode(String value) {
        if (value == null) return "";
        try {
            // Spaces become "+" and reserved characters are percent-escaped, so "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch is not expected to run.
            return value;
        }
    }
}
