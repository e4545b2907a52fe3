/*
 * Stand-in for the Branch SDK, a deep-link and attribution service that is not rebuilt here.
 * There is no link service here: the short link is the link's fallback address, or an error.
 */
package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;

    public BranchUniversalObject setCanonicalIdentifier(String id) {
        this.canonicalIdentifier = id;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        String url = properties.getControlParams().get("$fallback_url");
        if (url == null || url.isEmpty()) {
            callback.onLinkCreate(null, new BranchError("No link to share"));
        } else {
            callback.onLinkCreate(url, null);
        }
    }
}
