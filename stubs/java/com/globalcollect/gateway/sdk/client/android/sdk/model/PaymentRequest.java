/* Stand-in for the GlobalCollect client SDK (no registry serves it), part of a payment gateway that is not rebuilt here: the gateway has no payment products, so the app submits its request as it is. The field values the app gives its payment request. */
package com.globalcollect.gateway.sdk.client.android.sdk.model;

import com.globalcollect.gateway.sdk.client.android.sdk.model.paymentproduct.PaymentProduct;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequest {
    private final Map<String, String> values = new HashMap<>();
    private PaymentProduct paymentProduct;
    private boolean tokenize;

    public void setValue(String paymentProductFieldId, String value) {
        values.put(paymentProductFieldId, value);
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setPaymentProduct(PaymentProduct paymentProduct) {
        this.paymentProduct = paymentProduct;
    }

    public PaymentProduct getPaymentProduct() {
        return paymentProduct;
    }

    public void setTokenize(boolean tokenize) {
        this.tokenize = tokenize;
    }

    public boolean getTokenize() {
        return tokenize;
    }
}
