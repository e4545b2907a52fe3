/* Stand-in for Firebase (push messaging, instance id, analytics), a push and tracking service that is not rebuilt here. The push token of this install: made once, kept for the process. */
package com.google.firebase.messaging;

import java.util.UUID;

public final class PushToken {
    private static String token;

    private PushToken() {
    }

    public static synchronized String get() {
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
        }
        return token;
    }
}
