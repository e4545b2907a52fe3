/* Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here. It keeps no state beyond being initialized. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
