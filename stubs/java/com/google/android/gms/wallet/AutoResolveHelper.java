/*
 * Stand-in for Google Pay (play-services-wallet), a payment service that is not rebuilt here: no payment sheet opens and nothing is ever paid through it.
 * A payment task always fails here, so the activity gets RESULT_ERROR (1) for its request code.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_STATUS, CommonStatusCodes.API_NOT_CONNECTED);
            try {
                PendingIntent pending = activity.createPendingResult(requestCode, data,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                if (pending != null) {
                    pending.send(activity, RESULT_ERROR, data);
                    return;
                }
                // a host without an activity manager (Robolectric) makes no pending result: hand it back directly
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        result.invoke(activity, requestCode, RESULT_ERROR, data);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (PendingIntent.CanceledException | ReflectiveOperationException ignored) {
                // the activity is gone: nobody waits for the result
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS, CommonStatusCodes.ERROR));
    }
}
