/* Stand-in for the GlobalCollect client SDK (no registry serves it), part of a payment gateway that is not rebuilt here: the gateway has no payment products, so the app submits its request as it is. */
package com.globalcollect.gateway.sdk.client.android.sdk.communicate;

import com.globalcollect.gateway.sdk.client.android.sdk.session.GcSession;

import java.security.InvalidParameterException;

public final class C2sCommunicatorConfiguration {
    private C2sCommunicatorConfiguration() {
    }

    public static GcSession initWithClientSessionId(String clientSessionId, String customerId, String region,
                                                    String assetBaseUrl, boolean environmentIsProduction,
                                                    String appIdentifier) {
        if (clientSessionId == null || customerId == null) {
            throw new InvalidParameterException("clientSessionId and customerId are required");
        }
        return new GcSession(clientSessionId, customerId);
    }
}
