/*
 * Finishes the payment flow after the activity's payment request has been prepared: it copies the
 * encrypted fields into the stored request and submits it.
 */
package com.valvato.hqpay.ui;

import com.globalcollect.gateway.sdk.client.android.sdk.model.PreparedPaymentRequest;
import com.globalcollect.gateway.sdk.client.android.sdk.session.GcSessionEncryptionHelper;

import app.checkout.PaymentUtils;

import app.logging.AppLogger;

public class PaymentRequestListener implements GcSessionEncryptionHelper.OnPaymentRequestPreparedListener {
    public final PaymentProductListener productListener;

    public PaymentRequestListener(PaymentProductListener productListener) {
        this.productListener = productListener;
    }

    @Override
    public void onPaymentRequestPrepared(PreparedPaymentRequest request) {
        // If preparation returns null, the request is still submitted, without the encrypted
        // fields.
        if (request != null) {

            // The encrypted fields are stored on the activity, then read back into
            // clientSessionId, so the submitted request carries them.
            HQPayGCActivity.setPayProductCode(productListener.activity, request.getEncryptedFields());

            productListener.request.clientSessionId = HQPayGCActivity.getPayProductCode(productListener.activity);

            AppLogger.debugFormatted("encryptedData:", HQPayGCActivity.getPayProductCode(productListener.activity) + "");
        }

        PaymentUtils.submitPayment(HQPayGCActivity.getAppContext(productListener.activity), productListener.request);
    }
}
