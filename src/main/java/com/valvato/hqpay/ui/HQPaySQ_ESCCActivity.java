/*
 * Shows caller-supplied payment HTML in a WebView and reports how the user leaves it.
 * createHtmlIntent puts the markup in the "html" extra. onCreate wraps it with buildSequraHtml,
 * which appends scripts that show window.SequraFormInstance and register a close callback that
 * navigates to closeUrl. EscWebViewClient finishes with a payment result on a configured result
 * URL and with RESULT_CANCELED on closeUrl. The WebView's form data, history and cache are cleared
 * on destroy.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.utils.EnvUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.view.StateView;

import payment.AppConfig2;
import app.logging.AppLogger;
import app.checkout.DayNightManager;

public class HQPaySQ_ESCCActivity extends HQPayBaseWebViewActivity {
    // Loaded by the Sequra close callback to close this page
    public String closeUrl = "hqpay://closeCurrentDialog";


    /**
     * Only the "html" extra is set; onCreate reads it from the launch extras, or from the saved
     * bundle after recreation.
     */
    public static Intent createHtmlIntent(Context context, String html) {
        Intent intent = new Intent(context, HQPaySQ_ESCCActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        intent.putExtras(bundle);
        return intent;
    }


    public HQPayConfig config;

    public WebView webView;

    @Override
    public WebViewUrlHandler createWebViewDelegate() {
        return new EscWebViewClient(this);
    }

    /**
     * The supplied markup has to define window.SequraFormInstance, because both appended scripts
     * call it and show() runs once in each. A null html is concatenated as the text "null".
     */
    public final String buildSequraHtml(String html) {
        String js = "<script type=\"text/javascript\">\n" +
                "    (function(){\n" +
                "      var sequraCallbackFunction = function() {\n" +
                "        location.href=\"" + closeUrl + "\";\n" +
                "      }\n" +
                "      window.SequraFormInstance.setCloseCallback(sequraCallbackFunction);\n" +
                "      window.SequraFormInstance.show();\n" +
                "    })();\n" +
                "</script>";

        // The viewport fixes width to the device and allows zoom from 1.0 up to 2.0.
        String pageData = "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,user-scalable=yes,initial-scale=1.0,minimum-scale=1.0,maximum-scale=2.0'></head><body>"
                + html
                + "<script type=\"text/javascript\">(function(){window.SequraFormInstance.show();})();</script>"
                + js
                + "</body></html>";
        return pageData;
    }


    @Override
    public void onBackPressed() {
        // Back first unwinds WebView history before closing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before onCreate has assigned webView.
        // clearCache(true) also removes cached files on disk.
        if (webView != null) {
            webView.clearFormData();
            webView.clearHistory();
            webView.clearCache(true);
        }
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DayNightManager.applyForceDark(webView, config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_run_iframe_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.resolve(context, "soa_orderpayment"));
        // The toolbar is hidden here even though the title is still set just above.
        toolbar.setVisibility(View.GONE);
        if (savedInstanceState != null) {
            AppLogger.debugFormatted("HQPay", "Bundle:");
            // If the saved bundle holds no config, config stays null and nothing is saved back to
            // AppConfig2.
            config = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (config != null) {
                AppConfig2.saveConfig(context, config);
            }
        } else {
            config = AppConfig2.getConfig();
        }
        showLoading();
        Bundle bundle = savedInstanceState == null ? getIntentBundle() : savedInstanceState;
        String html = bundle.getString("html");
        String pageData = buildSequraHtml(html);
        webView = super.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        DayNightManager.applyForceDark(webView, config);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (EnvUtils.debugEnabled) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(super.webViewDelegate);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    dismissLoading();
                }
            }
        });
        // The wrapped page loads from memory. Every navigation after that, including the close
        // marker, passes through EscWebViewClient.
        webView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);

    }

    public class EscWebViewClient extends WebViewUrlHandler {

        public EscWebViewClient(HQPayBaseWebViewActivity activity) {
            super(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.debugFormatted("HQPay", "支付,onPageFinished:" + url);
            super.onPageFinished(view, url);
            dismissLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.debugFormatted("HQPay", "支付,shouldOverrideUrlLoading,URL:" + url);
            if (url != null) {
                // Result URLs and closeUrl are consumed with true; any other URL is left to the
                // base handler.
                if (AppConfig2.isResultUrl(url)) {
                    finishWithPayResult(url);
                    return true;
                } else if (url.equals(closeUrl)) {
                    //close
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("HQPay", "onRestoreInstanceState: " + config);
        config = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("HQPay", "onSaveInstanceState: ");
        // Stores config so that onCreate or onRestoreInstanceState can read it back after
        // recreation.
        outState.putSerializable("config", config);
    }
}
