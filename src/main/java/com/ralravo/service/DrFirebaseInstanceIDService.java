/*
 * When the Firebase instance ID token refreshes, reads the current token, stores it in shared
 * preferences under "fireBaseTokenId" if it is non-empty, and passes it to AppsFlyer.
 */
package com.ralravo.service;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.FirebaseInstanceIdListener;
import com.google.firebase.iid.FirebaseInstanceId;

import app.util.Logger;
import lib.core.util.EmptyUtils;
import app.core.util.SpUtils;

public class DrFirebaseInstanceIDService extends FirebaseInstanceIdListener {

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        try {
            // Failures in the parent listener are printed and ignored, so the token is still read
            // and forwarded.
            super.onTokenRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.log("RefreshedToken: " + refreshedToken);
        // A null or empty token is not saved, but it is still passed on below.
        if (!EmptyUtils.isEmpty(refreshedToken)) {
            SpUtils.put("fireBaseTokenId", refreshedToken);
        }

        // 将token同步给AppsFlyer，用于卸载追踪
        AppsFlyerLib.getInstance().updateServerUninstallToken(
                getApplicationContext(), refreshedToken);
    }
}
