/*
 * Acts as an invisible relay for deep links. It shrinks its own window, forwards the URI from the
 * launching intent, and finishes at once. URIs with a payment host go to PPPaypalTransferActivity
 * or to HQPay, chosen by an application-wide flag. Every other URI, including a missing one, goes
 * to MainActivity.
 */
package com.ralravo.view.activity.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralravo.MyApplication;
import com.ralravo.view.activity.cart.PPPaypalTransferActivity;
import com.valvato.hqpay.HQPay;

/**
 * 特殊deeplink跳转中转
 */
public class SchemeUriTransferActivity extends AppCompatActivity {

    /**
     * Top-left gravity, x and y at zero, and a size of one pixel each leave a window that is
     * effectively invisible while the activity briefly exists.
     */
    public final void setTinyWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTinyWindow();
        Uri uri = getIntent().getData();
        common.util.log.LogUtil.log("SchemeUriTransferActivity deeplink uri->" + uri);
        if (isPaymentUri(uri)) {
            if (MyApplication.getInstance().usePaypalTransfer) {
                Intent intent = new Intent(SchemeUriTransferActivity.this, PPPaypalTransferActivity.class);
                intent.putExtra("pppaypal_url", uri.toString());
                startActivity(intent);
            } else {
                HQPay.handlePaymentUri(SchemeUriTransferActivity.this, uri);
            }
        } else {
            MainActivity.launchWithUri(this, uri);
        }
        finish();
    }

    public final boolean isPaymentUri(Uri uri) {
        // A null host also gives false, because equalsIgnoreCase returns false for null. Matching
        // ignores case, so a host of ONETOUCH passes.
        if (uri == null) return false;
        String host = uri.getHost();
        boolean val = false;
        // we only accept the following hosts
        if ("ideal".equalsIgnoreCase(host)
                || "onetouch".equalsIgnoreCase(host)
                || "wp_bebc".equalsIgnoreCase(host)
                ) {
            val = true;
        }
        return val;
    }
}
