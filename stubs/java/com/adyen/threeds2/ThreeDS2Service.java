/* Stand-in for the Adyen 3-D Secure 2 SDK, part of a payment service that is not rebuilt here: it keeps whether it is initialized and hands out transactions that do nothing. */
package com.adyen.threeds2;

import android.content.Context;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.exception.SDKNotInitializedException;
import com.adyen.threeds2.parameters.ConfigParameters;

public final class ThreeDS2Service {
    public static final ThreeDS2Service INSTANCE = new ThreeDS2Service();
    private boolean initialized;

    private ThreeDS2Service() {
    }

    public synchronized void initialize(Context context, ConfigParameters parameters, String locale, Object uiCustomization) {
        if (initialized) {
            throw new SDKAlreadyInitializedException();
        }
        initialized = true;
    }

    public synchronized Transaction createTransaction(String directoryServerId, String messageVersion) {
        if (!initialized) {
            throw new SDKNotInitializedException();
        }
        return new Transaction();
    }

    public synchronized void cleanup(Context context) {
        initialized = false;
    }
}
