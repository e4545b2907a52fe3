package com.valvato.hqpay.utils;

import android.content.Context;
import android.content.Intent;

/** Tells the open payment screens that the pay currency changed ("change_currency"). */
public class PageRefresher {
    public static void refresh(Context context) {
        context.sendBroadcast(new Intent("change_currency").setPackage(context.getPackageName()));
    }
}
