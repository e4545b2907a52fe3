/*
 * Hosts a WebView that renders an HTML template filled with payment and 3DS parameters, then
 * reacts to navigations and to JSON messages posted by the page. launch packs a PayInfoBean into
 * intent extras, and onCreate reads them back and calls postHtml to render and load the template.
 * Page script calls the "local_obj" bridge, which feeds handlePayResponse. That method hands
 * PaymentUtils.dispatchPayResult a predicate that either renders the template again or loads a
 * redirect URL. Navigations pass through PayWebViewClient into interceptUrl, which closes the
 * screen on callback URLs, while payConfig is carried across state save and restore.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.callback2.Predicate;
import app.checkout.DayNightManager;
import app.checkout.PaymentUtils;
import app.logging.AppLogger;

import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.AuthInfo;
import com.valvato.hqpay.model.JsBridge;
import com.valvato.hqpay.model.PayInfoBean;
import com.valvato.hqpay.utils.EnvUtils;
import com.valvato.hqpay.utils.FreemarkerUtil;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.StringResolver;
import com.ralravo.utils.StringUtils;
import com.valvato.hqpay.view.StateView;

import payment.AppConfig2;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HQPayAWXRunActivity extends HQPayBaseWebViewActivity {
    public WebView webView;
    public HQPayConfig payConfig;
    public String currencyCode;
    public String payName;


    @Override
    public WebViewUrlHandler createWebViewDelegate() {
        // Returns the inner client whose shouldOverrideUrlLoading sends every navigation through
        // interceptUrl before default handling.
        return new PayWebViewClient(this);
    }

    /**
     * The context is cast to Activity, so it must be one, and response.authResp must be non-null
     * because its fields are read at once; the screen is started with request code 1.
     */
    public static void launch(Context context, PayInfoBean response, String payName, String currencyCode) {
        AuthInfo authInfo = response.authResp;
        Intent intent = new Intent(context, HQPayAWXRunActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("REDIRECT_URL", response.redirectUrl);
        bundle.putString("TOKEN", authInfo.JWT);
        bundle.putString("CARD_NO", authInfo.Bin);
        bundle.putString("PAY_NAME", payName);
        bundle.putString("CURRENCY_CODE", currencyCode);
        bundle.putSerializable("AUTH_INFO", authInfo);
        if (response.thirdParams != null) {
            // The map is copied into a HashMap so it can be stored as a Serializable and so
            // postHtml can add keys to it later.
            bundle.putSerializable("THIRD_PARAMS", new HashMap<String, Object>(response.thirdParams));
        }
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureActionBar();
        // The retry listener does nothing, so the retry control has no effect on this screen.
        pageViews.setContentLayout(R.layout.hqpay_run_pay_activity)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText(StringResolver.getString(context, "soa_orderpayment"));
        // On recreation the restored config is written back through AppConfig2.saveConfig; on a
        // fresh start the current config is read from AppConfig2 instead.
        if (savedInstanceState != null) {
            AppLogger.debugFormatted("HQPay", "Bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.saveConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
        // The loading state ends at progress 100, on onPageFinished, or when contextualLogin.css
        // loads, whichever comes first.
        showLoading();

        String token;
        String redirectUrl;
        String cardNo;
        AuthInfo authInfo;
        Map<String, Object> thirdParams;

        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        DayNightManager.applyForceDark(webView, payConfig);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        if (EnvUtils.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(webViewDelegate);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog is skipped while finishing, but result.confirm() still runs, so the
                // page's alert call always returns.
                if (!isFinishing())
                    new AlertDialog.Builder(view.getContext()).setTitle("ZAFUL").setMessage(message).setPositiveButton(R.string.soa_confirm, null).create().show();
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    dismissLoading();
                }
            }
        });
        // Page script reaches this object as window.local_obj; each JSON string it sends goes to
        // handlePayResponse.
        webView.addJavascriptInterface(new JsBridge(new JsBridge.JsBridgeCallback() {
            @Override
            public void onMessage(String json) {
                AppLogger.debug("postHtml>>>>>" + json);
                handlePayResponse(json);
            }
        }), "local_obj");

        // onSaveInstanceState stores only "config", so a restored bundle normally lacks
        // REDIRECT_URL, and the intent extras from launch are used instead.
        if (savedInstanceState == null || !savedInstanceState.containsKey("REDIRECT_URL")) {
            savedInstanceState = getIntentBundle();
        }

        redirectUrl = savedInstanceState.getString("REDIRECT_URL");
        token = savedInstanceState.getString("TOKEN", "");
        cardNo = savedInstanceState.getString("CARD_NO", "");
        payName = savedInstanceState.getString("PAY_NAME", "");
        currencyCode = savedInstanceState.getString("CURRENCY_CODE", "");
        authInfo = (AuthInfo) savedInstanceState.getSerializable("AUTH_INFO");
        Serializable tmpSerial = savedInstanceState.getSerializable("THIRD_PARAMS");
        // The instanceof test maps both a missing entry and a non-Map value to null, which
        // postHtml replaces with an empty map.
        thirdParams = tmpSerial instanceof Map ? (Map<String, Object>) tmpSerial : null;
        AppLogger.debug("postHtml>>>cardNo:" + cardNo + ",redirectUrl:" + redirectUrl);
        // The first render passes "pa" as md, but it only takes effect when thirdParams has no
        // "MD" key.
        postHtml(redirectUrl, thirdParams, authInfo, token, cardNo, "pa");

    }

    // 渲染3DS模板并加载到WebView
    public final void postHtml(String redirectUrl, Map<String, Object> thirdParams, AuthInfo authInfo, String token, String cardNo, String md) {
        // The argument values only fill keys that are missing, while non-empty authInfo fields
        // always overwrite. For example, thirdParams {JWT:"a"} with token "b" keeps JWT "a", but
        // authInfo.token "t" replaces any existing "token". The caller's map is changed in place.
        if (thirdParams == null) {
            thirdParams = new HashMap<String, Object>();
        }
        if (!thirdParams.containsKey("redirectUrl") && redirectUrl != null) {
            thirdParams.put("redirectUrl", redirectUrl);
        }
        if (!thirdParams.containsKey("JWT") && token != null) {
            thirdParams.put("JWT", token);
        }
        if (!thirdParams.containsKey("MD") && md != null) {
            thirdParams.put("MD", md);
        }
        if (!thirdParams.containsKey("cardNo") && cardNo != null) {
            thirdParams.put("cardNo", cardNo);
        }
        if (authInfo != null) {
            if (authInfo.token != null && !authInfo.token.isEmpty()) {
                thirdParams.put("token", authInfo.token);
            }
            if (authInfo.creq != null && !authInfo.creq.isEmpty()) {
                thirdParams.put("creq", authInfo.creq);
            }
            if (authInfo.threeDSMethodData != null && !authInfo.threeDSMethodData.isEmpty())
                thirdParams.put("threeDSMethodData", authInfo.threeDSMethodData);
        }
        AppLogger.debug("postHtml>>>md:" + md + ",redirectUrl:" + redirectUrl);
        AppLogger.debug("postHtml>>>thirdParams:" + thirdParams.keySet());
        // The template is filled with the merged map, so every key above is visible to it by name.
        String html = FreemarkerUtil.renderTemplate(this, "airwallex-3ds#airwallex", thirdParams);
        // postHtml is reached from the bridge callback path as well as from onCreate, so the load
        // is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The HTML is passed as base64 so characters such as '#' and '%' in the markup are
                // not read as URL syntax by loadData.
                webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
            }
        });

    }

    // 拦截地址
    public final boolean interceptUrl(String url) {
        // It returns true only for URLs that AppConfig2.isCallbackUrl accepts, after
        // finishWithPayResult has handled them. A "paypal/cancel" URL, or one containing the
        // callback URL, still finishes the screen but returns false. Callback URLs are checked
        // first, so the result-3 branch only sees URLs that contain the callback URL but are not
        // accepted as callback URLs.
        if (url != null) {
            if (AppConfig2.isCallbackUrl(url)) {
                finishWithPayResult(url);
                return true;
            } else {
                if (url.contains("paypal/cancel")) {
                    //这是paypal得操作，取消，直接关闭页面
                    this.finish();
                } else if (url.contains(AppConfig2.getCallbackUrl())) {
                    this.setResult(3);
                    this.finish();
                }
            }
        }
        return false;
    }


    // 处理支付响应
    public final void handlePayResponse(String message) {
        try {
            // The message is read as an object with "message", "code" and a "data" string that
            // JsonMapParser turns into a PayInfoBean. Missing fields fall back to "" or 0, and any
            // exception is only printed.
            JSONObject jsonObject = new JSONObject(message);
            String errMsg = jsonObject.optString("message");
            String datas = jsonObject.optString("data");
            int code = jsonObject.optInt("code");


            PaymentUtils.dispatchPayResult(HQPayAWXRunActivity.this, new ApiResponse(code, errMsg), JsonMapParser.parse(datas, PayInfoBean.class), payName, currencyCode, new Predicate<PayInfoBean>() {
                @Override
                public boolean test(@NonNull PayInfoBean payInfoBean) {
                    // For code 43605, the template is rendered again from authResp, which must be
                    // non-null here. Any other code loads redirectUrl directly. The predicate
                    // returns true in both cases.
                    if (payInfoBean.getCode() == 43605) {
                        // 需要加载认证视图
                        AuthInfo authInfo = payInfoBean.authResp;
                        postHtml(payInfoBean.redirectUrl, payInfoBean.thirdParams, authInfo, authInfo.JWT, authInfo.Bin, authInfo.MD);
                    } else {
                        // 加载跳转地址
                        webView.loadUrl(payInfoBean.redirectUrl);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes 1001 and 1002 read "result_url", and a null Intent closes the screen.
        // For 1001 the URL is routed through interceptUrl, whose return value is ignored. For 1002
        // a non-empty URL is loaded into the WebView.
        if (resultCode == 1001) {
            if (data != null) {
                String callbackUrl = data.getStringExtra("result_url");
                interceptUrl(callbackUrl);
            } else {
                finish();
            }
        } else if (resultCode == 1002) {
            if (data != null) {
                String authresp = data.getStringExtra("result_url");
                if (!TextUtils.isEmpty(authresp)) {
                    webView.loadUrl(authresp);
                }
            } else {
                finish();
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Force-dark is applied again so the WebView follows a day/night change without being
        // recreated.
        DayNightManager.applyForceDark(webView, payConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("HQPay", "onSaveInstanceState: ");
        // Only the config is saved; the payment arguments are rebuilt from the launch intent in
        // onCreate.
        outState.putSerializable("config", payConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("HQPay", "onRestoreInstanceState: " + payConfig);
        // This runs after onCreate, so the config from the bundle replaces whatever onCreate
        // assigned.
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }


    public class PayWebViewClient extends WebViewUrlHandler {
        public PayWebViewClient(HQPayBaseWebViewActivity delegateCallback) {
            super(delegateCallback);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            AppLogger.debugFormatted("HQPay", "支付,onLoadResource:" + url);
            if (!StringUtils.isEmpty(url)) {
                // Loading this stylesheet is taken as a sign that the page is usable, so the
                // loading state ends before the page finishes.
                if (url.contains("contextualLogin.css")) {
                    HQPayAWXRunActivity.this.dismissLoading();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLogger.debugFormatted("HQPay", "支付,onPageStarted:" + url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.debugFormatted("HQPay", "支付,onPageFinished:" + url);
            super.onPageFinished(view, url);
            HQPayAWXRunActivity.this.dismissLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.debugFormatted("HQPay", "支付,shouldOverrideUrlLoading,URL:" + url);
            // A true result from interceptUrl stops the WebView from loading the URL; otherwise
            // the base handler decides.
            if (interceptUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
