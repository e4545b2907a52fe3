/*
 * Runs a payment web flow in a WebView and turns the pages it reaches into an activity result. One
 * of three static factories builds the launch intent. onCreate reads its extras, or the saved
 * bundle after recreation, and then does one of three things: posts a generated 3-D Secure form,
 * hands the URL to HQPayPaypalActivity, or loads the URL directly. RunWebViewClient and
 * handleResultUrl apply the same URL checks. A configured result URL finishes with a payment
 * result, a "paypal/cancel" URL just finishes, and a URL containing the success URL finishes with
 * result code 3. The config field goes into instance state on save and is read back on recreation.
 */
package com.valvato.hqpay.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.utils.EnvUtils;
import com.valvato.hqpay.utils.PaypalUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.view.StateView;

import payment.AppConfig2;
import app.logging.AppLogger;
import app.checkout.DayNightManager;

public class HQPayRunActivity extends HQPayBaseWebViewActivity {

    /**
     * On first start config comes from AppConfig2.getConfig; after recreation it is read from the
     * saved bundle and written back through AppConfig2.saveConfig. It feeds
     * DayNightManager.applyForceDark on create and on every configuration change.
     */
    public HQPayConfig config;

    /**
     * redirectUrl becomes the form's POST action, threeDsUrl the TermUrl field, and md and pa the
     * MD and PaReq fields. The handle_3ds1 flag makes onCreate render the form instead of loading
     * the URL.
     */
    public static Intent createThreeDsIntent(Context context, String redirectUrl, String threeDsUrl, String md, String pa) {
        Intent intent = new Intent(context, HQPayRunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("redirectUrl", redirectUrl);
        bundle.putString("TermUrl", threeDsUrl);
        bundle.putString("MD", md);
        bundle.putString("PaReq", pa);
        bundle.putBoolean("handle_3ds1", true);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * With neither flag set, onCreate loads redirectUrl in the WebView unless the URL routes to
     * HQPayPaypalActivity through its "paypal=true" or "ideal=true" markers.
     */
    public static Intent createRedirectIntent(Context context, String redirectUrl) {
        Intent intent = new Intent(context, HQPayRunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("redirectUrl", redirectUrl);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The use_default_browser flag makes onCreate forward redirectUrl to
     * HQPayPaypalActivity.startWithBrowserOption with request code 13 instead of loading it here.
     */
    public static Intent createBrowserIntent(Context context, String redirectUrl) {
        Intent intent = new Intent(context, HQPayRunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("redirectUrl", redirectUrl);
        bundle.putBoolean("use_default_browser", true);
        intent.putExtras(bundle);
        return intent;
    }

    public WebView webView;

    // Self-submitting 3D Secure form; the ${...} placeholders are filled in onCreate
    public String threeDsFormTemplate = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "    <head>\n" +
            "        <meta charset=\"utf-8\">\n" +
            "        <title>Adyen - Create 3D Secure Payment</title>\n" +
            "    </head>\n" +
            "    <body onload=\"document.getElementById('3dform').submit();\">\n" +
            "        <form method=\"POST\" action=\"${IssuerUrl}\" id=\"3dform\">\n" +
            "            <input type=\"hidden\" name=\"PaReq\" value=\"${PaReq}\" />\n" +
            "            <input type=\"hidden\" name=\"MD\" value=\"${MD}\" />\n" +
            "            <input type=\"hidden\" name=\"TermUrl\" value=\"${TermUrl}\" />\n" +
            "            <noscript>\n" +
            "                <br>\n" +
            "                <br>\n" +
            "                <div style=\"text-align: center\">\n" +
            "                    <h1>Processing your 3D Secure Transaction</h1>\n" +
            "                    <p>Please click continue to continue the processing of your 3D Secure transaction.</p>\n" +
            "                    <input type=\"submit\" class=\"button\" value=\"continue\"/>\n" +
            "                </div>\n" +
            "            </noscript>\n" +
            "        </form>\n" +
            "    </body>\n" +
            "</html>";

    /**
     * Supplies RunWebViewClient as this activity's delegate; onCreate installs
     * super.webViewDelegate as the WebView's client, so navigations pass through its URL checks.
     */
    @Override
    public WebViewUrlHandler createWebViewDelegate() {
        return new RunWebViewClient(this);
    }

    /**
     * Checks run in order, so a URL that contains both "paypal/cancel" and the success URL counts
     * as a cancel and sets no result code. A null URL, or one that matches none of the checks,
     * leaves the activity open.
     */
    public final void handleResultUrl(String resultUrl) {
        if (resultUrl != null) {
            if (AppConfig2.isResultUrl(resultUrl)) {
                finishWithPayResult(resultUrl);
            } else {
                if (resultUrl.contains("paypal/cancel")) {
                    finish();
                } else {
                    if (resultUrl.contains(AppConfig2.getSuccessUrl())) {
                        setResult(3);
                        finish();
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 carries a final URL in "result_url" for handleResultUrl, while 1002 carries a
        // URL to continue in this WebView. Missing data in either case closes the activity. Any
        // other result code, including RESULT_CANCELED (0) from a plain back press, leaves this
        // screen showing, and requestCode is never checked.
        if (resultCode == 1001) {
            if (data != null) {
                String resultUrl = data.getStringExtra("result_url");
                handleResultUrl(resultUrl);
            } else {
                finish();
            }
        } else if (resultCode == 1002) {
            if (data != null) {
                String resultUrl = data.getStringExtra("result_url");
                // An empty or absent URL with code 1002 keeps the current page and the activity
                // open.
                if (!TextUtils.isEmpty(resultUrl)) {
                    webView.loadUrl(resultUrl);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, so a multi-page flow unwinds before the
        // activity closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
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
        pageViews.setContentLayout(R.layout.hqpay_run_pay_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).attachViews();
        // Shows the data state straight away; progress is shown through showLoading and
        // dismissLoading instead.
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.resolve(context, "soa_orderpayment"));
        // If the saved bundle holds no config, config stays null and nothing is saved back.
        if (savedInstanceState != null) {
            AppLogger.debugFormatted("HQPay", "Bundle:");
            config = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (config != null) {
                AppConfig2.saveConfig(context, config);
            }
        } else {
            config = AppConfig2.getConfig();
        }
        // The loading indicator stays up until the first of three events: progress reaching 100,
        // onPageFinished, or a request for a resource named contextualLogin.css.
        showLoading();
        // Launch extras are used on first start; after recreation the same keys are read from the
        // saved-state bundle instead.
        Bundle bundle = savedInstanceState == null ? getIntentBundle() : savedInstanceState;
        String redirectUrl = bundle.getString("redirectUrl");
        boolean usePaypalLike = bundle.getBoolean("use_default_browser", false);
        boolean use3dSecure = bundle.getBoolean("handle_3ds1", false);
        webView = super.findViewById(R.id.webView);
        // JavaScript is needed at least for the 3-D Secure form, whose body onload submits it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        DayNightManager.applyForceDark(webView, config);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Remote debugging of WebView contents is turned on only when EnvUtils.debugEnabled is
        // set.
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

        boolean isPaypalLikeUrl = false;

        // isPaypalLikeUrl becomes true only when the URL contains "paypal=true" and
        // PaypalUtils.isPaypalEnabled also returns true. Otherwise such a URL falls through to the
        // "ideal=true" check and then to direct loading.
        if (!TextUtils.isEmpty(redirectUrl) && redirectUrl.contains("paypal=true")) {
            isPaypalLikeUrl = PaypalUtils.isPaypalEnabled(this);
        }
        // Branch order sets precedence: handle_3ds1 beats use_default_browser, which beats the
        // URL-based routing.
        if (use3dSecure) {
            String threeDsUrl = bundle.getString("TermUrl", "");
            String threeDsMD = bundle.getString("MD", "");
            String threeDsPA = bundle.getString("PaReq", "");
            // Each value is HTML-escaped before substitution, so quotes or angle brackets cannot
            // break out of the attribute values. For example, an MD of a"b is written as a&quot;b.
            String pageData = threeDsFormTemplate
                    .replace("${IssuerUrl}", TextUtils.htmlEncode(redirectUrl))
                    .replace("${PaReq}", TextUtils.htmlEncode(threeDsPA))
                    .replace("${MD}", TextUtils.htmlEncode(threeDsMD))
                    .replace("${TermUrl}", TextUtils.htmlEncode(threeDsUrl));
            // The form is loaded from memory with a null base URL. Its onload then POSTs it to the
            // issuer URL, and the navigations that follow reach RunWebViewClient.
            webView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
        } else if (usePaypalLike) {
            // Request codes are 13 for the browser option, 11 for a "paypal=true" URL and 12 for
            // an "ideal=true" URL. The child's reply arrives in onActivityResult.
            HQPayPaypalActivity.startWithBrowserOption(this, redirectUrl, true, 13);
        } else {
            if (isPaypalLikeUrl) {
                HQPayPaypalActivity.startForResult(this, redirectUrl, 11);
            } else {
                if (redirectUrl.contains("ideal=true")) {
                    HQPayPaypalActivity.startForResult(this, redirectUrl, 12);
                } else {
                    webView.loadUrl(redirectUrl);
                }
            }
        }
    }


    /**
     * Logs page events, hides the loading indicator when a page finishes, and checks each
     * navigated URL against the same outcomes as handleResultUrl.
     */
    public class RunWebViewClient extends WebViewUrlHandler {

        public RunWebViewClient(HQPayBaseWebViewActivity activity) {
            super(activity);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            AppLogger.debugFormatted("HQPay", "支付,onLoadResource:" + url);
            if (!StringUtils.isBlank(url)) {
                // A request for this stylesheet hides the loading indicator before the page itself
                // reports finished.
                if (url.contains("contextualLogin.css")) {
                    dismissLoading();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.debugFormatted("HQPay", "支付,onPageFinished:" + url);
            super.onPageFinished(view, url);
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.debugFormatted("HQPay", "支付,onPageStarted:" + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.debugFormatted("HQPay", "支付,shouldOverrideUrlLoading,URL:" + url);
            // Only a result URL is consumed here with true. Cancel and success URLs call finish
            // but still return the base handler's decision for the load.
            if (url != null) {
                if (AppConfig2.isResultUrl(url)) {
                    finishWithPayResult(url);
                    return true;
                } else if (url.contains("paypal/cancel")) {
                    //当用户点击取消时
                    finish();
                } else {
                    if (url.contains(AppConfig2.getSuccessUrl())) {
                        setResult(3);
                        finish();
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("HQPay", "onRestoreInstanceState: " + config);
        // Restores config from the bundle, replacing whatever onCreate set.
        config = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("HQPay", "onSaveInstanceState: ");
        outState.putSerializable("config", config);
    }
}
