package com.im.sdk;

import com.im.sdk.log.LogUtil;

/**
 * Logs the SDK's socket traffic (socket id, what was sent, what came back) when logging is on.
 */
public final class NetWorkLogHelper {
    private static final NetWorkLogHelper INSTANCE = new NetWorkLogHelper();

    public static NetWorkLogHelper instance() {
        return INSTANCE;
    }

    public void logSocket(String socketId, Object sent, String received) {
        LogUtil.d("NetWorkLog", "socket " + socketId + " sent: " + sent + " received: " + received);
    }
}
