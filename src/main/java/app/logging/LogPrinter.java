/*
 * Writes a message to android.util.Log at the priority matching an AppLogger level code, splitting
 * long messages into pieces of at most MAX_LOG_LENGTH characters so each becomes a separate log
 * entry.
 */
package app.logging;

import android.util.Log;

public class LogPrinter {

    static final int MAX_LOG_LENGTH = 4000;

    public static void printChunked(int logType, String tag, String msg) {
        // Example: 9500 characters gives part = 2, printing [0,4000), then [4000,8000), then the
        // 1500-character tail. For an exact multiple such as 8000, the final substring is empty
        // and an empty entry is still logged.
        int part = msg.length() / MAX_LOG_LENGTH;
        int fromIndex = 0;
        int endIndex = 0;
        if (part > 0) {
            for (int i = 0; i < part; i++) {
                endIndex += MAX_LOG_LENGTH;
                String subMsg = msg.substring(fromIndex, endIndex);
                fromIndex = endIndex;
                printLog(logType, tag, subMsg);
            }
            printLog(logType, tag, msg.substring(fromIndex, msg.length()));
        } else {
            printLog(logType, tag, msg);
        }
    }

    /**
     * Codes outside V to A, including JSON and XML, print nothing.
     */
    public static void printLog(int logType, String tag, String msg) {
        switch (logType) {
            case AppLogger.V:
                Log.v(tag, msg);
                break;
            case AppLogger.D:
                Log.d(tag, msg);
                break;
            case AppLogger.I:
                Log.i(tag, msg);
                break;
            case AppLogger.W:
                Log.w(tag, msg);
                break;
            case AppLogger.E:
                Log.e(tag, msg);
                break;
            case AppLogger.A:
                Log.wtf(tag, msg);
                break;
            default:
                break;
        }
    }
}
