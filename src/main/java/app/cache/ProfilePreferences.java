/*
 * Process-wide singleton over the private "gla_profile" SharedPreferences file. It reads strings
 * with surrounding whitespace trimmed and writes them synchronously with commit.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.StringUtil;

public class ProfilePreferences {
    public static ProfilePreferences instance;
    public SharedPreferences preferences = null;

    private ProfilePreferences(Context context) {
        preferences = context.getSharedPreferences("gla_profile", Context.MODE_PRIVATE);
    }

    public static ProfilePreferences getInstance(Context context) {

        synchronized (ProfilePreferences.class) {
            if (instance == null) {
                instance = new ProfilePreferences(context);
            }
        }
        return instance;
    }

    /**
     * Returns "" when the key is empty. A stored "  abc " is returned as "abc".
     */
    public String getString(@NonNull String key) {
        if (null == preferences || StringUtil.isEmptyText(key)) {
            return "";
        }
        String string = preferences.getString(key, "");
        return string.trim();
    }

    /**
     * A default returned through the early exit keeps its whitespace. A default returned by the
     * lookup is trimmed like a stored value.
     */
    public String getStringOrDefault(@NonNull String key, @NonNull String defValue) {
        if (null == preferences || StringUtil.isEmptyText(key)) {
            return defValue;
        }
        String string = preferences.getString(key, defValue);
        return string.trim();
    }

    /**
     * An empty key returns false before anything is put. Otherwise the result is commit's success
     * flag. The method is synchronized on the singleton, so writes made through it do not
     * interleave.
     */
    public synchronized boolean putString(@NonNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = preferences.edit();
        return null != editor && !TextUtils.isEmpty(key) && editor.putString(key, value).commit();
    }

}
