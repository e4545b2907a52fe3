package app.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * @param isNeed 是否需要日志
     */
    public static void logIf(boolean isNeed, String tag, String msg) {
        // Logs only when enabled and the tag is non-empty; otherwise nothing happens.
        if (isNeed) {
            if (!TextUtils.isEmpty(tag))
                Log.d(tag, msg);
        }
    }
}
