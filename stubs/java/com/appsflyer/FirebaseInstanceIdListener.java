/* Stand-in for the AppsFlyer SDK, an attribution and tracking service that is not rebuilt here. The service that hears of a new push token. */
package com.appsflyer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdListener extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
