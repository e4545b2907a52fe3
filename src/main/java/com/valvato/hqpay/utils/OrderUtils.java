package com.valvato.hqpay.utils;

import android.content.Context;

/** After the order's currency changed: the open payment screens show the new amounts. */
public class OrderUtils {
    public static void refreshOrder(Context context) {
        PageRefresher.refresh(context);
    }
}
