/* Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here. There is no deferred app link here: the handler is answered with null. */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {
    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        if (handler != null) {
            handler.onDeferredAppLinkDataFetched(null);
        }
    }

    public Uri getTargetUri() {
        return null;
    }

    public String getPromotionCode() {
        return null;
    }

    public Bundle getArgumentBundle() {
        return null;
    }

    public Bundle getRefererData() {
        return null;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
