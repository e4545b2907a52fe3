/*
 * Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here.
 * An access token stands for a signed-in Facebook account; profile is what a "me" request answers.
 */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final JSONObject profile;

    public AccessToken(String token, String userId, JSONObject profile) {
        this.token = token;
        this.userId = userId;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    JSONObject getProfile() {
        return profile;
    }
}
