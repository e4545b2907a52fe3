/*
 * Receives Huawei Mobile Services pushes and turns each into a notification, following the same
 * steps as the Firebase service. onMessageReceived fills a Bundle in a fixed order: first message
 * metadata from addMessageFields, then the JSON data string parsed as a string map, then
 * notification fields from addNotificationFields, and last receiverTime. It then loads the
 * bundle's image URL and hands the bundle, with or without the bitmap, to
 * PushUtils.handleReceived. Token refreshes are saved in settings through reportToken, while the
 * sent-message and send-error callbacks only log.
 */
package com.ralravo.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.image2.ImageLoader;
import app.image2.ImageRequest;
import app.image2.RequestListener;
import app.logging.AppLogger;
import app.push.PushHandler;
import app.push.PushUtils;
import app.settings.SettingsStore;

import com.fz.common.utils.ConvertUtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;

import java.util.Map;

import com.ralravo.utils.StringUtils;

public final class HuaWeiPushService extends HmsMessageService implements PushHandler {
    @Override
    public void onPushReceived(Context context, Bundle bundle, Bitmap bitmap) {
        PushUtils.showNotification(this, context, bundle, bitmap);
    }

    /**
     * Adds each notification attribute through putField, so the PushUtils rule decides what is
     * written. Because this runs after the data map is copied, these keys are written last. A null
     * notification adds nothing.
     */
    public final void addNotificationFields(RemoteMessage.Notification notification, Bundle bundle) {
        if (notification != null) {
            putField(bundle, "title", notification.getTitle());
            putField(bundle, "body", notification.getBody());
            Uri imageUrl = notification.getImageUrl();
            String image = "";
            putField(bundle, "image", imageUrl != null ? imageUrl.toString() : image);
            String icon = notification.getIcon();
            if (icon == null) {
                icon = "";
            }
            putField(bundle, "icon", icon);
            putField(bundle, "sound", notification.getSound());
            Uri uri = notification.getLink();
            String link = "";
            putField(bundle, "link", uri != null ? uri.toString() : link);
            putField(bundle, "color", notification.getColor());
            try {
                // the click target is carried as the data of the notification's intent uri
                Intent intent = Intent.parseUri(notification.getIntentUri(), Intent.URI_INTENT_SCHEME);
                // When the intent has no data, the resulting exception is caught like a parse
                // failure. clickAction and url then stay unset, and channelId and notifyId are
                // still added.
                String clickAction = intent.getData().toString();
                putField(bundle, "clickAction", clickAction);
                // The same target is written under both clickAction and url.
                putField(bundle, "url", clickAction);
            } catch (Exception e) {
                e.printStackTrace();
            }
            putField(bundle, "channelId", notification.getChannelId());
            // The numeric notify id is converted to a string so it can go through putField.
            putField(bundle, "notifyId",
                    ConvertUtilsKt.toStringValue(notification.getNotifyId()));
        }
    }

    /**
     * Copies message metadata, converting the numeric sentTime and ttl to strings so every value
     * written here is a string. It runs first in onMessageReceived, so data keys with these names
     * later replace these entries.
     */
    public final void addMessageFields(RemoteMessage message, Bundle bundle) {
        putField(bundle, "messageId", message.getMessageId());
        putField(bundle, "from", message.getFrom());
        putField(bundle, "to", message.getTo());
        putField(bundle, "sentTime", ConvertUtilsKt.toStringValue(message.getSentTime()));
        putField(bundle, "ttl", ConvertUtilsKt.toStringValue(message.getTtl()));
        putField(bundle, "messageType", message.getMessageType());
    }

    /**
     * Single path for conditional writes, delegating to PushUtils.putIfNotEmpty with this service.
     * Data-map entries copied with putString do not pass through it.
     */
    public void putField(Bundle bundle, String key, String value) {
        PushUtils.putIfNotEmpty(this, bundle, key, value);
    }

