package com.fz.okhttp.params;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parameters of one request: body fields, files and headers. createRequestBody sends the fields
 * as JSON when jsonParams is set, else as a form; createFileRequestBody sends fields and files as a
 * multipart form. A null value is not kept.
 */
public class OkRequestParams {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");
    protected static final Gson GSON = new Gson();

    private final ConcurrentHashMap<String, Object> urlParams = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, File> fileParams = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();
    private boolean jsonParams;

    public ConcurrentHashMap<String, Object> getUrlParams() {
        return urlParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(boolean jsonParams) {
        this.jsonParams = jsonParams;
    }

    public void put(String key, Object value) {
        if (key == null || value == null) return;
        if (value instanceof File) {
            fileParams.put(key, (File) value);
        } else {
            urlParams.put(key, value);
        }
    }

    public void put(String key, String value) {
        put(key, (Object) value);
    }

    public void put(String key, int value) {
        put(key, (Object) value);
    }

    public void put(String key, long value) {
        put(key, (Object) value);
    }

    public void put(String key, float value) {
        put(key, (Object) value);
    }

    public void put(String key, double value) {
        put(key, (Object) value);
    }

    public void put(String key, boolean value) {
        put(key, (Object) value);
    }

    public void put(String key, File file) {
        put(key, (Object) file);
    }

    /** A value that is not text or a number goes into a form as its JSON. */
    private static String formValue(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return GSON.toJson(value);
    }

    public RequestBody createRequestBody() {
        if (jsonParams) {
            return RequestBody.create(JSON, GSON.toJson(urlParams));
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> e : urlParams.entrySet()) {
            builder.add(e.getKey(), formValue(e.getValue()));
        }
        return builder.build();
    }

    public MultipartBody createFileRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : urlParams.entrySet()) {
            builder.addFormDataPart(e.getKey(), formValue(e.getValue()));
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(FILE, e.getValue()));
        }
        return builder.build();
    }
}
