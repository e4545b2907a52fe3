package app.checkout;

import android.content.Context;

import pay.PayApi;
import payment.PaymentRequest2;

/**
 * The payment service calls under the name the card and local-method screens use: the same static
 * calls as PaymentUtils.
 */
public class PayFlow extends PaymentUtils {

    /** Sends the screen's payment as the cashier's does, with the screen's field names carried over. */
    public static void submitPayment(Context context, PaymentRequest2 request) {
        PayApi.pay(context, request);
    }
}
