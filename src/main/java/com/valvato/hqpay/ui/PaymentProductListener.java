/*
 * Receives the result of a payment product lookup, the first of two async steps before a payment
 * is submitted. With a product, it prepares the activity's payment request and hands over to
 * PaymentRequestListener, which submits the stored request.
 */
package com.valvato.hqpay.ui;

import com.globalcollect.gateway.sdk.client.android.sdk.asynctask.PaymentProductAsyncTask;
import com.globalcollect.gateway.sdk.client.android.sdk.model.paymentproduct.PaymentProduct;

import app.checkout.PaymentUtils;

import payment.PaymentRequest2;

public class PaymentProductListener implements PaymentProductAsyncTask.OnPaymentProductCallCompleteListener {
    public final HQPayGCActivity activity;
    public final PaymentRequest2 request;

    public PaymentProductListener(HQPayGCActivity activity, PaymentRequest2 request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onPaymentProductCallComplete(PaymentProduct product) {
        // With no product, the stored request is submitted as it is, skipping preparation.
        if (product == null) {
            PaymentUtils.submitPayment(HQPayGCActivity.getProductContext(activity), request);
        } else {
            // The activity's payment request gets the product and tokenize false before
            // preparation. Preparation then reports to PaymentRequestListener.
            HQPayGCActivity.getPaymentRequest(activity).setPaymentProduct(product);
            HQPayGCActivity.getPaymentRequest(activity).setTokenize(false);
            HQPayGCActivity.getGcSession(activity).preparePaymentRequest(HQPayGCActivity.getPaymentRequest(activity), activity.getApplicationContext(), new PaymentRequestListener(this));
        }
    }
}
