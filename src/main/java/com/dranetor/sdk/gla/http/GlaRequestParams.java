package com.dranetor.sdk.gla.http;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one usage event, kept in the order they were put, sent as one JSON object.
 */
public class GlaRequestParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    /** A null value is sent as an empty string. */
    public GlaRequestParams put(String key, Object value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** The JSON body that is posted. */
    public String getJsonParams() {
        return new JSONObject(params).toString();
    }

    /** The JSON body kept in the cache until it has been posted. */
    public String getRequestJsonParams() {
        return getJsonParams();
    }
}
