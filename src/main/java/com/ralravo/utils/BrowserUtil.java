package com.ralravo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 找一个支持 Custom Tabs 的浏览器（优先默认浏览器）；没有时为 null
 */
public final class BrowserUtil {
    private BrowserUtil() {
    }

    public static String getBrowserPackageName(Context context) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(browse, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(context, packages);
    }

    /** The same browser package, under the name the cart screen asks for it. */
    public static String getUrl(Context context) {
        return getBrowserPackageName(context);
    }
}
