package com.ralravo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.constants.AppConstants;
import com.ralravo.MyApplication;
import com.valvato.app.ralravo.R;

/**
 * Description: App设置相关方法
 */

public class AppUtils {
    private AppUtils() {
    }

    public static void copyToClipboard(Context context, String message) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("text label", message);
        // The clipboard service can be absent, in which case the text is silently not copied.
        if (manager != null) {
            manager.setPrimaryClip(data);
        }
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "CHANNEL");
    }

    public static ColorDrawable getColorDrawable(Context context, int position) {
        // Cycles the five colors by position, e.g. 7 % 5 = 2 picks the third entry; position must
        // be zero or more, since a negative remainder is not a valid array index.
        int index = position % 5;

        int[] drawablesColors = {
                R.color.color_e4d0d4,
                R.color.color_eee,
                R.color.color_e6e1e0,
                R.color.color_c6cbdb,
                R.color.color_f6da97,
        };
        int color = context.getResources().getColor(drawablesColors[index]);

        return new ColorDrawable(color);
    }

    public static String getMetaData(Context context, String key) {
        // Stays null when the context is null, the package is not found or the app has no
        // meta-data; String.valueOf turns non-string values such as integers into their text.
        String value = null;
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    value = String.valueOf(appInfo.metaData.get(key));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 隐藏键盘
     *
     * @param context 当前上下文
     * @param v       输入框
     */
    public static void hideKeyboard(Context context, View v) {
        // && binds tighter than ||, so the finishing check applies only when the context is an
        // Activity; a null view or context also returns early.
        if (v == null || context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Any failure from the input method service is printed and swallowed, so callers never see
        // an exception.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断App是否已经安装
     * Judge whether app is installed or not
     *
     * @param packageName app包名
     */
    public static boolean isPackageInstalled(String packageName) {
        // Uses the application singleton rather than a caller context; a NameNotFoundException
        // leaves info null and yields false.
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info == null) {
            return false;
        }
        return true;
    }

    public static boolean isGooglePlay(Context context) {
        return "googleplay".equalsIgnoreCase(getChannel(context));
    }

    public static boolean isGooglePlayPackage(String packageName) {
        return AppConstants.launchUrlHandler.equalsIgnoreCase(packageName)
                || AppConstants.marketDeepLinkHandler.equalsIgnoreCase(packageName);
    }

    public static boolean isHuawei(Context context) {
        return "huawei".equalsIgnoreCase(getChannel(context));
    }

    public static void openAppMarket(Context context, String packageName) {
        boolean isPlay = isGooglePlay(context);
        // The huawei channel is checked first and skips the generic market flow entirely.
        if (isHuawei(context)) {
            openHuaweiAppGallery(context, packageName);
            return;
        }
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String url = "market://details?id=" + packageName;
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        ComponentName componentName = intent.resolveActivity(pm);

        // On the googleplay channel the resolved market handler must match one of the two
        // AppConstants names by getShortClassName; on other channels any resolver fits. If nothing
        // fits, the same intent is retried with the Play web URL and started only if something
        // resolves, otherwise nothing happens.
        boolean isFit = componentName != null && (!isPlay
                || isPlay && AppUtils.isGooglePlayPackage(componentName.getShortClassName()));
        if (isFit) {
            context.startActivity(intent);
        } else {
            String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
            Uri webUri = Uri.parse(webUrl);
            intent.setData(webUri);
            if (intent.resolveActivity(pm) != null) {
                context.startActivity(intent);
            }
        }
    }

    public static void openHuaweiAppGallery(Context context, String packageName) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String url = "market://details?id=" + packageName;
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        intent.setPackage("com.huawei.appmarket");

        if (intent.resolveActivity(pm) != null) {
            context.startActivity(intent);
        } else {
            String webUrl = "https://appgallery.huawei.com/#/app/C102770671";
            Uri webUri = Uri.parse(webUrl);
            context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        }
    }
}
