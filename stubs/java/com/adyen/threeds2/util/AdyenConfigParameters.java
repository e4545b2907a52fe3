/* Stand-in for the Adyen 3-D Secure 2 SDK, part of a payment service that is not rebuilt here: it keeps whether it is initialized and hands out transactions that do nothing. */
package com.adyen.threeds2.util;

import com.adyen.threeds2.parameters.ConfigParameters;

public final class AdyenConfigParameters implements ConfigParameters {
    private final String directoryServerId;
    private final String directoryServerPublicKey;

    private AdyenConfigParameters(String directoryServerId, String directoryServerPublicKey) {
        this.directoryServerId = directoryServerId;
        this.directoryServerPublicKey = directoryServerPublicKey;
    }

    public static final class Builder {
        private final String directoryServerId;
        private final String directoryServerPublicKey;

        public Builder(String directoryServerId, String directoryServerPublicKey) {
            this.directoryServerId = directoryServerId;
            this.directoryServerPublicKey = directoryServerPublicKey;
        }

        public AdyenConfigParameters build() {
            return new AdyenConfigParameters(directoryServerId, directoryServerPublicKey);
        }
    }
}