    /**
     * Persists a non-empty token under huaWeiPushTokenId. Apart from logging, the settings write
     * is its only effect.
     */
    public final void reportToken(String token) {
        AppLogger.infoFormatted("PushDemoLog",
                "HMS  sending token to server. token:" + token);
        AppLogger.debug("onNewToken>>>: " + token);
        AppLogger.debug("RefreshedToken: " + token);
        if (StringUtils.isNotEmpty(token)) {
            SettingsStore.createPrefs().putString("huaWeiPushTokenId", token);
        }
    }

    /**
     * Passes this service as handler to PushUtils.handleReceived, with the bitmap before the
     * bundle.
     */
    public void showNotification(Context context, Bitmap bitmap, Bundle bundle) {
        PushUtils.handleReceived(this, context, bitmap, bundle);

    }

    /**
     * Uses the service itself as the Context. The bitmap is null when no image was loaded.
     */
    public void showNotificationWithImage(Bitmap bitmap, Bundle bundle) {
        showNotification(this, bitmap, bundle);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppLogger.infoFormatted("PushDemoLog", "HMS  onMessageReceived is called");
        // A null message is logged and produces no notification.
        if (message == null) {
            AppLogger.errorFormatted("PushDemoLog", "HMS  Received message entity is null!");
            return;
        }
        // Getting data
        String messageData = message.getData();
        AppLogger.infoFormatted("PushDemoLog",
                "HMS  onMessageReceived >>>messageData:" + messageData);
        Bundle bundle = new Bundle();
        addMessageFields(message, bundle);
        // The data is parsed as a String-to-String map. If Gson cannot read it, the exception is
        // caught and the notification still goes out with the metadata and notification fields.
        if (!TextUtils.isEmpty(messageData)) {
            try {
                Map<String, String> map = new Gson().fromJson(messageData,
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                // fromJson returns null for a literal null document, hence the check before
                // iterating.
                if (map != null && map.size() > 0) {
                    for (String s : map.keySet()) {
                        bundle.putString(s, map.get(s));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Notification fields come after the data keys, the reverse of the Firebase service, where
        // data values take precedence.
        addNotificationFields(message.getNotification(), bundle);
        long receiverTime = System.currentTimeMillis();
        // Stamped last, so it replaces any earlier receiverTime entry.
        bundle.putLong("receiverTime", receiverTime);

        // load notification image
        String url = bundle.getString("image", "");
        ImageRequest request =
                new ImageRequest.Builder()
                        .setContext(this)
                        .setImageUrl(url)
                        .setShowBitmap(true)
                        .setLoaderListener(
                                new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(Bitmap resource,
                                                                   int originalWidth,
                                                                   int originalHeight) {
                                        // Shows the notification with the loaded bitmap.
                                        showNotificationWithImage(resource, bundle);

                                        return true;
                                    }

                                    @Override
                                    public boolean onException(Exception ex) {
                                        // A failed load still posts the notification, only without
                                        // a picture.
                                        showNotificationWithImage(null, bundle);
                                        return true;
                                    }

                                    @Override
                                    public void onRequest(@NonNull ImageRequest<Bitmap> request) {
                                    }
                                })
                        .build();

        ImageLoader.getInstance().fetch(request);
    }


    @Override
    public void onMessageSent(String msgId) {
        // Only logs the message id.
        AppLogger.infoFormatted("PushDemoLog", "HMS onMessageSent called, Message id:" + msgId);
    }

    @Override
    public void onNewToken(String token) {
        AppLogger.infoFormatted("PushDemoLog", "HMS  refresh token:" + token);

        // Empty tokens are filtered here before reportToken, which checks again before saving.
        if (!TextUtils.isEmpty(token)) {
            reportToken(token);
        }
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        // Reads the error code by casting the exception to SendException.
        AppLogger.infoFormatted("PushDemoLog",
                "HMS onSendError called, message id:" + msgId + ", ErrCode:"
                        + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
    }
}
