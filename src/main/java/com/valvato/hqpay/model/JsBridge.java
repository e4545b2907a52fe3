package com.valvato.hqpay.model;

import android.webkit.JavascriptInterface;

/**
 * The object a payment page's script calls (registered as "local_obj"): a result (Klarna's
 * authorization token, Afterpay's date) or a message (the 3-D Secure page's JSON answer).
 */
public class JsBridge {
    public interface JsBridgeCallback {
        default void onResult(String result) {
        }

        default void onMessage(String json) {
        }
    }

    private final JsBridgeCallback callback;

    public JsBridge(JsBridgeCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onResult(String result) {
        callback.onResult(result);
    }

    @JavascriptInterface
    public void onDateReturned(String date) {
        callback.onResult(date);
    }

    @JavascriptInterface
    public void onMessage(String json) {
        callback.onMessage(json);
    }
}
