/*
 * Copies the five 3-D Secure 2 values of a transaction's authentication request into a new
 * FingerprintParams, field for field.
 */
package fingerprint;

import com.adyen.threeds2.AuthenticationRequestParameters;
import com.adyen.threeds2.Transaction;

/** Reads a transaction's authentication request parameters into FingerprintParams. */
public class FingerprintRequest {
    /** Empty params for a null transaction. */
    public FingerprintParams build(Transaction transaction) {
        // A fresh object each call, so a null transaction gives all five fields null.
        FingerprintParams params = new FingerprintParams();
        if (transaction != null) {
            // Read once and reused for all five fields.
            AuthenticationRequestParameters request = transaction.getAuthenticationRequestParameters();
            params.sdkEncData = request.getDeviceData();
            params.sdkTransId = request.getSDKTransactionID();
            params.sdkAppId = request.getSDKAppID();
            params.sdkReferenceNumber = request.getSDKReferenceNumber();
            params.sdkEphemPubKey = request.getSDKEphemeralPublicKey();
        }
        return params;
    }
}
