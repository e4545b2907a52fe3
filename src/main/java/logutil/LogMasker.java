/*
 * Masks text for logging by replacing every second counted character with '*', and writes error
 * and info lines to the Android log. mask does the character work. joinMasked and maskIfNeeded
 * build the final string from it. logError and logInfo pass shouldMask as false, so their text is
 * logged as given. logErrorMasked keeps the first part verbatim and masks only the second.
 */
package logutil;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public class LogMasker {

    /**
     * Each character is tested alone as a one-character string. It counts when it is a digit, an
     * ASCII letter, the '|' character, or a character in the range 一 to 龥. Other characters are
     * copied as they are and not counted.
     */
    public static final Pattern maskPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[一-龥]*");

    /**
     * Null or empty input is returned unchanged.
     */
    public static String mask(String info) {
        if (TextUtils.isEmpty(info)) {
            return info;
        }
        // index numbers the counted characters from 1, so the 2nd, 4th and later even ones become
        // '*'. For example, "ab-cd" gives a(1) kept, b(2) masked, '-' skipped, c(3) kept, d(4)
        // masked, for "a*-c*".
        int index = 1, i = 0, length = info.length();
        // Any single-character input, counted or not, becomes "*".
        if (1 == length) {
            return String.valueOf('*');
        } else {
            StringBuilder sb = new StringBuilder(length);
            char ch;
            String charText;
            while (i < length) {
                ch = info.charAt(i);
                charText = String.valueOf(ch);
                if (maskPattern.matcher(charText).matches()) {
                    if (index % 2 == 0) {
                        ch = '*';
                    }
                    index++;
                }
                sb.append(ch);
                i++;
            }
            return sb.toString();
        }
    }

    /**
     * The excluded part goes first and unmasked. Returns an empty string when both parts are null
     * or empty.
     */
    public static String joinMasked(String messageExcluded, String messageMasked) {
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(messageExcluded)) {
            sb.append(messageExcluded);
        }
        if (!TextUtils.isEmpty(messageMasked)) {
            sb.append(mask(messageMasked));
        }
        return sb.toString();
    }

    public static String maskIfNeeded(String message, boolean shouldMask) {
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            if (shouldMask) {
                sb.append(mask(message));
            } else {
                sb.append(message);
            }
        }
        return sb.toString();
    }

    public static void logError(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(tag, maskIfNeeded(message, false));
    }

    public static void logErrorMasked(String tag, String messageExcluded, String messageMasked) {
        // Logging is skipped only when both parts are empty; either one alone is enough to log.
        if (TextUtils.isEmpty(messageExcluded) && TextUtils.isEmpty(messageMasked)) {
            return;
        }
        Log.e(tag, joinMasked(messageExcluded, messageMasked));
    }

    public static void logInfo(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.i(tag, maskIfNeeded(message, false));
    }
}
