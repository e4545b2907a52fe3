/* Stand-in for the GlobalCollect client SDK (no registry serves it), part of a payment gateway that is not rebuilt here: the gateway has no payment products, so the app submits its request as it is. Callbacks come on the main thread: no payment product, and no prepared request. */
package com.globalcollect.gateway.sdk.client.android.sdk.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.globalcollect.gateway.sdk.client.android.sdk.asynctask.PaymentProductAsyncTask;
import com.globalcollect.gateway.sdk.client.android.sdk.model.PaymentContext;
import com.globalcollect.gateway.sdk.client.android.sdk.model.PaymentRequest;

public class GcSession {
    private final String clientSessionId;
    private final String customerId;

    public GcSession(String clientSessionId, String customerId) {
        this.clientSessionId = clientSessionId;
        this.customerId = customerId;
    }

    public void getPaymentProduct(Context context, String productId, PaymentContext paymentContext,
                                  PaymentProductAsyncTask.OnPaymentProductCallCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentProductCallComplete(null));
    }

    public void preparePaymentRequest(PaymentRequest paymentRequest, Context context,
                                      GcSessionEncryptionHelper.OnPaymentRequestPreparedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentRequestPrepared(null));
    }
}
