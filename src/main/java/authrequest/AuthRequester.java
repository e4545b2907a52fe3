/*
 * Builds challenge parameters from the server's AuthInfo and hands them to the SDK transaction
 * with itself as the receiver. Whichever outcome comes back is forwarded through finish to
 * PaymentUtils.submitAdyenChallenge.
 */
package authrequest;

import android.app.Activity;

import app.checkout.PaymentUtils;

import com.adyen.threeds2.ChallengeStatusReceiver;
import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.Transaction;
import com.adyen.threeds2.parameters.ChallengeParameters;
import com.valvato.hqpay.model.AuthInfo;

import threeds.ThreeDsConfig;

/**
 * Runs a 3-D Secure 2 challenge on the transaction and sends its outcome to adyen/challenge:
 * the completion's transaction status, "N" when cancelled, timed out or failed.
 */
public class AuthRequester implements ChallengeStatusReceiver {
    /**
     * Timeout handed to doChallenge; when it lapses the SDK calls timedout, which reports "N".
     */
    private static final int TIMEOUT_MINUTES = 10;

    public final ThreeDsConfig config;
    public final AuthInfo authInfo;

    public AuthRequester(ThreeDsConfig config, AuthInfo authInfo) {
        this.config = config;
        this.authInfo = authInfo;
    }

    public void start(Transaction transaction) {
        // Without a transaction or the ACS data no challenge can run, so "N" is reported at once
        // and the SDK is never called.
        if (transaction == null || authInfo == null) {
            finish("N");
            return;
        }
        ChallengeParameters parameters = new ChallengeParameters();
        parameters.set3DSServerTransactionID(authInfo.threeDSServerTransID);
        parameters.setAcsTransactionID(authInfo.acsTransID);
        parameters.setAcsRefNumber(authInfo.acsReferenceNumber);
        parameters.setAcsSignedContent(authInfo.acsSignedContent);
        // config.context must be an Activity here, or the cast throws ClassCastException; the SDK
        // later calls one of the receiver methods below.
        transaction.doChallenge((Activity) config.context, parameters, this, TIMEOUT_MINUTES);
    }

    /**
     * Single exit for every outcome: the early return in start and each callback below send their
     * status through here.
     */
    private void finish(String transStatus) {
        PaymentUtils.submitAdyenChallenge(config.context, transStatus);
    }

    @Override
    public void completed(CompletionEvent event) {
        // On completion the SDK's own transaction status is passed on unchanged, instead of a
        // fixed value.
        finish(event.getTransactionStatus());
    }

    @Override
    public void cancelled() {
        finish("N");
    }

    @Override
    public void timedout() {
        finish("N");
    }

    @Override
    public void protocolError(ProtocolErrorEvent event) {
        finish("N");
    }

    @Override
    public void runtimeError(RuntimeErrorEvent event) {
        finish("N");
    }
}
