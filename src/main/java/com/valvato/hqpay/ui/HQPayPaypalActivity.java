/*
 * Opens a payment URL outside the app, either in the default browser or through a PaypalUtils
 * launcher, and reports how the payment ended. The outcome arrives either as a new intent carrying
 * a return URI or, when the activity resumes after a pause, from an order status query and its
 * redirect URL. Both paths end in handleResultUri, which finishes with 1001 plus a "result_url"
 * extra on success, or with 1002 otherwise. The config is kept across recreation under the key
 * "config".
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.OrderStatusBean;
import com.valvato.hqpay.utils.PaypalUtils;

import app.checkout.PaymentUtils;
import app.http.ResponseListener;
import app.logging.AppLogger;
import payment.AppConfig2;

import java.io.IOException;

public class HQPayPaypalActivity extends HQPayBaseActivity {


    /**
     * Uses the launcher path rather than the default browser, so the URL must carry "paypal=true"
     * or "ideal=true" for anything to open.
     */
    public static void startForResult(Activity activity, String paykey, int requestCode) {
        startWithBrowserOption(activity, paykey, false, requestCode);
    }

    public static void startWithBrowserOption(Activity activity, String paykey, boolean useDefaultBrowser, int requestCode) {
        Intent intent = new Intent(activity, HQPayPaypalActivity.class);
        intent.putExtra("url", paykey);
        intent.putExtra("use_default_browser", useDefaultBrowser);
        activity.startActivityForResult(intent, requestCode);
    }

    public HQPayConfig payConfig;
    /**
     * Set by onPause and cleared by onNewIntent, which runs before onResume, so a return through a
     * new intent does not also trigger the status query.
     */
    public boolean paused = false;

    public final void restoreConfig(Bundle savedInstanceState){
        if (savedInstanceState != null) {
            AppLogger.debugFormatted(TAG, "bundle:");
            payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
            if (payConfig != null) {
                AppConfig2.setConfig(context, payConfig);
            }
        } else {
            payConfig = AppConfig2.getConfig();
        }
    }

    /**
     * A null URI, or one containing "paypal/cancel", gives 1002. Any other URI gives 1001 with its
     * text as "result_url" only if isValidUrl accepts it; otherwise it gives 1002.
     */
    public final void handleResultUri(Uri data){
        if (data == null) {
            setResult(1002);
            finish();
            return;
        }

        if (data.toString().contains("paypal/cancel")) {
            setResult(1002);
        } else {
            if (AppConfig2.isValidUrl(data.toString())) {
                setResult(1001, new Intent().putExtra("result_url", data.toString()));
            } else {
                setResult(1002);
            }
        }
        finish();
    }

    /**
     * Checks "paypal=true" before "ideal=true", so a URL containing both goes to the launcher. A
     * URL with neither marker opens nothing unless useDefaultBrowser is set. Any failed launch
     * finishes with 1002 and the URL.
     */
    public final void handleIntentUrl(){
        Intent intent = getIntent();
        boolean useDefaultBrowser = intent.getBooleanExtra("use_default_browser", false);
        String url = intent.getStringExtra("url");
        if (useDefaultBrowser) {
            if (!PaypalUtils.openInBrowser(this, url)) {
                setResult(1002, new Intent().putExtra("result_url", url));
                finish();
            }
        } else if (url != null
                && url.contains("paypal=true")) {
            // The toolbar colour is opaque black for one app name and opaque white for every other
            // name.
            int titleColor;
            if ("zaful".equalsIgnoreCase(AppConfig2.getAppName())) {
                titleColor = 0xff000000;
            } else {
                titleColor = 0xffffffff;
            }
            if (!new PaypalUtils.Builder()
                    .setToolbarColor(titleColor)
                    .build()
                    .launch(this, url)) {
                setResult(1002, new Intent().putExtra("result_url", url));
                finish();
            }
        } else if (url != null
                && url.contains("ideal=true")) {
            if (!PaypalUtils.openInBrowser(this, url)) {
                setResult(1002, new Intent().putExtra("result_url", url));
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hqpay_paypal_activity);
        // The config is restored before the URL is opened.
        restoreConfig(savedInstanceState);
        handleIntentUrl();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        paused = false;
        handleResultUri(intent.getData());
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: "+payConfig);
        payConfig = (HQPayConfig) savedInstanceState.getSerializable("config");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order status is queried only after a pause, such as a return from the browser; the
        // first resume after onCreate skips it. Errors, and replies without a redirect URL, finish
        // with 1002.
        if (paused) {
            showLoading();
            PaymentUtils.queryOrderStatus(new ResponseListener<OrderStatusBean>() {
                @Override
                public void onError(IOException e) {
                    dismissLoading();
                    setResult(1002);
                    finish();
                }

                @Override
                public void onSuccess(ApiResponse apiResponse, OrderStatusBean orderStatusBean) {
                    dismissLoading();
                    if (orderStatusBean != null
                            && orderStatusBean.redirectUrl != null) {
                        handleResultUri(Uri.parse(orderStatusBean.redirectUrl));
                    } else {
                        setResult(1002);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        // Uses the same key that restoreConfig and onRestoreInstanceState read.
        outState.putSerializable("config", payConfig);
    }

}
