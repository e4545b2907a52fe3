package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Device and install facts sent with requests and usage events. The cookie is a random id made on
 * the first call and kept in the app's preferences, so it stays the same across restarts.
 */
public final class CookieUtils {
    private static final String PREFS = "app_cookie";
    private static final String KEY_COOKIE = "cookie";

    private CookieUtils() {
    }

    public static synchronized String getCookie(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cookie = prefs.getString(KEY_COOKIE, null);
        if (cookie == null) {
            cookie = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_COOKIE, cookie).apply();
        }
        return cookie;
    }

    public static String getUniqueId(Context context) {
        return getCookie(context);
    }

    public static String getIdentify(Context context) {
        return getCookie(context);
    }

    /** The Android id, or the cookie where the device gives none. */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        return StringUtil.isNotBlank(id) ? id : getCookie(context);
    }

    public static String getAppsFlyerId(Context context) {
        return getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUid() {
        return String.valueOf(Process.myUid());
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** When the installed version arrived (its last update), in epoch milliseconds; 0 if unknown. */
    public static long getDownloadTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }

    /** When the app was first installed, in epoch milliseconds; 0 if unknown. */
    public static long getInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    /** The package of the store that installed the app, or "" when it was installed otherwise. */
    public static String getInstallStore(Context context) {
        try {
            String store = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return store == null ? "" : store;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's first non-loopback IPv4 address, or "". */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
