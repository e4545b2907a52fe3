/* Stand-in for Google Pay (play-services-wallet), a payment service that is not rebuilt here: it answers that Google Pay is unavailable, so nothing is ever paid through it. No payment data is ever returned. */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra("com.google.android.gms.wallet.PaymentData");
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
