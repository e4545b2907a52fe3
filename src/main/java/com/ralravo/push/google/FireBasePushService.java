/*
 * Receives Firebase Cloud Messaging pushes and turns each into a notification. onMessageReceived
 * first drops pushes on one blocked device configuration and pushes carrying an uninstall-tracking
 * key. It then copies missing notification fields into the data map with fillMissingFields and
 * flattens that map into a Bundle stamped with receiverTime. Next it asks ImageLoader for the
 * "image" URL, and both load outcomes send the bundle, with or without a bitmap, to
 * PushUtils.handleReceived. onNewToken stores refreshed tokens in settings and forwards them to
 * AppsFlyer.
 */
package com.ralravo.push.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.image2.ImageLoader;
import app.image2.ImageRequest;
import app.image2.RequestListener;
import app.logging.AppLogger;
import app.push.PushHandler;
import app.push.PushUtils;
import app.settings.SettingsStore;

import com.appsflyer.AppsFlyerLib;
import com.ralravo.push.NotificationManager;
import com.fz.common.utils.ConvertUtilsKt;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import com.ralravo.utils.StringUtils;

public final class FireBasePushService extends FirebaseMessagingService implements PushHandler {
    /**
     * Copies notification-payload fields into data only for keys the map lacks, so existing data
     * values win. For example, data {title=Hi} with a notification titled X and bodied Y keeps
     * title=Hi and gains body=Y. Null image, icon, sound and link become empty strings. A null
     * notification leaves the map unchanged, and writes go into the very map passed in.
     */
    public final void fillMissingFields(RemoteMessage.Notification notification,
                                        Map<String, String> data) {
        if (notification != null) {
            Map<String, String> map = data;
            if (!map.containsKey("title")) {
                map.put("title", ConvertUtilsKt.toStringValue(notification.getTitle()));
            }
            Map<String, String> map1 = data;
            if (!map1.containsKey("body")) {
                map1.put("body", ConvertUtilsKt.toStringValue(notification.getBody()));
            }
            Map<String, String> map2 = data;
            if (!map2.containsKey("image")) {
                Uri imageUrl = notification.getImageUrl();
                map2.put("image", imageUrl != null ? imageUrl.toString() : "");
            }
            Map<String, String> map3 = data;
            if (!map3.containsKey("icon")) {
                String icon = notification.getIcon();
                map3.put("icon", icon == null ? "" : icon);
            }
            Map<String, String> map4 = data;
            if (!map4.containsKey("sound")) {
                String sound = notification.getSound();
                map4.put("sound", sound == null ? "" : sound);
            }
            Map<String, String> map5 = data;
            if (!map5.containsKey("link")) {
                Uri link = notification.getLink();
                map5.put("link", link != null ? link.toString() : "");
            }
        }
    }

    // TCL devices on Android 6.0 with notifications disabled drop incoming pushes
    public final boolean isTclNotificationBlocked() {
        // The brand match is exact and case-sensitive, and the SDK check matches API level 23
        // only, not later releases.
        return "TCL".equals(Build.BRAND)
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.M
                && !NotificationManager.areNotificationsEnabled(this);
    }

    /**
     * PushHandler callback that hands the bundle and optional bitmap to
     * PushUtils.showNotification, with this service as the handler.
     */
    @Override
    public void onPushReceived(Context context, Bundle bundle, Bitmap bitmap) {
        PushUtils.showNotification(this, context, bundle, bitmap);
    }

    /**
     * Passes this service as handler to PushUtils.handleReceived. Unlike onPushReceived, this
     * takes the bitmap before the bundle.
     */
    public void showNotification(Context context, Bitmap bitmap, Bundle bundle) {
        PushUtils.handleReceived(this, context, bitmap, bundle);
    }

    /**
     * Uses the service itself as the Context, so the image listener needs no outer context. The
     * bitmap is null whenever no image is available.
     */
    public void showNotificationWithImage(Bitmap bitmap, @NonNull Bundle bundle) {
        showNotification(this, bitmap, bundle);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Returns before reading the message, so on that configuration nothing is stamped or
        // shown.
        if (isTclNotificationBlocked()) {
            return;
        }

        Map<String, String> data = remoteMessage.getData();

        // Any message whose data has this key is dropped before a bundle is built, so it produces
        // no notification.
        if (data.containsKey("af-uinstall-tracking")){
            return;
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        fillMissingFields(notification, data);
        Bundle bundle = new Bundle();
        if (data.size() > 0) {
            for (String s : data.keySet()) {
                bundle.putString(s, data.get(s));
            }
        }
        // Added after the data copy, so a data entry named receiverTime is replaced by this long
        // value.
        long receiverTime = System.currentTimeMillis();
        bundle.putLong("receiverTime", receiverTime);
        // Defaults to empty when neither data nor notification supplied an image, and the request
        // is still made with that value.
        String url = bundle.getString("image", "");
        try {
            ImageRequest request =
                    new ImageRequest.Builder()
                            .setContext(this)
                            .setImageUrl(url)
                            .setShowBitmap(true)
                            .setLoaderListener(
                                    new RequestListener<Bitmap>() {
                                        // Shows the notification with the loaded bitmap.
                                        @Override
                                        public boolean onResourceReady(Bitmap resource,
                                                                       int originalWidth,
                                                                       int originalHeight) {
                                            showNotificationWithImage(resource, bundle);
                                            return true;
                                        }

                                        // A failed load still posts the notification, only without
                                        // a picture.
                                        @Override
                                        public boolean onException(Exception ex) {
                                            showNotificationWithImage(null, bundle);
                                            return true;
                                        }

                                        @Override
                                        public void onRequest(@NonNull ImageRequest<Bitmap> request) {
                                        }
                                    })
                            .build();
            ImageLoader.getInstance().fetch(request);
        } catch (Exception e) {
            // If building or starting the request throws, the notification is still shown, without
            // an image.
            e.printStackTrace();
            showNotificationWithImage(null, bundle);
        }
    }

    @Override
    public void onNewToken(String token) {
        AppLogger.debug("onNewToken>>>: " + token);
        AppLogger.debug("RefreshedToken: " + token);
        // The token is saved only when non-empty, but AppsFlyer's uninstall token is updated with
        // whatever value arrives.
        if (StringUtils.isNotEmpty(token)) {
            SettingsStore.createPrefs().putString("fireBaseTokenId", token);
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }
}
