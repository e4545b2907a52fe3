package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.TextUtils;

import app.checkout.PaymentUtils;
import app.http.ResponseListener;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;

import payment.AppConfig2;

/**
 * The payment screens' texts by key ("soa_..."): from the language table that the payment service
 * sends (kept in the module's preferences per language), else from the string resource of that
 * name, else "".
 */
public class StringResolver {
    private static JSONObject table;
    private static String tableLanguage;

    public interface UpdateListener {
        void onUpdated();
    }

    /** The payment language: a screen's special language first, then the pay URL's, then the device's. */
    public static String getLanguage() {
        HQPayConfig config = AppConfig2.getConfig();
        if (config != null && !TextUtils.isEmpty(config.specialLocateLanguage)) {
            return config.specialLocateLanguage;
        }
        if (config != null && !TextUtils.isEmpty(config.locateLanguage)) {
            return config.locateLanguage;
        }
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguageKey() {
        return "hqpay_language_" + getLanguage();
    }

    /** The stored table of the current language, or null when none is stored. */
    public static JSONObject loadLanguageJson(Context context) {
        String language = getLanguage();
        if (table != null && language.equals(tableLanguage)) {
            return table;
        }
        String stored = PrefsUtils.getString(context, getLanguageKey(), null);
        if (stored == null) {
            return null;
        }
        try {
            table = new JSONObject(stored);
            tableLanguage = language;
            return table;
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the stored table again (after another language was stored). */
    public static void refreshLanguage(Context context) {
        table = null;
        loadLanguageJson(context);
    }

    /** Fetches the table again; when it changed, stores it and tells the listener. */
    public static void checkUpdate(final Context context, final UpdateListener listener) {
        final String key = getLanguageKey();
        PaymentUtils.fetchLanguage(new ResponseListener<String>() {
            @Override
            public void onSuccess(ApiResponse response, String data) {
                if (response == null || response.code != 0 || data == null) {
                    return;
                }
                try {
                    String fresh = new JSONObject(data).toString();
                    if (!fresh.equals(PrefsUtils.getString(context, key, null))) {
                        PrefsUtils.putString(context, key, fresh);
                        refreshLanguage(context);
                        if (listener != null) {
                            listener.onUpdated();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(IOException e) {
            }
        });
    }

    public static String getString(Context context, String key) {
        JSONObject json = context == null ? null : loadLanguageJson(context);
        if (json != null && json.has(key)) {
            return json.optString(key);
        }
        if (context != null) {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return "";
    }

    public static String resolve(Context context, String key) {
        return getString(context, key);
    }

    public static String resolveString(Context context, String key) {
        return getString(context, key);
    }

    /** The table's text, else the given resource. */
    public static String getStringOrDefault(Context context, String key, int defaultResId) {
        JSONObject json = loadLanguageJson(context);
        if (json != null && json.has(key)) {
            return json.optString(key);
        }
        return context.getString(defaultResId);
    }

    public static String getString(Context context, String key, int defaultResId) {
        return getStringOrDefault(context, key, defaultResId);
    }

    public static String resolve(Context context, String key, int defaultResId) {
        return getStringOrDefault(context, key, defaultResId);
    }

    public static String resolveStringOrDefault(Context context, String key, int defaultResId) {
        return getStringOrDefault(context, key, defaultResId);
    }
}
