/*
 * Runs a 3-D Secure authentication through the ThreeDS2Service singleton. initialize sets up the
 * service from config's merchant account and environment and creates a Transaction.
 * createFingerprint and authenticate call initialize lazily when no transaction exists.
 * createFingerprint reports a request action and a response action around building the fingerprint
 * parameters, while authenticate hands the transaction to AuthRequester. launchChallenge does not
 * use the transaction. release closes the transaction, cleans up the service and clears config, in
 * that order.
 */
package threeds;

import android.content.Context;

import com.adyen.threeds2.ThreeDS2Service;
import com.adyen.threeds2.Transaction;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.exception.SDKNotInitializedException;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;
import com.valvato.hqpay.model.AuthInfo;
import com.valvato.hqpay.utils.ActionReporter;

import authrequest.AuthRequester;
import fingerprint.FingerprintParams;
import fingerprint.FingerprintRequest;
import pay.auth.AuthLauncher;

import java.util.HashMap;
import java.util.Map;

public class ThreeDsAuthSession implements AuthSession<AuthInfo, AuthInfo> {

    public Transaction transaction;
    public ThreeDsConfig config;

    public ThreeDsAuthSession() {}

    public ThreeDsAuthSession(ThreeDsConfig config) {
        this.config = config;
        initialize();
    }

    @Override
    public FingerprintParams createFingerprint() {
        if (transaction == null) {
            initialize();
        }
        // The same map is reported twice; the second report changes only actionCode, and
        // responseStatus stays 1.
        final Map<String, Object> map = new HashMap<>();
        map.put("actionCode", "requestThirdSdk");
        map.put("actionValue", "deviceFingerPrint");
        map.put("channelCode", config.channelCode);
        map.put("parentOrderSn", config.parentOrderSn);
        map.put("responseStatus", 1);
        ActionReporter.reportAction(config.context, map);
        // If initialize could not create a transaction, null is passed on here.
        FingerprintParams params = new FingerprintRequest().build(transaction);
        map.put("actionCode", "responseThirdSdk");
        ActionReporter.reportAction(config.context, map);
        return params;
    }

    @Override
    public void launchChallenge(Context context, AuthInfo authInfo) {
        AuthLauncher launcher = new AuthLauncher();
        launcher.launchAuth(context, authInfo);
    }

    @Override
    public void authenticate(AuthInfo authInfo) {
        if (transaction == null) {
            initialize();
        }
        AuthRequester requester = new AuthRequester(config, authInfo);
        requester.start(transaction);
    }

    @Override
    public void release() {
        // Order matters here: cleanupService reads config.context, so config is cleared last.
        closeTransaction();
        cleanupService();
        config = null;
    }

    public final void cleanupService() {
        // Any exception from cleanup is swallowed, so release still goes on to clear config.
        try {
            ThreeDS2Service.INSTANCE.cleanup(config.context);
        } catch (Exception e) {
            // ignore
        }
    }

    public final void closeTransaction() {
        if (transaction != null) {
            // Cleared so the next createFingerprint or authenticate creates a new transaction
            // instead of reusing a closed one.
            transaction.close();
            transaction = null;
        }
    }

    public final void initialize() {
        ConfigParameters params = new AdyenConfigParameters.Builder(config.merchantAccount, config.environment).build();
        try {
            // An already-initialized service is tolerated, so later sessions reuse it and still
            // create their own transaction.
            ThreeDS2Service.INSTANCE.initialize(config.context.getApplicationContext(), params, null, null);
        } catch (SDKAlreadyInitializedException ignored) {
            ignored.printStackTrace();
        }
        try {
            // Falls back to "2.1.0" when no protocol version is configured.
            String version = config.sdkVersion != null ? config.sdkVersion : "2.1.0";
            // If the service is not initialized, the exception is printed and transaction keeps
            // its previous value.
            transaction = ThreeDS2Service.INSTANCE.createTransaction(null, version);
        } catch (SDKNotInitializedException e) {
            e.printStackTrace();
        }
    }
}
