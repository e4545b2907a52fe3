package com.ralravo.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralravo.view.activity.cart.CheckoutCreditActivity;
import com.ralravo.view.activity.cart.PayPalActivity;
import com.ralravo.view.activity.cart.WebCollectActivity;
import com.ralravo.view.activity.cart.WorldPayActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * The web payment methods by the pay code an order names (case ignored); each pays by opening its
 * pay page with the order's data.
 */
public final class Payments {
    public static final Map<String, PayMethod> payMethods = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        add(new PayMethod("PayPal", PayPalActivity.class));
        add(new PayMethod("WebCollect", WebCollectActivity.class));
        add(new PayMethod("WorldPay", WorldPayActivity.class));
        add(new PayMethod("CheckoutCredit", CheckoutCreditActivity.class));
    }

    private Payments() {
    }

    private static void add(PayMethod method) {
        payMethods.put(method.getCode(), method);
    }

    public static final class PayMethod {
        private final String code;
        private final Class<? extends Activity> payActivity;

        public PayMethod(String code, Class<? extends Activity> payActivity) {
            this.code = code;
            this.payActivity = payActivity;
        }

        public String getCode() {
            return code;
        }

        /** Opens the pay page with the order's data (PAYDATA, payLink, ORDER_ID, PAY_CODE...). */
        public void pay(Context context, Bundle data) {
            Intent intent = new Intent(context, payActivity);
            intent.putExtras(data);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
