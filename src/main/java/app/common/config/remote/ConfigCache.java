package app.common.config.remote;

import app.settings.SettingsStore;

/** The settings the app keeps from its servers' config answers (read from the local settings store). */
public final class ConfigCache {
    private static final ConfigCache INSTANCE = new ConfigCache();

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return SettingsStore.createPrefs().preferences.getString(key, defaultValue);
    }
}
