/*
 * Starts screens in two ways. The Class-based methods all end in one startActivity, which builds
 * the intent with its extras. The Activity/Intent overload starts an intent the caller has already
 * built, with a scale-up animation from the tapped view and, when asked, for a result.
 */
package com.ralravo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts a screen with its extras, from an activity or any other context.
 */
public class ActivityNavigator {

    protected ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        // A null context is skipped without an error.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A context that is not an activity cannot start a screen unless a new task is asked for.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void navigate(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void openActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    /**
     * Starts the intent growing out of the tapped view; a request code above 0 asks for a result.
     */
    public static void startActivity(Activity activity, Intent intent, View view, int requestCode) {
        if (activity == null) {
            return;
        }
        // The scale-up starts from the view's own bounds, from 0,0 to its width and height. With
        // no view, the options are null and the default animation plays.
        Bundle options = view == null ? null : ActivityOptionsCompat.makeScaleUpAnimation(
                view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        // A caller that needs onActivityResult must pass a positive code, because 0 starts the
        // screen without asking for a result.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode, options);
        } else {
            activity.startActivity(intent, options);
        }
    }
}
