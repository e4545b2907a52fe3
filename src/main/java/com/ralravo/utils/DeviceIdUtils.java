package com.ralravo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id that names this device to the server: its Android id, or where it has none a random id
 * made once and kept.
 */
public final class DeviceIdUtils {

    private static final String PREFS = "device_id";
    private static String deviceId;

    private DeviceIdUtils() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(PREFS, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(PREFS, id).apply();
            }
        }
        deviceId = id;
        return id;
    }
}
