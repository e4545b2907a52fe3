package com.valvato.hqpay.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short messages of the payment screens; success and failure read the same. */
public class ToastUtils2 {
    public static void show(Context context, boolean success, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, boolean success, String message) {
        show(context, success, message);
    }

}
