/* Stand-in for the GlobalCollect client SDK (no registry serves it), part of a payment gateway that is not rebuilt here: the gateway has no payment products, so the app submits its request as it is. */
package com.globalcollect.gateway.sdk.client.android.sdk.session;

import com.globalcollect.gateway.sdk.client.android.sdk.model.PreparedPaymentRequest;

public final class GcSessionEncryptionHelper {
    private GcSessionEncryptionHelper() {
    }

    public interface OnPaymentRequestPreparedListener {
        void onPaymentRequestPrepared(PreparedPaymentRequest preparedPaymentRequest);
    }
}
