/*
 * Reads and writes local settings in a private SharedPreferences file named local_config.
 * SettingsStore and LocalPrefs are each lazy holder-class singletons, and the store's prefs field
 * points at the shared LocalPrefs, so every caller uses the same file. Reads pick the typed getter
 * from the default value's runtime type, and string writes commit synchronously.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ralravo.MyApplication;
import com.ralravo.utils.StringCheckUtils;

/**
 * 各种本地配置的读写存取
 */
public class SettingsStore implements SchedulerProvider {

    public LocalPrefs prefs = createPrefs();

    public static LocalPrefs createPrefs() {
        return LocalPrefs.getInstance();
    }

    public static SettingsStore getInstance() {
        return StoreHolder.instance;
    }

    /**
     * The JVM initializes this holder when instance is first accessed, which getInstance does, so
     * the store is created lazily and only once, even across threads.
     */
    public static class StoreHolder {
        public final static SettingsStore instance = new SettingsStore();
    }

    /**
     * 对SharePreference的封装
     */
    public static class LocalPrefs {

        public SharedPreferences preferences;

        public LocalPrefs(Context context, String name) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public static LocalPrefs getInstance() {
            return SharedHolder.instance;
        }

        /**
         * 读取指定的Key值
         *
         * @param key          查询的key
         * @param defaultValue key必须包含默认值
         * @param <T>          指定的key的对应值类型 {@link Boolean} {@link String}
         * @return 对应key的值, 如果key的值没有返回默认值
         */
        public <T> T get(String key, T defaultValue) {
            return getValue(key, defaultValue);
        }

        public final <T> T getValue(String key, T defaultValue) {
            // The default's runtime type chooses the read: get("k", 5) takes the Integer branch
            // and calls getInt. A null default, or one of any other type, matches no branch and is
            // returned without reading. If the stored value has a different type,
            // SharedPreferences throws ClassCastException.
            if (defaultValue instanceof Boolean) {
                defaultValue = (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof String) {
                defaultValue = (T) preferences.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Float) {
                defaultValue = (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
            } else if (defaultValue instanceof Integer) {
                defaultValue = (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Long) {
                defaultValue = (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
            }

            return defaultValue;
        }

        /**
         * @param key 为String类型的key值添加对应的value
         * @return 返回一个Boolean值, 标示是否添加数据成功
         */
        public synchronized boolean putString(@NonNull String key, @NonNull String value) {
            SharedPreferences.Editor editor = preferences.edit();
            // Returns false without writing when the key is empty; commit writes synchronously and
            // its result is returned.
            return editor != null && !StringCheckUtils.isEmpty(key) && editor.putString(key, value).commit();
        }

        public static class SharedHolder {
            public final static LocalPrefs instance = new LocalPrefs(MyApplication.getAppContext(), "local_config");
        }
    }
}
