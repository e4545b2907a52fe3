/* Stand-in for the Branch SDK, a deep-link and attribution service that is not rebuilt here. A session has no referring link here: it is answered with empty parameters. */
package io.branch.referral;

import android.app.Activity;

import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    public static Branch getInstance() {
        return INSTANCE;
    }

    public boolean reInitSession(Activity activity, BranchReferralInitListener callback) {
        if (callback != null) {
            callback.onInitFinished(new JSONObject(), null);
        }
        return true;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
