package app.core.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralravo.utils.ActivityNavigator;

/**
 * Starting screens, under the name these callers use.
 */
public class ActivityUtils extends ActivityNavigator {

    public static void startActivity(Activity activity, Intent intent, View view) {
        startActivity(activity, intent, view, 0);
    }
}
