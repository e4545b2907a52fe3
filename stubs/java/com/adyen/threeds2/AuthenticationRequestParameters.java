/* Stand-in for the Adyen 3-D Secure 2 SDK, part of a payment service that is not rebuilt here: it keeps whether it is initialized and hands out transactions that do nothing. */
package com.adyen.threeds2;

/** The device data of a transaction: none is gathered here, only the transaction's ids. */
public class AuthenticationRequestParameters {
    private final String transactionId;

    AuthenticationRequestParameters(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDeviceData() {
        return "";
    }

    public String getSDKTransactionID() {
        return transactionId;
    }

    public String getSDKAppID() {
        return "";
    }

    public String getSDKReferenceNumber() {
        return "";
    }

    public String getSDKEphemeralPublicKey() {
        return "";
    }
}
