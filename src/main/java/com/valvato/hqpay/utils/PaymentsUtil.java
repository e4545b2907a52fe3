package com.valvato.hqpay.utils;

import android.app.Activity;

import com.valvato.hqpay.config.HQPayConstant;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains helper static methods for dealing with the Payments API.
 */
public class PaymentsUtil {

    /**
     * Built from a double, but one million is exact in binary, so this is exactly 1000000 with
     * scale 0.
     */
    public static final BigDecimal MICROS = new BigDecimal(1000000d);

    /**
     * Create a Google Pay API base request object with properties used in all requests.
     *
     * @return Google Pay API base request object.
     * @throws JSONException
     */
    public static JSONObject getBaseRequest() throws JSONException {
        // The email and shipping address flags sit in the base, so both the readiness request and
        // the payment data request carry them.
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("emailRequired",true)
                .put("shippingAddressRequired",true);
    }

    /**
     * Gateway Integration: Identify your gateway and your app's gateway merchant identifier.
     *
     * <p>The Google Pay API response will return an encrypted payment method capable of being charged
     * by a supported gateway after payer authorization.
     *
     * @return Payment data tokenization for the CARD payment method.
     * @throws JSONException
     */
    public static JSONObject getGatewayTokenizationSpecification() throws JSONException, RuntimeException {
        // Fails fast when the parameters are empty, so no request is built with an empty
        // tokenization specification.
        if (HQPayConstant.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other"
                    + " parameters your processor requires");
        }

