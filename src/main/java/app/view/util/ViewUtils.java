package app.view.util;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Gives a new id per call that will not collide with build-time R.id values.
     */
    public static int newViewId() {
        return View.generateViewId();
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** dp in pixels by the display of the target's context (a context, view or fragment). */
    public static int dp(Object target, int dp) {
        return com.fz.common.view.utils.ViewUtils.dp(target, dp);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) view.setText(text);
    }
}
