/*
 * Builds and posts push notifications from a data Bundle. handleMessage requires a body, tags the
 * bundle as push data, wraps it in a PendingIntent for SchemeUriTransferActivity and calls
 * showNotification. showNotification ensures a silent high-importance channel on Android O and
 * later, configures a builder and resolves an optional custom sound through Sound.fromValue.
 * buildNotification then attaches custom collapsed and expanded layouts, picked by whether an
 * image exists and by its aspect ratio, and the result is posted keyed by its timestamp. Static
 * helpers check whether notifications are enabled and whether this process is in the foreground.
 */
package com.ralravo.push;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import app.logging.AppLogger;
import com.ralravo.utils.StringUtils;

import com.ralravo.kt_system.SchemeUriTransferActivity;
import com.ralravo.utils.DeviceUtils;
import com.fz.common.view.utils.DimensionExtKt;
import com.valvato.app.ralravo.R;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Iterator;
import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * 构建并发送推送通知
 */
public class NotificationManager {

    /**
     * Each constant names a raw sound resource; DEFAULT has an empty name, meaning no custom
     * sound.
     */
    public enum Sound {

        CALYPSO("calypso"),
        BLACK("noir"),
        SUSPENSE("suspense"),
        TYPEWRITERS("typewriters"),
        MAYBE("maybe"),
        NEWS_FLASH("news_flash"),
        DEFAULT("");

        /**
         * @param soundName 通知的soundName
         * @return 获取Sound实例
         */
        public static Sound fromValue(String soundName) {

            // Strips any extension after the first dot (unless the dot is leading), then matches
            // either the resource name or the constant name, ignoring case. "noir.mp3" and "black"
            // both give BLACK; null, empty or unknown names give DEFAULT.
            if (StringUtils.isNotEmpty(soundName)) {

                int index = soundName.indexOf(".");
                if (index > 0) soundName = soundName.substring(0, index);
                for (Sound item : Sound.values()) {
                    if (soundName.equalsIgnoreCase(item.name) || soundName.equalsIgnoreCase(item.name())) {
                        return item;
                    }
                }
            }
            return DEFAULT;
        }

        /**
         * Read directly by showNotification to build the resource URI.
         */
        private final String name;

        Sound(String name) {
            this.name = name;
        }
    }

    public String tag = NotificationManager.class.getSimpleName();
    /**
     * showNotification uses this stored context, not its parameter, for the sound URI and the
     * ringtone.
     */
    public Context context;

    public NotificationManager(Context context) {
        this.context = context;
    }

