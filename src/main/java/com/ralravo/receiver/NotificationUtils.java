/*
 * Builds and posts push notifications and checks notification permission. showPushMessage reads
 * the push bundle (body, title, url, sound, image_type, c, pid) and points an intent at
 * NotificationActivity when the app is in the foreground or at SplashActivity otherwise. It then
 * adds a campaign link from buildBranchLink and wraps the intent in a PendingIntent.
 * notifyWithDefaultChannel hands that to notifyWithChannel, which creates the channel, picks the
 * sound through Sound.fromValue, fills custom views through setCustomViews and posts the result.
 * The instance keeps the context given at construction, and showPushMessage and the sound lookup
 * use that one even when another context is passed in.
 */
package com.ralravo.receiver;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.ralravo.kt_system.SplashActivity;
import com.valvato.app.ralravo.R;
import com.google.android.gms.common.util.PlatformVersion;
import com.growingio.android.sdk.autoburry.VdsAgent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.StringUtils;
import app.core.util.StringEmptyUtils;
import app.common.log.Logger2;

import tracking.BranchSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class NotificationUtils {
    private static final String TAG = "NotificationUtils";
    /**
     * Held for the instance's lifetime; areNotificationsEnabled(), showPushMessage, and the sound
     * URI and ringtone in notifyWithChannel all read it.
     */
    public Context context;
    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static NotificationUtils from(Context context) {
        return new NotificationUtils(context);
    }

    public boolean areNotificationsEnabled() {
        return areNotificationsEnabled(context);
    }

    /**
     * Each constant maps to a raw sound resource by its name; DEFAULT has an empty name, which
     * notifyWithChannel treats as the system notification tone.
     */
    public enum Sound{
        CALYPSO("calypso"),
        BLACK("noir"),
        SUSPENSE("suspense"),
        TYPEWRITERS("typewriters"),
        MAYBE("maybe"),
        NEWS_FLASH("news_flash"),
        DEFAULT("");

        private final String name;

        Sound(String name) {
            this.name = name;
        }

        /**
         * Null or empty input gives null. The part before the first dot is kept when that dot is
         * not at the start, so "noir.mp3" becomes "noir" and matches BLACK. The constant's own
         * name also matches, ignoring case, so "black" gives BLACK too and "default" gives
         * DEFAULT. Anything unmatched gives null.
         */
        public static Sound fromValue(String value){
            if(StringEmptyUtils.isEmpty(value)){
                return null;
            }
            int pos = value.indexOf(".");
            if(pos > 0){
                value = value.substring(0, pos);
            }
            for (Sound s  : values()){
                if(value.equalsIgnoreCase(s.name) || value.equalsIgnoreCase(s.name())){
                    return s;
                }
            }
            return null;
        }
    }


    public static void openNotificationSettings(Context context) {
        final Intent intent = new Intent();
        final int version = Build.VERSION.SDK_INT;
        // From Android 8.0 the system notification page takes the package through
        // EXTRA_APP_PACKAGE.
        if (version >= Build.VERSION_CODES.O) { //8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
            // Between 5.0 and 7.1 the same action is used, with the package and uid passed as the
            // "app_package" and "app_uid" extras.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // 5.0以下跳转到应用详情页面
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets this start from a context that is not an activity, such as an application
        // or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface PermissionCallback {
        void onEnabled();
    }

    /**
     * Reports at once when notifications are already allowed; otherwise opens the system page
     * where the user allows them.
     */
    public static void openNotificationSetting(Context context, PermissionCallback callback) {
        // The callback is optional and is not called when the settings page is opened instead; the
        // caller gets no report of what the user chose there.
        if (areNotificationsEnabled(context)) {
            if (callback != null) {
                callback.onEnabled();
            }
            return;
        }
        openNotificationSettings(context);
    }

    public static boolean areNotificationsEnabled(Context context) {
        // On KitKat and newer, the answer comes straight from NotificationManagerCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            boolean result = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    Class<?> appOpsClass = null;
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                    int value = (int) opPostNotificationValue.get(Integer.class);
                    result = ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * True only when the screen is not locked and the running process whose pid equals this
     * process's pid is marked IMPORTANCE_FOREGROUND. A locked screen, a missing system service or
     * an empty process list all give false.
     */
    public static boolean isAppInForeground(Context context) {
        KeyguardManager keyguardManager=(KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        if(keyguardManager!=null && !keyguardManager.isKeyguardLocked()){
            if (!PlatformVersion.isAtLeastLollipop()) {
                SystemClock.sleep(10);
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(activityManager != null){
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                if(appProcesses != null && appProcesses.size() > 0){
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
                    final int pid = Process.myPid();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                        if (appProcess != null) {
                            if (appProcess.pid == pid && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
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
     * Trims non-empty values and appends both as given after the fixed base link, with no
     * encoding; a null value is appended as the text "null". For example, pid " fb " and campaign
     * "sale" end the link with "&~channel=fb&~campaign=sale".
     */
    public final String buildBranchLink(String pid, String campaign){
        if(StringUtils.isNotEmpty(pid)){
            pid = pid.trim();
        }
        if(StringUtils.isNotEmpty(campaign)){
            campaign = campaign.trim();
        }
        StringBuffer sb = new StringBuffer("http://shop.example?~feature=push");
        sb.append("&~channel=").append(pid)
            .append("&~campaign=").append(campaign);
        return sb.toString();
    }

    public final void setCustomViews(Context context, NotificationCompat.Builder builder, CharSequence title, CharSequence content, Bitmap b, boolean isBigLogoStyle){
        if(context == null || builder == null){
            return;
        }
        // The collapsed view always uses the collapsed layout; its right-hand logo shows the
        // bitmap when there is one and is hidden otherwise.
        int mShortResId = R.layout.customer_notification_collapsed_layout;
        RemoteViews customerShortView = new RemoteViews(context.getPackageName(), R.layout.customer_notification_collapsed_layout);
        customerShortView.setTextViewText(R.id.tv_notify_title, title);
        customerShortView.setTextViewText(R.id.tv_notify_desc, content);
        if(b != null){
            customerShortView.setImageViewBitmap(R.id.iv_right_logo, b);
            customerShortView.setViewVisibility(R.id.iv_right_logo, View.VISIBLE);
        }else {
            customerShortView.setViewVisibility(R.id.iv_right_logo, View.GONE);
        }
        builder.setCustomContentView(customerShortView);

        // The expanded view reuses the collapsed layout in big-logo style and uses
        // customer_notification_layout otherwise.
        int mLargeResId = isBigLogoStyle? mShortResId : R.layout.customer_notification_layout;
        RemoteViews customerLargeView = new RemoteViews(context.getPackageName(), mLargeResId);
        customerLargeView.setTextViewText(R.id.tv_notify_title, title);
        customerLargeView.setTextViewText(R.id.tv_notify_desc, content);
        if(b != null){
            customerLargeView.setImageViewBitmap(R.id.iv_right_logo, b);
            customerLargeView.setViewVisibility(R.id.iv_right_logo, View.VISIBLE);
        }else {
            customerLargeView.setViewVisibility(R.id.iv_right_logo, View.GONE);
        }

        // Big-logo style needs an iv_big_logo view in the collapsed layout, since that is the
        // layout in use here; notifyWithChannel asks for this style only when a bitmap is present.
        if(isBigLogoStyle){
            customerLargeView.setViewVisibility(R.id.iv_big_logo, View.VISIBLE);
            customerLargeView.setImageViewBitmap(R.id.iv_big_logo, b);
        }
        builder.setCustomBigContentView(customerLargeView);
    }

    public final void notifyWithDefaultChannel(Context context, PendingIntent pendingIntent, String title, String content, String soundName, String imgType, Bitmap b) {
        String channelId = PlaceholderDrawableFactory.getChannelId(context);
        notifyWithChannel(context, channelId, pendingIntent, title, content, soundName, imgType, b);
    }


    public final void notifyWithChannel(Context context, String channelId, PendingIntent pendingIntent, CharSequence title, CharSequence content, String soundName, String imgType, Bitmap b) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.O) {//8.0及以上
            // Calling createNotificationChannel with an id that already exists does not add a
            // second channel; the channel's name and description are both the channel id.
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelId);//描述
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            // The channel stays silent; on 8.0 and up, the chosen sound is played further down
            // through a Ringtone at the moment of posting.
            channel.setSound(null, null);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);//重要度
            notificationManager.createNotificationChannel(channel);
        }


        //设置NotificationChannelId
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.ic_notify);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        builder.setChannelId(channelId);
        // Pattern: wait 0 ms, vibrate 500 ms, pause 1000 ms.
        builder.setVibrate(new long[]{0, 500, 1000});//震动
        // 0 is BADGE_ICON_NONE and priority 1 is PRIORITY_HIGH; the priority matters before 8.0,
        // where there are no channels.
        builder.setBadgeIconType(0);
        builder.setPriority(1);

        // An empty or unknown sound name gives null, and the notification then skips the sound
        // step entirely.
        final Sound sound = Sound.fromValue(soundName);
        if(sound != null){
            Uri soundFileUri ;
            // DEFAULT uses the user's notification ringtone; any other sound uses its raw
            // resource, so BLACK gives an android.resource URI ending in "/raw/noir".
            if(TextUtils.isEmpty(sound.name)){
                soundFileUri = RingtoneManager.getActualDefaultRingtoneUri(context,RingtoneManager.TYPE_NOTIFICATION);
            }else {
                soundFileUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + sound.name);
            }
            if(version >= Build.VERSION_CODES.O){//8.0及以上直接播放铃声
                Ringtone r = RingtoneManager.getRingtone(this.context, soundFileUri);
                r.play();
            }else {
                Logger2.log(TAG, "声音类型为=" + sound);
                // Before 8.0 a named sound is set on the builder, while DEFAULT uses
                // setDefaults(7), which combines sound, vibration and lights (1 + 2 + 4).
                if(sound.compareTo(Sound.DEFAULT) != 0){//非默认声音
                    builder.setSound(soundFileUri);
                }else {
                    builder.setDefaults(7);
                }
            }
        }
        // Without a bitmap there is no large icon and no big-logo style; with one, big-logo style
        // is used only when imgType is "1".
        if(b == null){
            setCustomViews(context, builder, title, content, null, false);
        }else {
            setCustomViews(context, builder, title, content, b, "1".equals(imgType));
            builder.setLargeIcon(b);
        }

        Notification notification = builder.build();
        // The id is the post time in milliseconds cut to an int, so each notification gets its own
        // id and does not replace an earlier one; two posted in the same millisecond would share
        // an id, and the later one would replace the earlier.
        int id = (int) notification.when;
        notificationManager.notify(id, notification);
        VdsAgent.onNotify(notificationManager, id, notification);
    }


    public void showPushMessage(Bundle bundle, Bitmap b){
        String body = bundle.getString("body");
        String title = bundle.getString("title");
        Logger2.log(TAG, "LockFireBaseMessage>>>Message Notification Body: " + body);
        // No body means no notification; a missing title is passed on as null.
        if (StringEmptyUtils.isEmpty(body)) {
            return;
        }
        // A failure anywhere from here to posting is caught below and printed, and the push is
        // dropped without a notification.
        try {
            final Intent intent = new Intent();
            final String dataUrl = bundle.getString("url");
            // The url becomes the intent's data, which NotificationActivity passes to
            // ShareLinkHelper.
            if(!StringEmptyUtils.isEmpty(dataUrl)){
                intent.setData(Uri.parse(dataUrl));
            }
            String sound = bundle.getString("sound");
            // image_type defaults to "1", so a push with an image uses big-logo style unless it
            // says otherwise.
            String imgType = bundle.getString("image_type", "1");
            Logger2.log(TAG, "bundle=" + bundle.toString());

            // Every bundle entry is copied onto the intent, so the launched activity sees the full
            // push payload.
            intent.putExtras(bundle);
            Logger2.log(TAG, "App是否存活  isRunActivity="+isAppInForeground(context));
            // Both targets get from_push = true; only the target activity differs.
            if(isAppInForeground(context)){//app 在前台
                intent.setClass(context, NotificationActivity.class);
                intent.putExtra("from_push", true);
            }else {//app 不在前台
                intent.setClass(context, SplashActivity.class);
                intent.putExtra("from_push", true);
            }

            // The "c" value becomes the campaign and "pid" the channel, because buildBranchLink
            // takes pid first, then campaign.
            String linkType = bundle.getString("c");
            String channel = bundle.getString("pid");

            intent.putExtra("branch",buildBranchLink(channel, linkType));
            intent.putExtra("branch_force_new_session",true);

            // The push is reported with the same channel and campaign that went into the link.
            BranchSession.getInstance().trackPush(false, channel, linkType);
            final int requestCode = (int) System.currentTimeMillis();
            VdsAgent.onPendingIntentGetActivityShortBefore(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // A time-based request code with FLAG_UPDATE_CURRENT: each push gets its own
            // PendingIntent, so its extras are kept apart from later pushes.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            VdsAgent.onPendingIntentGetActivityShortAfter(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
            // Posting uses this instance's context, the same one that built the PendingIntent.
            notifyWithDefaultChannel(context, pendingIntent, title, body, sound, imgType, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
