/*
 * Answers questions about the device: bar heights for layout, whether the EMUI level property is
 * set, the default push notification channel, and whether Google or Huawei mobile services are
 * usable. Heights come from resources, with getStatusBarHeight reaching a hidden framework
 * dimension by reflection; getEmuiApiLevel reads a system property the same way, and isEmui builds
 * on it. The only shared state is the cached density.
 */
package com.ralravo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.logging.AppLogger;
import app.util2.DensityUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.MyApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 设备状态判断、获取相关方法
 */
public class DeviceUtils {

    /**
     * Screen density, filled on the first getStatusBarHeight call while it is 0 and reused
     * afterwards.
     */
    public static float density;

    /**
     * 获取ActionBar的高度
     */
    public static int getActionBarHeight(Context context) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }

        int actionBarHeight = 0;
        int attrTextSize = ResourceUtils.resolveAttribute(context, android.R.attr.actionBarSize);
        // A -1 from resolveAttribute means the attribute did not resolve, leaving a height of 0; a
        // null context was already replaced by the application context.
        if (attrTextSize != -1) {
            actionBarHeight = ResourceUtils.getDimensionPixelSize(attrTextSize);
        }
        return actionBarHeight;

    }

    public static int getEmuiApiLevel() {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method systemPropertiesInt = clazz.getDeclaredMethod("getInt", String.class, int.class);
            // Calls the hidden SystemProperties.getInt with default 0, so a missing property gives
            // 0; any reflection failure also returns 0.
            Integer result = (Integer) systemPropertiesInt.invoke(clazz, new Object[]{"ro.build.hw_emui_api_level", 0});
            AppLogger.logWithStack("hw_emui_api_level====" + result);
            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDefaultNotificationChannelId(Context context) {
        String defaultNotificationChannelId = "default";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the Firebase messaging channel id from manifest meta-data; a missing or empty
            // value keeps "default", as does a package lookup failure.
            String channelId = applicationInfo.metaData.getString(
                    "com.google.firebase.messaging.default_notification_channel_id");
            if (StringUtils.isNotEmpty(channelId)) {
                defaultNotificationChannelId = channelId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultNotificationChannelId;
    }

    /**
     * 获取系统状态栏高度
     *
     * @return 如果获取不到返回一个默认值24dp
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = -1;
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            @SuppressLint("DiscouragedPrivateApi")
            int height = Integer.parseInt(clazz
                    .getField("status_bar_height")
                    .get(object)
                    .toString());
            // The framework dimension is read in pixels, then scaled by DensityUtils.getScale()
            // divided by the density.
            statusHeight = context.getResources().getDimensionPixelSize(height);
            if (density == 0) {
                density = context.getResources().getDisplayMetrics().density;
            }
            statusHeight = (int) (statusHeight * DensityUtils.getScale() / density);
            Log.i("TAG", "statusHeight:" + statusHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取不到
        if (statusHeight <= 0) {
            // default: 24dp
            // convert to px
            return DensityUtils.dpToPx(24);
        }
        return statusHeight;
    }

    public static boolean isGooglePlayAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        // Updating and update-required states also count as available, so true does not promise
        // the services are ready right now.
        List<Integer> availableCode = Arrays.asList(
                ConnectionResult.SUCCESS,
                ConnectionResult.SERVICE_UPDATING,
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);

        return availableCode.contains(result);
    }

    public static boolean isHuaweiServiceAvailable(Context context) {
        HuaweiApiAvailability hmsAPI = HuaweiApiAvailability.getInstance();
        int result = hmsAPI.isHuaweiMobileServicesAvailable(context);

        // Success plus the two other listed result codes count as available; any other code gives
        // false.
        List<Integer> availableCode = Arrays.asList(
                com.huawei.hms.api.ConnectionResult.SUCCESS,
                9004,
                2);
        return availableCode.contains(result);
    }

    public static boolean isEmui() {
        try {
            // True only when the EMUI API level property reads above 0; getEmuiApiLevel already
            // catches its own errors.
            return getEmuiApiLevel() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
