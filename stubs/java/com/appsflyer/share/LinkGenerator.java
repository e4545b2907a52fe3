/*
 * Stand-in for the AppsFlyer SDK, an attribution and tracking service that is not rebuilt here.
 * There is no link service here: the link it answers with is the share page's own web address
 * (af_r, else af_web_dp); with neither, it answers with an error.
 */
package com.appsflyer.share;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkGenerator {
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String channel;
    private String campaign;

    LinkGenerator() {
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCampaign() {
        return campaign;
    }

    public void generateLink(Context context, ResponseListener listener) {
        String link = parameters.get("af_r");
        if (link == null || link.isEmpty()) {
            link = parameters.get("af_web_dp");
        }
        if (link == null || link.isEmpty()) {
            listener.onResponseError("No link to share");
        } else {
            listener.onResponse(link);
        }
    }

    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
