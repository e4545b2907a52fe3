package com.valvato.hqpay.utils;

import android.content.Context;

/** A short message over the card screen. */
public class ToastUtils {
    public static void show(Context context, String message) {
        ToastUtils2.show(context, false, message);
    }
}
