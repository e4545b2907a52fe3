package com.ralravo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralravo.MyApplication;

/**
 * Values kept across starts, by group (one preferences file each; "group_def" where none is
 * named) and key. Strings, booleans and numbers are kept as such; any other object as JSON with
 * its class (a list also with its items' class), so that it reads back as the same type.
 */
public class PreferenceUtils {

    public static final String DEFAULT_GROUP = "group_def";
    private static final String CLASS_SUFFIX = "@class";
    private static final Gson GSON = new Gson();

    protected PreferenceUtils() {
    }

    private static SharedPreferences prefs(String group) {
        return MyApplication.getAppContext().getSharedPreferences(
                group == null ? DEFAULT_GROUP : group, Context.MODE_PRIVATE);
    }

    public static void saveValue(String group, String key, Object value) {
        SharedPreferences.Editor editor = prefs(group).edit().remove(key + CLASS_SUFFIX);
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            String type = value.getClass().getName();
            if (value instanceof Collection && !((Collection<?>) value).isEmpty()) {
                type += "<" + ((Collection<?>) value).iterator().next().getClass().getName();
            }
            editor.putString(key, GSON.toJson(value)).putString(key + CLASS_SUFFIX, type);
        }
        editor.apply();
    }

    /** The stored value, or the default where the key holds none or a value of another type. */
    @SuppressWarnings("unchecked")
    public static <T> T readValue(String group, String key, T defaultValue) {
        SharedPreferences prefs = prefs(group);
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        try {
            String type = prefs.getString(key + CLASS_SUFFIX, null);
            String[] types = type == null ? null : type.split("<");
            Object value = type == null ? prefs.getAll().get(key) : GSON.fromJson(prefs.getString(key, null), types.length == 1
                    ? Class.forName(type) : TypeToken.getParameterized(Class.forName(types[0]), Class.forName(types[1])).getType());
            boolean fits = value != null && (defaultValue == null || defaultValue.getClass().isInstance(value));
            return fits ? (T) value : defaultValue;
        } catch (ClassNotFoundException | RuntimeException e) {
            return defaultValue;
        }
    }

    public static void putValue(String group, String key, Object value) {
        saveValue(group, key, value);
    }

    public static void put(String group, String key, Object value) {
        saveValue(group, key, value);
    }

    public static void put(String key, Object value) {
        saveValue(DEFAULT_GROUP, key, value);
    }

    public static void save(String key, Object value) {
        saveValue(DEFAULT_GROUP, key, value);
    }

    public static <T> T getValue(String group, String key, T defaultValue) {
        return readValue(group, key, defaultValue);
    }

    public static <T> T get(String group, String key, T defaultValue) {
        return readValue(group, key, defaultValue);
    }

    public static <T> T get(String key, T defaultValue) {
        return readValue(DEFAULT_GROUP, key, defaultValue);
    }

    public static <T> T read(String key, T defaultValue) {
        return readValue(DEFAULT_GROUP, key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return readValue(DEFAULT_GROUP, key, defaultValue);
    }

    public static Boolean getBoolean(String group, String key, boolean defaultValue) {
        return readValue(group, key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return readValue(DEFAULT_GROUP, key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return readValue(DEFAULT_GROUP, key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return readValue(DEFAULT_GROUP, key, defaultValue);
    }

    public static String getString(String group, String key, String defaultValue) {
        return readValue(group, key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        saveValue(DEFAULT_GROUP, key, value);
    }

    public static void putInt(String key, int value) {
        saveValue(DEFAULT_GROUP, key, value);
    }

    public static void putLong(String key, long value) {
        saveValue(DEFAULT_GROUP, key, value);
    }

    public static void putString(String key, String value) {
        saveValue(DEFAULT_GROUP, key, value);
    }
}
