/*
 * Hosts a WebView that loads a generated HTML page, and that page pulls in the Afterpay async
 * script for the client token passed in the launch intent. onCreate calls readArguments, then
 * setupWebView, then loadAfterpayHtml. The first sets clientToken and payConfig. The second wires
 * the URL handler, a progress listener and the local_obj JavaScript bridge. The third builds the
 * page from payConfig's country and environment. The handler ends the activity on return or cancel
 * URLs, and the bridge forwards the widget's completion status to onDateReturned.
 */
package com.valvato.hqpay.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.JsBridge;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.EnvUtils;
import com.valvato.hqpay.utils.StringResolver;
import app.logging.AppLogger;
import payment.AppConfig2;
import app.checkout.DayNightManager;

/**
 * @页面功能:Afterpay的web
 */
public class HQPayAfterpayActivity extends HQPayBaseWebViewActivity {

    private static final String TAG = "HQPayAfterpayActivity";

    public HQPayConfig payConfig;
    public WebView webView;
    public String clientToken;

    /**
     * Stores the token under "client_token", the same key readArguments reads and
     * onSaveInstanceState writes, so a fresh launch and a recreated activity find it in the same
     * place.
     */
    public static Intent newIntent(Context context, String clientToken) {
        Intent intent = new Intent(context, HQPayAfterpayActivity.class);
        Bundle args = new Bundle();
        args.putString("client_token", clientToken);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public WebViewUrlHandler createWebViewDelegate() {
        // Each override below either closes the loading dialog or ends the activity; any callback
        // not overridden here keeps WebViewUrlHandler's behaviour.
        return new WebViewUrlHandler(this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                HQPayAfterpayActivity.this.dismissLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLogger.debugFormatted(TAG, "onReceivedSslError");
                // With the debug flag set, the load continues past the certificate error;
                // otherwise the base handler decides what happens.
                if (EnvUtils.isDebug) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.debugFormatted(TAG, "shouldOverrideUrlLoading=" + url);
                // The checks run in order. A URL accepted by isReturnUrl is consumed here and
                // passed to finishWithPayResult. A URL containing "afterpay/cancel" finishes the
                // activity with no result. A URL that only contains the configured return URL sets
                // result code 3. In the last two cases the base handler's return value is still
                // returned.
                if (url != null) {
                    if (AppConfig2.isReturnUrl(url)) {
                        HQPayAfterpayActivity.this.dismissLoading();
                        HQPayAfterpayActivity.this.finishWithPayResult(url);
                        return true;
                    } else if (url.contains("afterpay/cancel")) {
                        HQPayAfterpayActivity.this.finish();
                    } else if (url.contains(AppConfig2.getReturnUrl())) {
                        HQPayAfterpayActivity.this.dismissLoading();
                        HQPayAfterpayActivity.this.setResult(3);
                        HQPayAfterpayActivity.this.finish();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    public final void readArguments(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the intent extras, so after recreation the token
        // comes from onSaveInstanceState rather than from the original launch.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntentBundle();
        clientToken = args.getString("client_token");

        // AppConfig2 is initialized before either branch reads or writes its saved config.
        AppConfig2.initialize();
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            // A restored config is written back through saveConfig; a fresh start instead reads
            // the config already stored in AppConfig2.
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getSavedConfig();
        }
    }

    /**
     * 页面加载
     */
    public final void setupWebView() {
        // Cookie acceptance is switched on through the shared CookieManager before any page is
        // loaded.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        webView = findViewById(R.id.webView);
        /* 设置可加载js */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // onConfigurationChanged repeats this call with the same payConfig, so it must be
        // non-null-safe for whatever readArguments produced.
        DayNightManager.applyForceDark(webView, payConfig);
        /* 设置支持http请求和https请求同时存在 */
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (EnvUtils.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(webViewDelegate);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Both this progress callback and onPageFinished call dismissLoading, so the
                // dialog closes on whichever of the two fires first.
                if (newProgress == 100) {
                    HQPayAfterpayActivity.this.dismissLoading();
                }
            }
        });
        // Exposed to the page as window.local_obj; the generated script calls
        // window.local_obj.onDateReturned with the completion status, and the callback here routes
        // that to onDateReturned.
        webView.addJavascriptInterface(new JsBridge(new JsBridge.JsBridgeCallback() {
            @Override
            public void onResult(String dateReturned) {
                HQPayAfterpayActivity.this.onDateReturned(dateReturned);
            }
        }), "local_obj");
    }

    public final void loadAfterpayHtml() {
        /* 加载url */
        String countryCode = null;
        Boolean isRelease = null;
        // Each link in the payConfig chain is null-checked, so a missing order or address leaves
        // countryCode null and isRelease unset.
        if (payConfig != null && payConfig.orderInfoBean != null) {
            if (payConfig.orderInfoBean.orderAddressInfo != null) {
                countryCode = payConfig.orderInfoBean.orderAddressInfo.countryCode;
            }
            if (payConfig.orderInfoBean.environmentFlag != null) {
                isRelease = payConfig.orderInfoBean.environmentFlag;
            }
        }
        if (isRelease == null) {
            isRelease = !EnvUtils.isDebug;
        }
        AppLogger.debugFormatted(TAG, "countryCode=" + countryCode + ", isRelease=" + isRelease);
        // An empty or null country code ends the activity before the loading dialog is shown or
        // anything is loaded.
        if (TextUtils.isEmpty(countryCode)) {
            finish();
            return;
        }
        showLoadingDialog(true);
        String baseURL =
                isRelease ? "https://portal.afterpay.com/" : "https://portal.sandbox.afterpay.com/";
        // The script's onload calls initAfterPay. That function initializes with countryCode,
        // opens the widget, sets onComplete to send event.data.status through the bridge, and
        // finally redirects with clientToken. Both values are placed inside JavaScript string
        // literals.
        String content =
                "<html>\n" +
                "<head>\n" +
                "  <script onload=\"initAfterPay()\" src=\"" + baseURL + "afterpay-async.js\" async defer></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "  <script>\n" +
                "  function initAfterPay () {\n" +
                "    AfterPay.initialize({countryCode: \"" + countryCode + "\"});\n" +
                "\tAfterPay.open();\n" +
                "\tAfterPay.onComplete = function(event) {\n" +
                "\t\twindow.local_obj.onDateReturned(event.data.status);\n" +
                "\t}\n" +
                "    AfterPay.redirect({token: \"" + clientToken + "\"});\n" +
                "  }\n" +
                "  </script>\n" +
                "</body>\n" +
                "</html>";
        AppLogger.debugFormatted("afterpay_widget", content);
        // Passing baseURL as the base gives the inline page the portal's origin instead of an
        // opaque data origin.
        webView.loadDataWithBaseURL(baseURL, content, "text/html; charset=utf-8", "utf-8", null);
    }

    public final void onDateReturned(String dateReturned) {
        AppLogger.debugFormatted(TAG, "dateReturned=" + dateReturned);
        // Only a SUCCESS status, in any letter case, keeps the activity open and shows loading.
        // Any other value, including null, finishes it.
        if ("SUCCESS".equalsIgnoreCase(dateReturned)) {
            showLoadingDialog(true);
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // readArguments prefers these two values from the saved bundle when the activity is
        // recreated.
        outState.putSerializable("config", payConfig);
        outState.putString("client_token", clientToken);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it reassigns payConfig from the same bundle readArguments
        // has already read.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureActionBar();

        pageViews
                .setContentLayout(R.layout.hqpay_afterpay_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .attachViews();
        pageViews.showState(StateView.State.DATA);

        titleView.setText(StringResolver.resolve(context, "soa_orderpayment"));

        // The order matters: setupWebView passes payConfig, set by readArguments, to
        // applyForceDark, and loadAfterpayHtml needs both the configured webView and clientToken.
        readArguments(savedInstanceState);
        setupWebView();
        loadAfterpayHtml();

        applyFontsToViews();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        DayNightManager.applyForceDark(webView, payConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
