/* Stand-in for the AppsFlyer SDK, an attribution and tracking service that is not rebuilt here. */
package com.appsflyer.share;

import android.content.Context;

public final class ShareInviteHelper {
    private ShareInviteHelper() {
    }

    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator();
    }
}
