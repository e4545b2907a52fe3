/*
 * A static list, guarded by the class lock, holds activities in the order they were added. Lookups
 * skip activities that are finishing, and exitApp finishes every one.
 */
package com.ralravo.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 记录已创建未销毁的 Activity，最后创建的在栈顶
 */
public final class ActivityStack {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void addActivity(Activity activity) {
        // Removing first means an activity added twice moves to the top instead of appearing
        // twice.
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    @Nullable
    public static synchronized Activity getTopActivity() {
        // Walks from the newest entry, so the latest activity that is not finishing is returned.
        // If none is left, the result is null.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static synchronized boolean isActivityOpen(Class<? extends Activity> cls) {
        for (Activity activity : ACTIVITIES) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open activity. */
    public static void exitApp() {
        List<Activity> copy;
        // The list is copied and cleared under the lock, and then finish() runs on the copy
        // outside the lock. A later removeActivity call therefore finds nothing and cannot disturb
        // the loop.
        synchronized (ActivityStack.class) {
            copy = new ArrayList<>(ACTIVITIES);
            ACTIVITIES.clear();
        }
        for (Activity activity : copy) {
            activity.finish();
        }
    }
}
