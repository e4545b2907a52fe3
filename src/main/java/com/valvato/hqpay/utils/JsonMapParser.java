package com.valvato.hqpay.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads the payment service's JSON into the module's models, or into a flat map of strings. */
public class JsonMapParser {
    private static final Gson GSON = new Gson();

    /** String asks for the raw text; null or unreadable text gives null. */
    @SuppressWarnings("unchecked")
    public static <T> T parse(String json, Class<T> type) {
        if (json == null || type == null) {
            return null;
        }
        if (type == String.class) {
            return (T) json;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A JSON object's members as strings; null for text that is no object. */
    public static Map<String, String> parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> parseMap(String json) {
        return parse(json);
    }
}
