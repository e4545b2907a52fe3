/* Stand-in for the AppsFlyer SDK, an attribution and tracking service that is not rebuilt here. It records the customer id and keeps one id for this install; events go nowhere. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final String uid = UUID.randomUUID().toString();
    private String customerUserId;
    private String appInviteOneLink;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
        appInviteOneLink = oneLinkId;
    }

    public String getAppInviteOneLink() {
        return appInviteOneLink;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void logEvent(Application application, String eventName, Map<String, Object> eventValues) {
    }
}
