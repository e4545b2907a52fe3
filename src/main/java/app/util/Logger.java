/*
 * Static logging facade: most methods forward to Logger2, while logIf, w, warn and force write
 * straight to android.util.Log.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.common.log.Logger2;

public class Logger {

    /**
     * @param isNeed 是否需要日志
     */
    public static void logIf(boolean isNeed, String tag, String msg) {
        // Logs at debug level only when isNeed is true and the tag is non-empty; otherwise the
        // message is dropped.
        if (isNeed) {
            if (!TextUtils.isEmpty(tag))
                Log.d(tag, msg);
        }
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void debug(String message) {
        Logger2.debug(message);
    }

    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void debugWithTag(String tag, String format, Object... args) {
        // Formats only when arguments are given, so a bare "50%" passes through unchanged; ("T",
        // "%d items", 3) logs "3 items".
        Logger2.debug(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    /**
     * Forwards to Logger2.log, the same call that log(message) and logInfo make.
     */
    public static void info(String message) {
        Logger2.log(message);
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }

    public static void logInfo(String message) {
        Logger2.log(message);
    }

    public static void w(String message) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.w("Logger", String.valueOf(message));
    }

    public static void warn(String message) {
        w(message);
    }

    public static void force(String message) {
        Log.i("Logger", String.valueOf(message));
    }

    public static void error(String message) {
        Logger2.error(message);
    }

    public static void error(String tag, String message) {
        Logger2.error(tag, message);
    }
}
