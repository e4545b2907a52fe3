/*
 * Shows a Klarna payment widget, rendered from a FreeMarker template into a WebView, and turns the
 * authorization token the page sends back into a pay result. onCreate runs readArguments, which
 * fills the channel, pay SN, client token, config and matching pay activity. It then runs
 * setupWebView, which sets up the WebView, the JavaScript bridge and the button colours, and then
 * loadWidget, which renders the template from those fields. A token from the page goes to
 * submitAuthorization, which asks the server for a redirect URL. finishWithPayResult then stores
 * that URL in the shared config and closes with RESULT_OK.
 */
package com.valvato.hqpay.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.JsBridge;
import com.valvato.hqpay.model.KlarnaPayBean;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.AmountUtils;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.EnvUtils;
import com.valvato.hqpay.utils.FreemarkerUtil;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.utils.ToastUtils2;
import com.valvato.hqpay.view.StateView;

import app.checkout.DayNightManager;
import app.checkout.PaymentUtils;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.AppConfig2;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class HQPayKlarnaActivity extends HQPayBaseWebViewActivity {

    private static final String TAG = "HQPay HQPayKlarnaActivity";

    /**
     * Decides paymentMethodCategory in readArguments and is matched case-insensitively against
     * each pay activity's channel code there.
     */
    public String channelCode;
    public String paySn;
    public String clientToken;
    public PayChannelBean.PayActivityDtoBean payActivity;
    public WebView webView;
    public String btnBgColor;
    public String btnTextColor;
    /**
     * Stays null when channelCode is neither "ADN_PIT" nor "ADN_KLN"; it is passed to the template
     * unchanged either way.
     */
    public String paymentMethodCategory;
    public HQPayConfig payConfig;
    public OrderInfoBean orderInfo;

    /**
     * The extra keys used here must match the ones readArguments reads back from the intent
     * bundle.
     */
    public static Intent createIntent(Context context, String channelCode, String paySn,String clientToken) {
        Intent intent = new Intent(context, HQPayKlarnaActivity.class);
        Bundle extras = new Bundle();
        extras.putString("channel_code", channelCode);
        extras.putString("PAY_SN", paySn);
        extras.putString("client_token", clientToken);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public WebViewUrlHandler createWebViewDelegate() {
        // Extends the shared URL handler so the loading indicator is hidden once a page finishes.
        return new WebViewUrlHandler(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLogger.debugFormatted(TAG, "onReceivedSslError");
                if (EnvUtils.debug) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }
        };
    }

    @Override
    public void finishWithPayResult(String resultUrl) {
        PayResultInfo payResultInfo = new PayResultInfo();
        payResultInfo.payResultUrl = resultUrl;
        payResultInfo.payResultCode = 0;
        HQPayConfig sharedConfig = AppConfig2.getConfig();
        if (sharedConfig != null) {
            sharedConfig.payResultInfo = payResultInfo;
        }
        //动作上报
        ActionReporter.report(context, 1, "", channelCode);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Called through the JavaScript bridge. An empty token, or the literal text "undefined" that
     * JavaScript produces for a missing value, returns before any loading is shown or request is
     * made.
     */
    public final void submitAuthorization(String authorizationToken) {
        AppLogger.debugFormatted(TAG, "authorizationToken: "+ authorizationToken);
        AppLogger.debugFormatted(TAG, "paySn: "+ paySn);
        if (TextUtils.isEmpty(authorizationToken)
                || "undefined".equals(authorizationToken)) {
            return;
        }
        showLoading();
        PaymentUtils.getKlarnaPaymentDetail(paySn,authorizationToken,
                new ResponseListener<KlarnaPayBean>(){
                    @Override
                    public void onError(IOException e) {
                        dismissLoading();
                        ToastUtils2.show(context, true, StringResolver.getString(context, "soa_baiduapifail"));
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse, KlarnaPayBean klarnaPayBean) {
                        dismissLoading();
                        if (klarnaPayBean != null) {
                            if (AppConfig2.isValidUrl(klarnaPayBean.redirectUrl)) {
                                finishWithPayResult(klarnaPayBean.redirectUrl);
                            }
                        } else {
                            ToastUtils2.show(context, true, StringResolver.getString(context, "soa_baiduapifail"));
                        }
                    }
                });
    }

    /**
     * Saved state takes precedence over the intent so a recreated activity keeps its arguments. A
     * config read from saved state is also written back to AppConfig2 so the shared copy exists
     * again after recreation.
     */
    public final void readArguments(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntentBundle();
        channelCode = bundle.getString("channel_code");
        paySn = bundle.getString("PAY_SN");
        clientToken = bundle.getString("client_token");
        // This match is case-sensitive: "ADN_KLN" gives "pay_later" but "adn_kln" leaves the
        // category null, whereas the pay activity loop below ignores case.
        if ("ADN_PIT".equals(channelCode)) {
            paymentMethodCategory = "pay_over_time";
        } else if ("ADN_KLN".equals(channelCode)) {
            paymentMethodCategory = "pay_later";
        }
        orderInfo = AppConfig2.getOrderInfo();

        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.setConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        // Reset before the search so that only a pay activity matching this channel counts. The
        // first match wins and later duplicates are skipped.
        payActivity = null;
        if (payConfig != null
                && payConfig.payActivityDto != null) {
            for (PayChannelBean.PayActivityDtoBean pd : payConfig.payActivityDto) {
                if (channelCode.equalsIgnoreCase(pd.channelCode)) {
                    payActivity = pd;
                    break;
                }
            }
        }
    }

    /**
     * Each key put into data must match a variable name in the template. Loading stays visible
     * until onPageFinished or a progress of 100 hides it. This needs setupWebView to have run
     * first, since that creates webView and picks the colours.
     */
    public final void loadWidget() {
        showLoading();
        String payInTimeStr = StringResolver.getString(this, "soa_tipsabovethebutton");
        Map<String, Object> data = new HashMap<>();
        data.put("btnBgColor", btnBgColor);
        data.put("btnTextColor", btnTextColor);
        data.put("payment_method_category", paymentMethodCategory);
        data.put("clientToken", clientToken);
        data.put("payInTimeStr", payInTimeStr);
        data.put("payInfo", buildPayButtonText());
        String html = FreemarkerUtil.render(this, "klarna#airwallex", data);
        AppLogger.debugFormatted("klarna_widget", html);
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
    }

    /**
     * JavaScript and DOM storage are enabled because the widget runs as a script and reports back
     * through the bridge object named "local_obj". That name must match what the template's script
     * calls.
     */
    public final void setupWebView() {
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        DayNightManager.applyForceDark(webView, payConfig);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (EnvUtils.debug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(webViewDelegate);
        // A second way to hide the loading indicator, in case onPageFinished has not fired by the
        // time progress reaches 100.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    dismissLoading();
                }
            }
        });
        webView.addJavascriptInterface(new JsBridge(new JsBridge.JsBridgeCallback() {
            @Override
            public void onResult(String authorizationToken) {
                submitAuthorization(authorizationToken);
            }
        }), "local_obj");

        // Button colours depend on the app name; any name not listed falls through to black with
        // white text.
        if ("gearbest".equalsIgnoreCase(AppConfig2.getAppName())) {
            btnBgColor = "#FFDA00";
            btnTextColor = "#000000";
        } else if ("ralravo".equalsIgnoreCase(AppConfig2.getAppName())) {
            btnBgColor = "#000000";
            btnTextColor = "#FFFFFF";
        } else if ("rosegal".equalsIgnoreCase(AppConfig2.getAppName())) {
            btnBgColor = "#FA386A";
            btnTextColor = "#FFFFFF";
        } else if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
            btnBgColor = "#000000";
            btnTextColor = "#FFFFFF";
        } else {
            btnBgColor = "#000000";
            btnTextColor = "#FFFFFF";
        }
    }

    /**
     * Subtracts the matched pay activity's discount, converted by AmountUtils.convert, from the
     * order amount and clamps the result at zero. For example, a total of 5.00 with a converted
     * discount of 8.00 gives -3.00, which is shown as 0. The formatted price fills the
     * "soa_paynow_an" format string; without order info the "soa_continue" string is returned
     * instead.
     */
    public final String buildPayButtonText() {
        if (orderInfo != null) {
            BigDecimal totalAmount = orderInfo.payCurrencyAmount;
            BigDecimal discount = new BigDecimal(0);
            if (payActivity != null) {
                String balanceText = AmountUtils.convert(payActivity.discountAmount.toString(), 1);
                discount = new BigDecimal(balanceText);
            }
            totalAmount = totalAmount.subtract(discount);
            if (totalAmount.compareTo(new BigDecimal(0)) < 0) {
                totalAmount = new BigDecimal(0);
            }
            String price = AmountUtils.format(totalAmount);
            String payInfo = StringResolver.getString(context, "soa_paynow_an");
            return String.format(payInfo, CommonUtils.formatPrice(price));
        }
        return StringResolver.getString(context, "soa_continue");
    }

    @Override
    public void onBackPressed() {
        // Steps back through the widget's own page history before leaving the activity.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies forced dark mode when a configuration change, such as a night-mode switch,
        // reaches the activity.
        DayNightManager.applyForceDark(webView, payConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        pageViews.setContentLayout(R.layout.hqpay_run_klarna_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // nothing to retry on this page
                    }
                })
                .attachViews();
        // The content comes from a local template, so the data state is shown at once.
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // Order matters here. readArguments sets payConfig and payActivity, setupWebView sets the
        // colours, and loadWidget consumes both.
        readArguments(savedInstanceState);
        setupWebView();
        loadWidget();
        applyFontsToViews();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and replaces the config that readArguments already took from the
        // same key; unlike readArguments, it does not push the config to AppConfig2.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that readArguments can rebuild payConfig and the shared config when the
        // activity is recreated.
        outState.putSerializable("config", payConfig);
    }
}
