/*
 * Drives a SwipeBackLayout for one activity. installHelper creates the layout, and onPostCreate
 * then moves the content into it, so installHelper must run first or onPostCreate hits a null
 * layout. findViewOrFallback gives null until installHelper has run.
 */
package com.ralravo.view.activity.base.swipeback;

import android.app.Activity;
import android.view.View;

/**
 * 滑动返回帮助类: once the activity's content is set, puts it into a {@link SwipeBackLayout}.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout layout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void installHelper() {
        layout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        layout.attachToActivity(activity);
    }

    public View findViewOrFallback(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public SwipeBackLayout getLayout() {
        return layout;
    }
}
