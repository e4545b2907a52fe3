/* Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    public FacebookException getError() {
        return json == null ? new FacebookException("No profile") : null;
    }

    @Override
    public String toString() {
        return "{GraphResponse: " + json + "}";
    }
}
