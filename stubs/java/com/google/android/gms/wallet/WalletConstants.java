/* Stand-in for Google Pay (play-services-wallet), a payment service that is not rebuilt here: it answers that Google Pay is unavailable, so nothing is ever paid through it. */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
