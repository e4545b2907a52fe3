package app.core.util;

import com.ralravo.utils.PreferenceUtils;

/**
 * The kept values under the name these callers use.
 */
public class SpUtils extends PreferenceUtils {

    public static String getString(String key) {
        return getString(key, "");
    }
}
