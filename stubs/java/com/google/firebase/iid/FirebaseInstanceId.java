/* Stand-in for Firebase (push messaging, instance id, analytics), a push and tracking service that is not rebuilt here. */
package com.google.firebase.iid;

import com.google.firebase.messaging.PushToken;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PushToken.get();
    }
}
