package app.storage2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import data.JsonConverter;

/**
 * Serializes and parses JSON through a given Gson instance. A null or empty input to fromJson
 * returns null without calling Gson; toJson passes the object straight through.
 */
public final class GsonConverter implements JsonConverter {
    public final Gson gson;


    public GsonConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        if (TextUtils.isEmpty(json)) return null;
        // Malformed non-empty input throws JsonSyntaxException from Gson to the caller.
        return gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
