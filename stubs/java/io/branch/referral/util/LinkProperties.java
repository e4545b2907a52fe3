/* Stand-in for the Branch SDK, a deep-link and attribution service that is not rebuilt here. */
package io.branch.referral.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkProperties {
    private final Map<String, String> controlParams = new HashMap<>();
    private final List<String> tags = new ArrayList<>();
    private String campaign;
    private String feature;
    private String channel;
    private String stage;

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setStage(String stage) {
        this.stage = stage;
        return this;
    }

    public LinkProperties addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getFeature() {
        return feature;
    }

    public String getChannel() {
        return channel;
    }
}
