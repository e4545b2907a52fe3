/*
 * Data holder for a card gateway session answer. data wraps the session id, customer id, server
 * region and asset base url, each exposed through a getter. getData returns null when the answer
 * had no data, so callers check it before reading.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of create/session: the card gateway session. */
public class CardTokenResponse implements Serializable {
    public CardTokenItem data;

    public CardTokenItem getData() {
        return data;
    }

    public static class CardTokenItem implements Serializable {
        public String clientSessionId;
        public String customerId;
        public String serverRegion;
        public String assetBaseUrl;

        public String getClientSessionId() {
            return clientSessionId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getServerRegion() {
            return serverRegion;
        }

        public String getAssetBaseUrl() {
            return assetBaseUrl;
        }
    }
}
