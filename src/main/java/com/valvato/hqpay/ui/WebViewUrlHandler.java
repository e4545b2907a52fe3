/*
 * Routes payment-page WebView navigations that are not plain http or https links to other apps.
 * shouldOverrideUrlLoading first opens tel, sms, mailto and market links, in any letter case, as
 * ACTION_VIEW intents. It then turns any other non-http(s) URL into an intent launched for a
 * result and flags the pay config. If that launch throws, it falls back to the browser or to the
 * target package's store page. Every start goes through the wrapped activity; the launch helpers
 * do nothing when it is null.
 */
package com.valvato.hqpay.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvato.hqpay.config.HQPayConfig;

import payment.AppConfig2;

/**
 * Intercepts non-http(s) navigation in a payment WebView.
 */
public abstract class WebViewUrlHandler extends WebViewClient {

    public final HQPayBaseWebViewActivity activity;

    public WebViewUrlHandler(HQPayBaseWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void launchIntent(Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public final void launchIntentForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns false only for URLs starting with http: or https:. Every other URL returns true, so
     * the WebView never loads it, even when nothing could be launched.
     */
    public final boolean handleCustomScheme(String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        Uri targetUri = null;

        try {
            targetUri = Uri.parse(url);
            targetUri.getScheme();

            Intent targetIntent = null;
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URLs are parsed into their
                // encoded action, data, package and extras.
                targetIntent = Intent.parseUri(url, 1);
                // Only allow what a browser would launch from a web page
                targetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, the system resolves the intent from its
                // action, data and category rather than from an explicit class.
                targetIntent.setComponent(null);
                targetIntent.setSelector(null);
                launchIntentForResult(targetIntent, 11123);

                // Reached only if the launch call did not throw.
                HQPayConfig config = AppConfig2.getPayConfig();
                if (config != null) {
                    config.isStartThirdAppPay = true;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // targetIntent is null only when parsing failed; in that case nothing is launched
                // and true is still returned.
                if (targetIntent != null) {
                    String targetUrl = targetIntent.getDataString();
                    if (!TextUtils.isEmpty(targetUrl) && (targetUrl.startsWith("http:") || targetUrl.startsWith("https:"))) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                        launchIntent(browserIntent);
                        return true;
                    }

                    // For example, an intent: URL carrying package=com.example.app opens that
                    // package's store page; without a package, the URI host is used.
                    String targetPackage = targetIntent.getPackage();
                    if (TextUtils.isEmpty(targetPackage)) {
                        targetPackage = targetUri.getHost();
                    }
                    if (!TextUtils.isEmpty(targetPackage)) {
                        openMarket(targetPackage);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return true;
    }

    public boolean handleSpecialScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith("tel:") || lowerUrl.startsWith("sms:") || lowerUrl.startsWith("mailto:") || lowerUrl.startsWith("market:")) {
                return openViewIntent(url);
            }
        }
        return false;
    }

    public final boolean openViewIntent(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            launchIntent(intent);
            return true;
        }
        return false;
    }

    /**
     * Tries a market: details link first and falls back to the store web page; if neither resolves
     * to an activity, nothing is started.
     */
    public void openMarket(String packageName) {
        try {
            PackageManager pm = activity.getPackageManager();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent("android.intent.action.VIEW").setData(uri);
            if (intent.resolveActivity(pm) != null) {
                launchIntent(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (intent.resolveActivity(pm) != null) {
                    launchIntent(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Special schemes are checked first, so a tel: link becomes a plain ACTION_VIEW intent
        // rather than a parsed intent launched for a result.
        if (handleSpecialScheme(url)) {
            return true;
        }

        if (handleCustomScheme(url)) {
            return true;
        }

        return false;
    }
}
