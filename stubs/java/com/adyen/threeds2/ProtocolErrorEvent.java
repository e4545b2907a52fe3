/* Stand-in for the Adyen 3-D Secure 2 SDK, part of a payment service that is not rebuilt here: it keeps whether it is initialized and hands out transactions that do nothing. */
package com.adyen.threeds2;

public class ProtocolErrorEvent {
}
