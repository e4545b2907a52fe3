/* Stand-in for the Adyen 3-D Secure 2 SDK, part of a payment service that is not rebuilt here: it keeps whether it is initialized and hands out transactions that do nothing. */
package com.adyen.threeds2.parameters;

public class ChallengeParameters {
    private String serverTransactionId;
    private String acsTransactionId;
    private String acsRefNumber;
    private String acsSignedContent;

    public void set3DSServerTransactionID(String id) {
        serverTransactionId = id;
    }

    public void setAcsTransactionID(String id) {
        acsTransactionId = id;
    }

    public void setAcsRefNumber(String number) {
        acsRefNumber = number;
    }

    public void setAcsSignedContent(String content) {
        acsSignedContent = content;
    }
}
