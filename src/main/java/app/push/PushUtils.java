/*
 * Static helpers for incoming pushes. handleReceived first passes the bundle and bitmap to the
 * PushHandler, then reports the display to the server through PushManager2, using the bundle's c,
 * pid, push_id, push_time and receiverTime values. showNotification hands the data to a new
 * NotificationManager on each call. putIfNotEmpty writes a string only when both the key and the
 * value are non-empty. None of these methods uses its pushHandler argument except handleReceived.
 */
package app.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralravo.push.NotificationManager;

public final class PushUtils {
	
	public static void putIfNotEmpty(PushHandler pushHandler, final Bundle bundle, final String key, final String value) {
		if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
			// A null or empty key or value leaves the bundle unchanged.
			bundle.putString(key, value);
		}
	}
	
	public static void showNotification(final PushHandler pushHandler, final Context context,
	                                    @NonNull Bundle data,
	                                    Bitmap bitmap) {
		NotificationManager manager = new NotificationManager(context);
		manager.handleMessage(data, bitmap);
	}
	
	/** Called when Push is received */
	public static void handleReceived(final PushHandler pushHandler, final Context context, Bitmap bitmap, @NonNull final Bundle bundle) {
		pushHandler.onPushReceived(context, bundle, bitmap);
		
		// Report the display of the push to the server
		final String campaign = bundle.getString("c");
		final String mediaSource = bundle.getString("pid");
		final String pushId = bundle.getString("push_id");
		final String pushTime = bundle.getString("push_time");
		// Bundle.getLong returns the current time when receiverTime is absent or not stored as a
		// long.
		long displayStartTime = bundle.getLong("receiverTime", System.currentTimeMillis());
		// When push_id is missing, reportDisplay returns without sending anything.
		PushManager2.getInstance().reportDisplay(displayStartTime, mediaSource, campaign, pushId, pushTime);
	}
}
