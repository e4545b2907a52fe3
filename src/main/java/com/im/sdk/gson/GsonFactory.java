package com.im.sdk.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SDK's Gson: lenient about unknown fields, keeps nulls out of its output.
 */
public final class GsonFactory {
    private GsonFactory() {
    }

    public static GsonBuilder defaultBuilder() {
        return new GsonBuilder().setLenient().disableHtmlEscaping();
    }

    public static Gson create() {
        return defaultBuilder().create();
    }

    public static Gson createGson() {
        return create();
    }
}
