/*
 * Turns a push broadcast into a notification. The JSON payload in the intent's
 * com.avos.avoscloud.Data extra is copied field by field into a Bundle. The image named by its
 * image field is then downloaded and decoded in an Rx callable, and on success NotificationUtils
 * shows the message with that bitmap. Any JSON error, including a missing alert, stops the work
 * before a notification and is only logged.
 */
package com.ralravo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import app.base.rx.callback.ResultCallback;
import app.util.Logger;
import com.ralravo.utils.BitmapUtils;
import com.ralravo.utils.RxUtils;
import com.ralravo.utils.ScreenUtils;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class CustomAVBroadcastReceiver extends BroadcastReceiver {

    public NotificationUtils notificationUtils;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger.debug("CustomAVBroadcastReceiver>>>Get Broadcat");
        if (intent == null) {
            return;
        }
        try {
            // A missing extra makes the JSONObject constructor fail, and the outer catch logs it.
            JSONObject json = new JSONObject(intent.getStringExtra("com.avos.avoscloud.Data"));
            Logger.debug(  "CustomAVBroadcastReceiver>>>Data:" + json);

            final Bundle bundle = new Bundle();

            String title = json.optString("title");
            // alert is the one required field: getString throws when it is absent, while optString
            // returns a default value for the other fields.
            String message = json.getString("alert");
            String url = json.optString("url");
            String af = json.optString("af");
            String messageId = json.optString("message_id");

            bundle.putString("title", json.optString("title"));
            bundle.putString("body", json.getString("alert"));
            bundle.putString("url", url);
            bundle.putString("message_id", messageId);
            // af is stored as text; if it holds a JSON object, optString gives that object's JSON
            // text, and its pid and c fields are also copied separately below.
            bundle.putString("af", af);
            bundle.putString("image_type", json.optString("image_type"));
            bundle.putString("image", json.optString("image"));
            bundle.putString("sound", json.optString("sound"));
            bundle.putString("push_id", json.optString("push_id"));  // 推送id
            bundle.putString("push_time", json.optString("push_time"));  // 推送时间
            // 推送来源信息
            JSONObject afJson = json.optJSONObject("af");
            // An empty object lets the pid and c lookups below still run when af is absent or is
            // not an object.
            if (afJson == null) {
                afJson = new JSONObject();
            }
            bundle.putString("pid", afJson.optString("pid"));  // media source
            bundle.putString("c", afJson.optString("c"));  // campaign name
            bundle.putLong("receiverTime", System.currentTimeMillis());  // receiver time

            notificationUtils = new NotificationUtils(context);

            final String imageUrl = bundle.getString("image");
            Logger.debug("CustomAVBroadcastReceiver", "image=" + imageUrl);
            RxUtils.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    Bitmap bitmap = null;
                    try {
                        // submit() starts the download, and get() blocks until Glide has the
                        // downloaded file, so this call waits on the network.
                        Future futureTarget =
                                Glide.with(context)
                                        .downloadOnly()
                                        .load(imageUrl)
                                        .submit();
                        Logger.debug("CustomAVBroadcastReceiver", "futureTarget=" + ((File) futureTarget.get()).getAbsolutePath());
                        File file = (File) futureTarget.get();
                        Logger.debug("CustomAVBroadcastReceiver", "file=" + file);
                        // Decodes the file, passing the screen width and 800 as size arguments;
                        // any failure in the download or the decode is caught below and leaves
                        // bitmap null.
                        bitmap = BitmapUtils.decodeFile((file.getAbsolutePath()), ScreenUtils.getScreenWidth() , 800, false);
                        Logger.debug("CustomAVBroadcastReceiver", "call bitmap=" + bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
            })
                    .compose(RxUtils.<Bitmap>schedulerTransformer())
                    .compose(RxUtils.<Bitmap>resultTransformer())
                    .subscribe(RxUtils.toObserver(new ResultCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            Logger.debug("CustomAVBroadcastReceiver", "onSuccess bitmap=" + bitmap);
                            // The bundle built above is captured here, so the notification carries
                            // the fields of this broadcast.
                            notificationUtils.showPushMessage(bundle, bitmap);
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    }));
        } catch (Exception e) {
            Logger.error( "CustomAVBroadcastReceiver",  "CustomAVBroadcastReceiver>>>Push message json exception: " + e.getMessage());
        }
    }

}
