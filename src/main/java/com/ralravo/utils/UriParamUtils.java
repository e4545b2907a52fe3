package com.ralravo.utils;

import android.net.Uri;

/**
 * Description: 读取链接中的查询参数
 */
public final class UriParamUtils {
    private UriParamUtils() {
    }

    /** The value of the query parameter, or null when it is absent or the link is opaque. */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }
}
