/*
 * Base for payment pages driven by a WebViewUrlHandler, which each subclass supplies through
 * createWebViewDelegate during onCreate. Activity results are forwarded to that handler.
 * finishWithPayResult stores the result URL with code 0 in the shared config, reports it with the
 * current channel code and finishes with RESULT_OK.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.utils.ActionReporter;

import payment.AppConfig2;

/**
 * 持有WebView代理的支付页基类
 */
public abstract class HQPayBaseWebViewActivity extends HQPayBaseActivity {

    /**
     * WebView代理
     */
    public WebViewUrlHandler webViewDelegate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the field is null before this point, which is why
        // onActivityResult checks it.
        webViewDelegate = createWebViewDelegate();
    }

    /**
     * 创建视图类，具体子类去实现
     */
    public abstract WebViewUrlHandler createWebViewDelegate();

    public void finishWithPayResult(String payResult) {
        PayResultInfo payResultInfo = new PayResultInfo();
        payResultInfo.payResultUrl = payResult;
        payResultInfo.payResultCode = 0;
        HQPayConfig config = AppConfig2.getConfig();
        String currentChannelCode = "";
        if (config != null) {
            config.payResultInfo = payResultInfo;
            currentChannelCode = config.currentChannelCode;
        }
        ActionReporter.logPayResult(context, 1, "", currentChannelCode);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webViewDelegate != null) {
            webViewDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the bundle from getIntentBundle to the saved state alongside the framework's own
        // entries.
        outState.putAll(getIntentBundle());
    }
}
