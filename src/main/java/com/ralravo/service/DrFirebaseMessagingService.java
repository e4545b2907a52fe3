/*
 * Turns incoming push messages into system notifications and stores refreshed push tokens. On
 * receipt, each data-payload entry is copied into a Bundle as a string. The notification title and
 * body are added only for keys the data did not already supply. The image named by the "image" key
 * is then downloaded through Glide, with this thread blocked until it finishes, and the bundle and
 * decoded bitmap go to NotificationUtils. If the wait or the decode throws, the notification is
 * still shown, with a null bitmap. New tokens that are not empty are written to preferences under
 * "fireBaseTokenId".
 */
package com.ralravo.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ralravo.receiver.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.settings.SettingsStore;
import app.common.log.Logger2;
import com.ralravo.utils.BitmapUtils;
import app.core.util.StringEmptyUtils;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public class DrFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * A null context shows nothing; otherwise a fresh NotificationUtils is created for each call.
     */
    public final void showNotification(Context context, Bundle bundle, Bitmap bitmap) {
        if (context != null) {
            NotificationUtils notificationUtils = new NotificationUtils(context);
            notificationUtils.showPushMessage(bundle, bitmap);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.log("DrFirebaseMessagingService","remoteMessage=" + remoteMessage.getNotification());
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> mapData = remoteMessage.getData();
        Logger2.log("DrFirebaseMessagingService","mapData=" + mapData.toString());
        Bundle bundle = new Bundle();
        if (mapData != null && mapData.size() > 0) {
            Set<String> sets = mapData.keySet();
            for (String key : sets) {
                String value = mapData.get(key);
                bundle.putString(key, value);
            }
        }
        // 把notification参数封装进bundle
        if (notification != null) {
            // 优先取bundle中的数据
            if (!bundle.containsKey("title")) {
                bundle.putString("title", notification.getTitle());
            }
            if (!bundle.containsKey("body")) {
                bundle.putString("body", notification.getBody());
            }
            // receiverTime is set only when a notification part is present, so data-only messages
            // carry no such key.
            bundle.putLong("receiverTime",System.currentTimeMillis());
        }
        Logger2.log("DrFirebaseMessagingService","bundle=" + bundle.toString());
        String url = bundle.getString("image");
        // future.get() below waits on this callback thread until Glide has finished the download.
        Future<File> future = com.bumptech.glide.Glide.with(this).downloadOnly().load(url).submit();
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.decodeFile(future.get());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger2.log("DrFirebaseMessagingService","bitmap=" + bitmap);
            // Runs in finally, so a failure in future.get() or decodeFile still posts the
            // notification, only without an image.
            showNotification(this, bundle,bitmap);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Exceptions from the preference write are logged and not rethrown, so a storage failure
        // does not escape the token callback.
        try {
            Logger2.log("DrFirebaseMessagingService","token=" + token);
            if (!StringEmptyUtils.isEmpty(token)) {
                SettingsStore.createPrefs().putString("fireBaseTokenId", token);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("DrFirebaseMessagingService","e=" + e);
        }
    }
}
