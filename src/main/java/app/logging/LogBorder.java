package app.logging;

import android.util.Log;

/**
 * The top and bottom border lines around a block of JSON or XML in the log.
 */
public final class LogBorder {
    private static final String LINE = "════════════════════════════════════════════════════════════";

    private LogBorder() {
    }

    public static void print(String tag, boolean top) {
        Log.d(tag, (top ? "╔" : "╚") + LINE);
    }
}
