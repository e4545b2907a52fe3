/*
 * Shows the terms modal page for one of four country codes in a WebView. onCreate reads the
 * country code and the justTermsContent flag, configures the WebView, and then either loads that
 * country's modal URL or finishes. When justTermsContent is set, each navigation to a non-modal
 * URL is intercepted. A worker thread fetches the page through HtmlLoader into a jsoup Document,
 * hides the navigation bars and footers, and loads the edited HTML on the UI thread. A delayed
 * Handler message then closes the loading dialog. Back presses step through the WebView history
 * before leaving.
 */
package com.valvato.hqpay.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.EnvUtils;
import html.HtmlLoader;
import app.logging.AppLogger;
import payment.AppConfig2;
import app.checkout.DayNightManager;

import java.util.AbstractCollection;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * @页面功能:Afterpay Terms的web
 */
public class HQPayAfterpayTermsActivity extends HQPayBaseWebViewActivity {

    private static final String TAG = "HQPayAfterpayTermsActivity";

    public HQPayConfig payConfig;
    public String countryCode;
    public WebView webView;
    public boolean justTermsContent;
    public Handler handler;

    /**
     * Returns null instead of an Intent when CommonUtils rejects the country code, so callers must
     * check the result before starting it.
     */
    public static Intent newIntent(Context context, String countryCode, boolean justTermsContent) {
        if (!CommonUtils.isValidString(countryCode)) {
            return null;
        }
        Intent intent = new Intent(context, HQPayAfterpayTermsActivity.class);
        Bundle args = new Bundle();
        args.putString("country_code", countryCode);
        args.putBoolean("just_terms_content", justTermsContent);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public WebViewUrlHandler createWebViewDelegate() {
        return new WebViewUrlHandler(this) {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AppLogger.debugFormatted(TAG, "onPageFinished=" + url);
                super.onPageFinished(view, url);
                // Whether the dialog closes is decided in onPageLoaded, because in
                // stripped-content mode the edited pages are closed by the delayed handler message
                // instead.
                HQPayAfterpayTermsActivity.this.onPageLoaded(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLogger.debugFormatted(TAG, "onReceivedSslError");
                // With the debug flag set, the load continues past the certificate error;
                // otherwise the base handler decides.
                if (EnvUtils.isDebug) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.debugFormatted(TAG, "shouldOverrideUrlLoading=" + url);
                // The dialog is shown for every navigation; which path later dismisses it depends
                // on the branch below.
                HQPayAfterpayTermsActivity.this.showLoadingDialog(true);
                // Only non-modal URLs in stripped-content mode are rewritten; modal URLs, and
                // every URL in normal mode, go to the base handler. Returning true cancels the
                // WebView's own load while the worker thread fetches the page.
                if (justTermsContent && !isModalUrl(url)) {
                    // Fetch the page, hide navigation bars and footers, then show the cleaned content
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The fetch and the edits run on this worker thread, and the
                                // WebView is touched only inside runOnUiThread. Elements are
                                // hidden with a style attribute, never removed.
                                Document doc = HtmlLoader.connect(url).get();
                                applyHiddenStyle(doc.getElementById("navbar-wrapper-fixed"));
                                applyHiddenStyle(doc.getElementById("navbar-ghost"));
                                // getElementById gives null for an absent id, and applyHiddenStyle
                                // ignores null, so pages without these bars still load.
                                AbstractCollection footers = doc.getElementsByTag("footer");
                                if (footers != null) {
                                    Iterator iterator = footers.iterator();
                                    while (iterator.hasNext()) {
                                        applyHiddenStyle((Element) iterator.next());
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page URL is used as the base URL, so relative links in
                                        // the stripped page resolve against the original site.
                                        HQPayAfterpayTermsActivity.this.webView
                                                .loadDataWithBaseURL(url, doc.html(), "text/html", "utf-8", null);
                                        // The Handler is created once on the main looper and then
                                        // reused. Each stripped load posts an empty message 3500
                                        // ms later, so the dialog closes 3.5 s after the edited
                                        // HTML is handed to the WebView, unless the activity is
                                        // finishing.
                                        if (HQPayAfterpayTermsActivity.this.handler == null) {
                                            HQPayAfterpayTermsActivity.this.handler = new Handler(Looper.getMainLooper()) {
                                                @Override
                                                public void handleMessage(@NonNull Message msg) {
                                                    if (!HQPayAfterpayTermsActivity.this.isFinishing()) {
                                                        HQPayAfterpayTermsActivity.this.dismissLoading();
                                                    }
                                                }
                                            };
                                        }
                                        HQPayAfterpayTermsActivity.this.handler.sendEmptyMessageDelayed(0, 3500);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HQPayAfterpayTermsActivity.this.dismissLoading();
                                        HQPayAfterpayTermsActivity.this.webView.loadUrl(url);
                                    }
                                });
                            }
                        }
                    }).start();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
    }

    /**
     * In stripped-content mode only a modal URL dismisses the dialog here, because edited pages
     * are closed by the delayed handler message; in normal mode every finished page dismisses it.
     */
    public final void onPageLoaded(String url) {
        if (justTermsContent) {
            if (isModalUrl(url)) {
                dismissLoading();
            }
        } else {
            dismissLoading();
        }
    }

    public final void readArguments(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the intent extras, matching the keys written in
        // onSaveInstanceState.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntentBundle();
        countryCode = args.getString("country_code");
        // Defaults to false when the key is absent, which means normal, unedited browsing.
        justTermsContent = args.getBoolean("just_terms_content", false);

        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getSavedConfig();
        }
    }

    /**
     * Appends to any existing inline style rather than replacing it. Example: style "color:red"
     * becomes "color:red;display:none;". A null element is skipped.
     */
    public final void applyHiddenStyle(Element element) {
        if (element != null) {
            if (element.hasAttr("style")) {
                element.attr("style", element.attr("style") + ";display:none;");
            } else {
                element.attr("style", "display:none;");
            }
        }
    }

    public final void loadTermsUrl() {
        // Only US, AU, CA and NZ map to a modal page, and the match is case-sensitive. Any other
        // code, including null, leaves url empty and finishes the activity.
        String url = "";
        if ("US".equals(countryCode)) {
            url = "https://static.afterpay.com/modal/en_US.html";
        } else if ("AU".equals(countryCode)) {
            url = "https://static.afterpay.com/modal/en_AU.html";
        } else if ("CA".equals(countryCode)) {
            url = "https://static.afterpay.com/modal/en_CA.html";
        } else if ("NZ".equals(countryCode)) {
            url = "https://static.afterpay.com/modal/en_NZ.html";
        }
        if (!TextUtils.isEmpty(url)) {
            showLoadingDialog(true);
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    /**
     * 页面加载
     */
    public final void setupWebView() {
        // Unlike the payment page, this setup enables no cookies and registers no JavaScript
        // bridge; only the URL handler is attached.
        webView = findViewById(R.id.webView);
        /* 设置可加载js */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        DayNightManager.applyForceDark(webView, payConfig);
        /* 设置支持http请求和https请求同时存在 */
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (EnvUtils.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(webViewDelegate);
    }

    /**
     * Uses a prefix match, so a modal page URL with a query string or fragment appended still
     * counts as modal. The four prefixes are the same URLs loadTermsUrl loads.
     */
    public final boolean isModalUrl(String url) {
        return url.startsWith("https://static.afterpay.com/modal/en_US.html") ||
                url.startsWith("https://static.afterpay.com/modal/en_AU.html") ||
                url.startsWith("https://static.afterpay.com/modal/en_CA.html") ||
                url.startsWith("https://static.afterpay.com/modal/en_NZ.html");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("config", payConfig);
        // Saves the country code and the flag so that readArguments rebuilds the same mode after
        // recreation.
        outState.putString("country_code", countryCode);
        outState.putBoolean("just_terms_content", justTermsContent);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so it reassigns payConfig from the bundle readArguments has already
        // read.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureActionBar();

        pageViews
                .setContentLayout(R.layout.hqpay_afterpay_terms_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .attachViews();
        pageViews.showState(StateView.State.DATA);

        titleView.setText("Afterpay");

        // setupWebView passes payConfig, set by readArguments, to applyForceDark, and loadTermsUrl
        // needs both countryCode and the configured webView.
        readArguments(savedInstanceState);
        setupWebView();
        loadTermsUrl();

        applyFontsToViews();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        DayNightManager.applyForceDark(webView, payConfig);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history, including edited pages, and leaves the
        // activity only when there is no history left.
        if (webView.canGoBack()) {
            AppLogger.debugFormatted(TAG, "canGoBack");
            webView.goBack();
        } else {
            AppLogger.debugFormatted(TAG, "finish");
            super.onBackPressed();
        }
    }
}
