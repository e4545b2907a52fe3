package com.valvato.hqpay;

import payment.AppConfig2;

/** The payment module's site, as the payment under way names it. */
public class HQPay {
    public static String getAppName() {
        return AppConfig2.getAppName();
    }
}
