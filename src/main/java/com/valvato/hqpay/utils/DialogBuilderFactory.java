package com.valvato.hqpay.utils;

import android.content.Context;

import app.checkout.DialogBuilder;

/** The payment screens' dialogs start here. */
public class DialogBuilderFactory {
    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }
}
