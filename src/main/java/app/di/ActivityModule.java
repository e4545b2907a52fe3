/*
 * Holds the Activity given at construction and returns it unchanged on request.
 */
package app.di;

import android.app.Activity;

public class ActivityModule {

    public Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }
}
