package app.view.util;

import android.view.View;

public class ViewUtils {

    /**
     * Gives a new id per call that will not collide with build-time R.id values.
     */
    public static int newViewId() {
        return View.generateViewId();
    }
}
