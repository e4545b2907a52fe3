package com.ralravo.util;

/**
 * Reads the id that a banner's link carries.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The link's last path segment without its query or extension: "12" and
     * "https://host/c/12.html?x=1" both give "12"; null gives "".
     */
    public static String getUrlId(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]", 2)[0];
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.indexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }
}
