/*
 * Shows an AlertDialog with one OK button whose null listener only dismisses it. Nothing appears
 * for a null context or message, and cancelable controls whether back closes it.
 */
package com.valvato.hqpay.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A plain message box over a payment screen. */
public class AlertUtils {
    public static void show(Context context, boolean cancelable, String message) {
        if (context == null || message == null) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
