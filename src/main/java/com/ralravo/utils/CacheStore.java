package com.ralravo.utils;

import com.ralravo.cache.AppCacheManager;

/**
 * Values kept in memory for this run of the app, in the app cache's memory store.
 */
public final class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    private CacheStore() {
    }

    public static CacheStore get() {
        return INSTANCE;
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public void putObject(String key, Object value) {
        AppCacheManager.INSTANCE.putMemory(key, value);
    }

    public void putInt(String key, int value) {
        AppCacheManager.INSTANCE.putMemory(key, value);
    }

    /** The kept value as text, or null where none is kept. */
    public String get(String key) {
        Object value = AppCacheManager.INSTANCE.readMemory(key, null);
        return value == null ? null : value.toString();
    }
}