    /**
     * 添加一个push标签 isPushData
     *
     * @param bundle
     */
    public static void markPushData(@NonNull Bundle bundle) {

        // Mutates the caller's bundle; handleMessage calls this before copying the extras into the
        // intent.
        bundle.putBoolean("isPushData", true);
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * app在前台
     */
    public static boolean isAppInForeground(Context context) {

        // Returns false when the keyguard is locked or a system service is unavailable. Returns
        // true only if this process's pid is listed with IMPORTANCE_FOREGROUND.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            if (!keyguardManager.isKeyguardLocked()) {
                if (!PlatformVersion.isAtLeastLollipop()) {
                    // Before Lollipop, the caller blocks for 10 ms before querying processes.
                    SystemClock.sleep(10);
                }

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    final List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                    if (processInfoList != null && processInfoList.size() > 0) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iter = processInfoList.iterator();
                        final int pid = android.os.Process.myPid();
                        while (iter.hasNext()) {
                            ActivityManager.RunningAppProcessInfo proi = iter.next();
                            if (proi == null) continue;
                            if (proi.pid == pid && proi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据notify绑定富文本构建生成最后的notify，模板化不同的notify
     *
     * @param builder 通知的builder参数，最终传到builder里面去
     * @param bitmap  富文本的图片bitmap
     * @return 最终可以发送的notify参数
     */
    public Notification buildNotification(Context context, NotificationCompat.Builder builder,
                                          CharSequence title, CharSequence content, Bitmap bitmap) {

        // Without a bitmap, both sides default to 1 so the ratio test still runs.
        int w = 1;
        if (bitmap != null) w = bitmap.getWidth();
        int h = 1;
        if (bitmap != null) h = bitmap.getHeight();
        // True when the width is at most 1.5 times the height, using integer division. For
        // example, 300x200 gives 300 <= 300, which is true; 400x200 gives false.
        boolean verticalBitmap =  w == h || w <= h * 3 / 2;

        RemoteViews notificationSmallView =
                new RemoteViews(context.getPackageName(), R.layout.notification_small_template);
        notificationSmallView.setTextViewText(R.id.title, title);
        notificationSmallView.setTextViewText(R.id.big_text, content);

        // No bitmap picks the text template, a narrow image picks the right-picture template, and
        // a wide image picks the big-picture template.
        int notificationLayoutId;
        if (bitmap == null) {
            notificationLayoutId = R.layout.notification_bit_text_template;
        } else {
            if (verticalBitmap) {
                notificationLayoutId = R.layout.notification_rigth_bit_picture_template;
            }else {
                notificationLayoutId = R.layout.notification_big_picture_template;
            }
        }
        RemoteViews notificationLayout =
                new RemoteViews(context.getPackageName(), notificationLayoutId);
        if(bitmap!=null){
            notificationSmallView.setImageViewBitmap(R.id.right_icon, bitmap);
            notificationLayout.setImageViewBitmap(R.id.big_picture, bitmap);

        }
        notificationLayout.setTextViewText(R.id.big_text, content);
        notificationLayout.setTextViewText(R.id.title, title);
        // The decorated style makes the system draw its header around the custom views.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        // From Android N, the views are set as custom content. Earlier versions get 16 dp padding
        // (8 dp top and bottom when collapsed), and the expanded view is written onto the built
        // notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            builder.setCustomContentView(notificationSmallView);
            builder.setCustomBigContentView(notificationLayout);
            return builder.build();
        } else {

            int left = DimensionExtKt.dp2px(context,16);
            notificationLayout.setViewPadding(com.google.android.material.R.id.container, left, left, left, left);
            notificationSmallView.setViewPadding(com.google.android.material.R.id.container, left, left / 2, left, left / 2);
            builder.setContent(notificationSmallView);
            Notification notification = builder.build();
            notification.bigContentView = notificationLayout;
            return notification;
        }
    }

    public final void showNotification(Context context, PendingIntent pi, CharSequence title, CharSequence body,
                                       String soundName, String imageType, Bitmap bit) {

        android.app.NotificationManager mNotificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns silently when the notification service is unavailable.
        if(mNotificationManager == null) return;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // This value becomes the channel's user-visible name and description, while the
            // channel id stays fixed.
            String channelId = DeviceUtils.getDefaultNotificationChannelId(context);
            AppLogger.debugFormatted(tag, "Deeplink>>LockFireBaseMessage>>>channel: " + channelId);

            NotificationChannel notificationChannel = new NotificationChannel(
                    "com.ralravo.channel_id", channelId,
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelId);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            // The channel itself is silent; a custom sound is played separately below.
            notificationChannel.setSound(null, null);
            notificationChannel.setImportance(android.app.NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Uses the same fixed channel id as above; setWhen also supplies the notification id used
        // when posting.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.ralravo.channel_id")
                .setSmallIcon(R.mipmap.ic_notify)
                .setContentTitle(title)
                .setContentText(body)
                .setColor(Color.parseColor("#2D2D2D"))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pi)
                .setChannelId("com.ralravo.channel_id")
                .setVibrate(new long[]{0, 500, 1000})
                .setBadgeIconType(0)
                .setPriority(1);

        Sound sound = Sound.fromValue(soundName);
        Uri soundUri = null;
        if (!TextUtils.isEmpty(sound.name)) {
            soundUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + sound.name);
        }
        // On O and later, the sound plays once through Ringtone at post time because the channel
        // has none. Before O, it is attached to the builder, and with no custom sound the builder
        // defaults are used. Lookup or playback failures are caught, and posting continues.
        if (soundUri != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            try {
                Ringtone notificationSound =
                        RingtoneManager.getRingtone(this.context, soundUri); //获取系统通知sound实例
                notificationSound.play(); //直接播放声音
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (soundUri != null) {
            builder.setSound(soundUri);
        } else { //默认
            builder.setDefaults(7);
        }

        Notification it = buildNotification(context, builder, title, body, bit);
        if (it == null) {
            if (bit != null) {
                builder.setLargeIcon(bit).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bit).bigLargeIcon(null));
            } else {
                builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(body));
            }
            it = builder.build();
        }
        // The id is the timestamp cast to int, so two posts in the same millisecond share an id
        // and the later one replaces the earlier.
        mNotificationManager.notify((int) it.when, it);
    }

    public void handleMessage(Bundle data, Bitmap bit) {

        // An empty or missing body shows nothing; title may be null.
        String body = data.getString("body");
        String title = data.getString("title");

        AppLogger.debugFormatted(tag, "Deeplink>>LockFireBaseMessage>>>Message Notification Body: " + body);

        if (StringUtils.isNotEmpty(body)) {

            try {
                Intent intent = new Intent();
                String sound = data.getString("sound");
                String imageType = data.getString("image_type", "1");
                //发送此通知栏消息的时候打上isPushData的标签
                NotificationManager.markPushData(data);
                // The extras are copied after marking, so isPushData reaches the launched
                // activity.
                intent.putExtras(data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, SchemeUriTransferActivity.class);
                // The requestCode is the current millis cast to int, so each post gets its own
                // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras if one matches.
                int requestCode = (int) System.currentTimeMillis(), flags;
                // Android S and later require an explicit mutability flag, so FLAG_IMMUTABLE is
                // added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                } else {
                    flags = PendingIntent.FLAG_UPDATE_CURRENT;
                }
                PendingIntent pi = PendingIntent.getActivity(context, requestCode, intent, flags);
                showNotification(context, pi, title, body, sound, imageType, bit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
