package utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralravo.enums.NetworkType;
import com.ralravo.utils.NetworkUtils;

/**
 * Network checks for screens, and whether a fragment is showing.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Whether requests can go out now: a network is connected. */
    public static boolean canRequest() {
        return NetworkUtils.isConnected();
    }

    public static boolean checkNetwork(Context context, boolean showToast) {
        return NetworkUtils.isConnected(showToast);
    }

    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        return NetworkUtils.isConnected(showToast);
    }

    public static NetworkType getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    public static boolean isVisibleToUser(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint();
    }
}
