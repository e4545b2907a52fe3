package common.app.util;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.ralravo.utils.ActivityNavigator;

/**
 * Starting screens with a transition from the tapped view.
 */
public class TransitionUtils extends ActivityNavigator {

    /**
     * Starts the intent for a result, with the tapped view shared into the new screen under the
     * transition name that the string resource gives.
     */
    public static void startActivityForResult(Fragment fragment, Intent intent, View view, int transitionNameRes,
                                              int requestCode) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (view == null) {
            fragment.startActivityForResult(intent, requestCode);
            return;
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                fragment.getActivity(), view, fragment.getString(transitionNameRes));
        fragment.startActivityForResult(intent, requestCode, options.toBundle());
    }
}
