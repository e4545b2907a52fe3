/* Stand-in for Google Pay (play-services-wallet), a payment service that is not rebuilt here: it answers that Google Pay is unavailable, so nothing is ever paid through it. */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
