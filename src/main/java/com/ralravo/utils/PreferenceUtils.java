/*
 * Reads and writes grouped settings through SettingsStore, a null group meaning DEFAULT_GROUP. All
 * the put and save names end in saveValue and all the get and read names in readValue, and the
 * key-only forms use the default group, so a value saved under a named group is seen only by
 * readers naming that same group. Neither path throws: a failed write is printed and dropped, a
 * failed read returns the default.
 */
package com.ralravo.utils;

import app.settings2.SettingsStore;

/**
 * Values kept across starts, by group ("group_def" where none is named) and key, in the app's
 * settings store, where AppCacheManager.bindGroup clears a group. Each value reads back as the
 * type it was stored as (through the store's converter).
 */
public class PreferenceUtils {

    public static final String DEFAULT_GROUP = "group_def";

    protected PreferenceUtils() {
    }

    public static void saveValue(String group, String key, Object value) {
        try {
            SettingsStore.putObject(group == null ? DEFAULT_GROUP : group, key, value);
        } catch (Exception e) {
            // The caller gets no signal that the write failed beyond this stack trace.
            e.printStackTrace();
        }
    }

    /** The stored value, or the default where the key holds none or a value of another type. */
    @SuppressWarnings("unchecked")
    public static <T> T readValue(String group, String key, T defaultValue) {
        try {
            // The store's own default is null so that an absent key can be told apart from a
            // stored value.
            Object value = SettingsStore.getOrDefault(group == null ? DEFAULT_GROUP : group, key, null);
            // The stored value must be an instance of the default's boxed class, so an Integer
            // read with a Long default, e.g. getLong after putInt, returns the default; a null
            // default accepts any stored value.
            boolean fits = value != null && (defaultValue == null || defaultValue.getClass().isInstance(value));
            return fits ? (T) value : defaultValue;
        } catch (RuntimeException e) {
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
        // The default is non-null here, so a value that passes the check is a Boolean and unboxing
        // to boolean never meets null.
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
