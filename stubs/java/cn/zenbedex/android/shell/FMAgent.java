/* Stand-in for the device-fingerprint agent (cn.zenbedex.android.shell), a fraud-tracking service that is not rebuilt here: its "black box" is one random id for this install. */
package cn.zenbedex.android.shell;

import android.content.Context;

import cn.zenbedex.android.shell.inter.FMCallback;

import java.util.Map;
import java.util.UUID;

public final class FMAgent {
    public static final String OPTION_PARTNER_CODE = "partner";
    public static final String OPTION_DOMAIN = "domain";
    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "product";
    private static String blackBox;

    private FMAgent() {
    }

    private static synchronized String blackBox() {
        if (blackBox == null) {
            blackBox = UUID.randomUUID().toString();
        }
        return blackBox;
    }

    public static void initWithOptions(Context context, String env, Map<String, ?> options) {
        blackBox();
    }

    public static void initWithCallback2(Context context, String url, Map<String, ?> options, FMCallback callback) {
        if (callback != null) {
            callback.onEvent(blackBox());
        }
    }

    public static String onEvent(Context context) {
        return blackBox();
    }
}
