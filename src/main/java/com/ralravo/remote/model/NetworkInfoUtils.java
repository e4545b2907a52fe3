package com.ralravo.remote.model;

import android.app.Activity;

import com.ralravo.enums.NetworkType;
import com.ralravo.utils.NetworkUtils;

/**
 * The network the device is on, read when the main screen starts.
 */
public class NetworkInfoUtils {
    private static final NetworkInfoUtils INSTANCE = new NetworkInfoUtils();
    private NetworkType networkType;

    public static NetworkInfoUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        networkType = NetworkUtils.getNetworkType(activity);
    }
}
