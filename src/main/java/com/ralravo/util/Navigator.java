/*
 * Builds an explicit intent for the activity class, copies in the extras if there are any, and
 * starts it from the given context.
 */
package com.ralravo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Description: 打开页面并带上参数
 */
public final class Navigator {
    private Navigator() {
    }

    public static void startActivity(Context context, Class<? extends Activity> cls, Bundle data) {
        Intent intent = new Intent(context, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        // A context that is not an activity has no task of its own, and the platform refuses to
        // start an activity from it unless a new task is asked for.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
