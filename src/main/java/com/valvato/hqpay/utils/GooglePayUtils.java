/*
 * Builds the Google Pay API version 2 JSON requests. The readiness check sends only the card
 * method. The payment request adds tokenization for a gateway picked from the channel, with a
 * merchant id from the current config. The client's test or production environment follows
 * EnvUtils.isGooglePayTest.
 */
package com.valvato.hqpay.utils;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.valvato.hqpay.config.HQPayConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.AppConfig2;

/**
 * Google Pay requests of the cashier (Google Pay API version 2): whether the buyer can pay, and
 * the payment data request of a channel (WPG_Pay through Worldpay, CKO_Google through Checkout,
 * AWX_Google through Airwallex) with the merchant id the service gave for it.
 */
public class GooglePayUtils {

    public static PaymentsClient createPaymentsClient(Activity activity) {
        // The test flag is read when the client is created, so a client made before the config
        // changes keeps its old environment.
        Wallet.WalletOptions options = new Wallet.WalletOptions.Builder()
                .setEnvironment(EnvUtils.isGooglePayTest ? WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION)
                .build();
        return Wallet.getPaymentsClient(activity, options);
    }

    private static JSONObject baseRequest() throws JSONException {
        return new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
    }

    /**
     * Both requests share this card method, so the readiness check and the payment accept the same
     * auth methods and card networks. A full billing address is asked for.
     */
    private static JSONObject cardMethod() throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("AMEX").put("DISCOVER").put("JCB").put("MASTERCARD").put("VISA"))
                .put("billingAddressRequired", true)
                .put("billingAddressParameters", new JSONObject().put("format", "FULL"));
        return new JSONObject().put("type", "CARD").put("parameters", parameters);
    }

    public static JSONObject getIsReadyToPayRequest() {
        try {
            // The readiness request carries no tokenization specification. A JSON failure returns
            // null, so callers must check for it.
            return baseRequest().put("allowedPaymentMethods", new JSONArray().put(cardMethod()));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The payment data request for the price in the currency; null when it can't be built. */
    public static JSONObject getPaymentDataRequest(String payChannel, String price, String currencyCode, String merchantName) {
        HQPayConfig config = AppConfig2.getConfig();
        // Channels are matched ignoring case, and any other channel, null included, falls through
        // to airwallex. For example, "cko_google" gives "checkoutltd".
        String gateway = "WPG_Pay".equalsIgnoreCase(payChannel) ? "worldpay"
                : "CKO_Google".equalsIgnoreCase(payChannel) ? "checkoutltd" : "airwallex";
        // With no config the id is null, and org.json's put with a null value leaves
        // gatewayMerchantId out. WPG_Pay uses the Worldpay id; every other channel uses the shared
        // id.
        String merchantId = config == null ? null
                : "WPG_Pay".equalsIgnoreCase(payChannel) ? config.googleWPGatewayMerchantId : config.googleGatewayMerchantId;
        try {
            JSONObject method = cardMethod().put("tokenizationSpecification", new JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put("parameters", new JSONObject().put("gateway", gateway).put("gatewayMerchantId", merchantId)));
            // The price string is passed as given, marked FINAL, and the buyer's email is
            // required.
            return baseRequest()
                    .put("allowedPaymentMethods", new JSONArray().put(method))
                    .put("transactionInfo", new JSONObject().put("totalPrice", price)
                            .put("totalPriceStatus", "FINAL").put("currencyCode", currencyCode))
                    .put("merchantInfo", new JSONObject().put("merchantName", merchantName))
                    .put("emailRequired", true);
        } catch (JSONException e) {
            return null;
        }
    }
}