        // Anonymous JSONObject subclass filled in its initializer. A JSONException from put
        // propagates out of this method.
        return new JSONObject() {{
            put("type", "PAYMENT_GATEWAY");
            put("parameters", new JSONObject(HQPayConstant.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS));
        }};
    }

    /**
     * Direct Integration is not configured: this always throws.
     *
     * @throws RuntimeException always.
     */
    public static JSONObject getDirectTokenizationSpecification() throws JSONException, RuntimeException {
        HQPayConstant.DIRECT_TOKENIZATION_PARAMETERS.isEmpty();
        throw new RuntimeException("Please edit the HQPayConstant.java file to add protocol version &"
                + " public key.");
    }

    /**
     * Card networks supported by your app and your gateway.
     *
     * @return Allowed card networks
     */
    public static JSONArray getAllowedCardNetworks() {
        return new JSONArray(HQPayConstant.SUPPORTED_NETWORKS);
    }

    /**
     * Card authentication methods supported by your app and your gateway.
     *
     * @return Allowed card authentication methods.
     */
    public static JSONArray getAllowedCardAuthMethods() {
        return new JSONArray(HQPayConstant.SUPPORTED_METHODS);
    }

    /**
     * Describe your app's support for the CARD payment method.
     *
     * <p>The provided properties are applicable to both an IsReadyToPayRequest and a
     * PaymentDataRequest.
     *
     * @return A CARD PaymentMethod object describing accepted cards.
     * @throws JSONException
     */
    public static JSONObject getBaseCardPaymentMethod() throws JSONException {
        // The base card method has no tokenizationSpecification, so it never reaches the
        // empty-parameter checks. The per-site variants add one.
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods());
        parameters.put("allowedCardNetworks", getAllowedCardNetworks());

        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    /**
     * Describe the expected returned payment data for the CARD payment method
     *
     * @return A CARD PaymentMethod describing accepted cards and optional fields.
     * @throws JSONException
     */
    public static JSONObject getCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        // Throws RuntimeException when the gateway parameters are empty.
        cardPaymentMethod.put("tokenizationSpecification", getGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    /**
     * Same shape as getCardPaymentMethod but with this site's tokenization parameters. All four
     * variants share the same auth methods and card networks.
     */
    public static JSONObject getZAFULCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getZAFULGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }
    public static JSONObject getDLCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getDLGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }
    public static JSONObject getRGCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = getBaseCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", getRGGatewayTokenizationSpecification());

        return cardPaymentMethod;
    }

    /**
     * Same check and shape as getGatewayTokenizationSpecification, reading a different parameter
     * set; the DL and RG versions below follow the same rule.
     */
    public static JSONObject getZAFULGatewayTokenizationSpecification() throws JSONException, RuntimeException {
        if (HQPayConstant.ZAFUL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other"
                    + " parameters your processor requires");
        }

        return new JSONObject() {{
            put("type", "PAYMENT_GATEWAY");
            put("parameters", new JSONObject(HQPayConstant.ZAFUL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS));
        }};
    }
    public static JSONObject getDLGatewayTokenizationSpecification() throws JSONException, RuntimeException {
        if (HQPayConstant.DL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other"
                    + " parameters your processor requires");
        }

        return new JSONObject() {{
            put("type", "PAYMENT_GATEWAY");
            put("parameters", new JSONObject(HQPayConstant.DL_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS));
        }};
    }
    public static JSONObject getRGGatewayTokenizationSpecification() throws JSONException, RuntimeException {
        if (HQPayConstant.RG_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS.isEmpty()) {
            throw new RuntimeException("Please edit the HQPayConstant.java file to add gateway name and other"
                    + " parameters your processor requires");
        }

        return new JSONObject() {{
            put("type", "PAYMENT_GATEWAY");
            put("parameters", new JSONObject(HQPayConstant.RG_PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS));
        }};
    }

    public static PaymentsClient createPaymentsClient(Activity activity) {
        // The environment is read from EnvironmentUtils.IS_GOOGLEPAY_TEST on every call, so each
        // client reflects the flag at creation time.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(EnvironmentUtils.IS_GOOGLEPAY_TEST
                ? WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION).build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * An object describing accepted forms of payment by your app, used to determine a viewer's
     * readiness to pay.
     *
     * @return An IsReadyToPayRequest JSON object.
     */
    public static JSONObject getIsReadyToPayRequest() {
        // On a JSONException this returns null if the base request failed, or a request without
        // allowedPaymentMethods if the later put failed. Callers must handle both cases.
        JSONObject isReadyToPayRequest = null;
        try {
            isReadyToPayRequest = getBaseRequest();
            isReadyToPayRequest.put(
                    "allowedPaymentMethods",
                    new JSONArray().put(getBaseCardPaymentMethod()));
        } catch (JSONException  e) {
            e.printStackTrace();
        }
        return isReadyToPayRequest;
    }

    /**
     * Configure your site's support for payment methods supported by the Google Pay API.
     *
     * <p>Each member of allowedPaymentMethods should contain only the required fields,
     * allowing reuse of this base request when determining a viewer's ability
     * to pay and later requesting a supported payment method
     *
     * @return Payment data expected by your app.
     */
    public static JSONObject getPaymentDataRequest(String price, String currency, String site) throws JSONException {
        // Site matching is exact and case-sensitive. A null or unrecognized site returns early
        // with only the base fields and transactionInfo, without allowedPaymentMethods or
        // merchantInfo.
        JSONObject paymentDataRequest = PaymentsUtil.getBaseRequest();

            // Added before the site branch so that even the early return carries transactionInfo.
            paymentDataRequest.put("transactionInfo", getTransactionInfo(price, currency));

        JSONObject merchantInfo= null;
        JSONArray supportedMethods=null;
        // Each branch builds the payment method before merchantInfo. If that site's parameters are
        // empty, the RuntimeException is thrown before anything else is added.
        if ("gearbest".equals(site)){

            supportedMethods=new JSONArray()
                    .put(getCardPaymentMethod());
            merchantInfo=getMerchantInfo();
        }else if ("zaful".equals(site)){

            supportedMethods=new JSONArray()
                    .put(getZAFULCardPaymentMethod());
            merchantInfo=getZAFULMerchantInfo();
        }else if ("rosegal".equals(site)){

            supportedMethods=new JSONArray()
                    .put(getRGCardPaymentMethod());
            merchantInfo=getRGMerchantInfo();

        }else if ("ralravo".equals(site)){

            supportedMethods=new JSONArray()
                    .put(getDLCardPaymentMethod());
            merchantInfo=getDLMerchantInfo();
        }else{
            return paymentDataRequest;
        }

            paymentDataRequest.put("allowedPaymentMethods", supportedMethods);
            paymentDataRequest.put("merchantInfo", merchantInfo);


        return paymentDataRequest;
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return information about the requested payment.
     * @throws JSONException
     */
    public static JSONObject getTransactionInfo(String price, String currency) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        // The price string is passed through unchanged, with no formatting or validation here.
        // totalPriceStatus is always FINAL.
        transactionInfo.put("totalPrice", price);
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", currency);

        return transactionInfo;
    }

    /**
     * Information about the merchant requesting payment information
     *
     * @return Information about the merchant.
     * @throws JSONException
     */
    public static JSONObject getMerchantInfo() throws JSONException {
        return new JSONObject().put("merchantName", "www.shop-a.example").put("merchantId","YOUR_MERCHANT_ID");
    }

    public static JSONObject getZAFULMerchantInfo() throws JSONException {
        return new JSONObject().put("merchantName", "www.shop-b.example").put("merchantId","YOUR_MERCHANT_ID");
    }
    public static JSONObject getDLMerchantInfo() throws JSONException {
        // This method and getRGMerchantInfo carry merchantName only, with no merchantId.
        return new JSONObject().put("merchantName", "www.shop-d.example");
    }
    public static JSONObject getRGMerchantInfo() throws JSONException {
        return new JSONObject().put("merchantName", "www.shop-c.example");
    }

    /**
     * Converts micros to a price string with two decimals.
     *
     * @param micros value of the price.
     */
    public static String microsToString(long micros) {
        // Dividing by a power of ten always terminates, so divide without a MathContext cannot
        // throw. HALF_EVEN rounds ties to the even cent: 2,125,000 micros gives 2.12, 2,135,000
        // gives 2.14, and 1,234,567 gives 1.23.
        return new BigDecimal(micros).divide(MICROS).setScale(2, RoundingMode.HALF_EVEN).toString();
    }
}
