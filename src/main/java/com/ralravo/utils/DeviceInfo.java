/*
 * Gives the device id used in requests and the app's version name. getDeviceId settles the id once
 * per process under the class lock, keeps it in the volatile field for later calls, and saves it
 * in its own preferences file so later runs read the same value; getMid and the no-argument form
 * hand out that same id.
 */
package com.ralravo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralravo.MyApplication;

import java.util.UUID;

/**
 * Description: 设备标识与应用版本。设备 id 首次取 ANDROID_ID（没有时用随机 UUID），之后从本地读取，卸载前不变
 */
public final class DeviceInfo {
    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";
    private static volatile String deviceId;

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return getDeviceId(MyApplication.getAppContext());
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        // The application context is taken so the preferences file is the same whichever context,
        // activity or service, the caller passes.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // Without hyphens the random id is 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // apply writes to disk in the background; the id is already in the field for this run.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        return id;
    }

    /** The device's id as the CMS requests name it ("mid"). */
    public static String getMid(Context context) {
        return getDeviceId(context);
    }

    /** The app's version name, "" when it can't be read. */
    public static String getAppVersion() {
        Context context = MyApplication.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
