package com.im.sdk.utils;

import android.content.Context;

import com.ralravo.utils.NetworkUtils;

/**
 * The network checks under the name these callers use.
 */
public class NetworkUtil extends NetworkUtils {

    public static boolean isConnected(Context context) {
        return getNetworkType(context) != com.ralravo.enums.NetworkType.NETWORK_NO;
    }
}
