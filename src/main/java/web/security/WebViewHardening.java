package web.security;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView/WebSettings hardening.
 */
public class WebViewHardening {

    /**
     * Disable content access.
     *
     * @param webSettings the web settings
     */
    public static void disableContentAccess(WebSettings webSettings) {
        // Pages cannot load content: URLs.
        webSettings.setAllowContentAccess(false);
    }

    /**
     * Disable file access.
     *
     * @param webSettings the web settings
     */
    public static void disableFileAccess(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Script in file: pages can then read neither other files nor any other origin.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Disable geolocation.
     *
     * @param webSettings the web settings
     */
    public static void disableGeolocation(WebSettings webSettings) {
        webSettings.setGeolocationEnabled(false);
    }

    /**
     * Sets safe mixed content mode.
     *
     * @param webSettings the web settings
     */
    public static void setSafeMixedContentMode(WebSettings webSettings) {
        // An https page will not load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Keep defaults.
     *
     * @param webSettings the web settings
     */
    public static void keepDefaults(WebSettings webSettings) {
    }

    /**
     * Harden web view.
     *
     * @param webView the web view
     */
    public static void hardenWebView(WebView webView) {
        // Most settings affect later loads, so call this before the first load.
        WebSettings webSettings = webView.getSettings();
        disableFileAccess(webSettings);
        removeJavascriptBridges(webView);
        keepDefaults(webSettings);
        disableGeolocation(webSettings);
        setSafeMixedContentMode(webSettings);
        disableContentAccess(webSettings);
    }

    /**
     * Remove javascript bridges.
     *
     * @param webView the web view
     */
    public static void removeJavascriptBridges(WebView webView) {
        // Removing a name that was never added has no effect.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

}
