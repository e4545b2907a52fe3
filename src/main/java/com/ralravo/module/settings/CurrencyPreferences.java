package com.ralravo.module.settings;

import com.ralravo.cache.AppCacheManager;

/**
 * Keeps the currency code the user chose, under the key the exchange-rate manager reads it from.
 */
public class CurrencyPreferences {
    public static void saveCurrencyCode(String code) {
        AppCacheManager.INSTANCE.putToGroup("GROUP_EXCHANGE", "rateName", code);
    }
}
