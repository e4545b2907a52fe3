/* Stand-in for Firebase (push messaging, instance id, analytics), a push and tracking service that is not rebuilt here. The service that receives push messages; the host hands it each message and new token. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
