/* Stand-in for the Adyen 3-D Secure 2 SDK, part of a payment service that is not rebuilt here: it keeps whether it is initialized and hands out transactions whose challenge is never passed (it ends as cancelled). */
package com.adyen.threeds2;

import android.app.Activity;

import com.adyen.threeds2.parameters.ChallengeParameters;

import java.util.UUID;

public class Transaction {
    private boolean closed;
    private final String id = UUID.randomUUID().toString();

    Transaction() {
    }

    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        return new AuthenticationRequestParameters(id);
    }

    public void doChallenge(Activity activity, ChallengeParameters parameters, ChallengeStatusReceiver receiver, int timeoutMinutes) {
        receiver.cancelled();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
