/*
 * Builds requests whose parameters are packed, at send time, into one JSON string under "data". An
 * MD5 "token" is computed from that string plus a key chosen by AppConfig.IS_TEST_ENVIRONMENT.
 */
package com.ralravo.remote.config;

import com.ralravo.configs.AppConfig;
import app.util.Md5Util;
import com.fz.network.params.VpRequestParams;

import okhttp3.RequestBody;

/**
 * 请求参数的封装类
 *
 */
public class InspireRequestParam extends VpRequestParams {

    public static final String KEY_DEBUG = "YOUR_DEBUG_SIGN_KEY";
    public static final String KEY_RELEASE = "YOUR_RELEASE_SIGN_KEY";


    public InspireRequestParam() {
        super();
        setJsonParams(false);
    }

    public void add(String key, Object value) {
        try {
            put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String sign(String content) {
        if (AppConfig.IS_TEST_ENVIRONMENT) {
            // The key is appended, so the hash covers the JSON text followed by the key.
            return Md5Util.md5(content + KEY_DEBUG);
        } else {
            return Md5Util.md5(content + KEY_RELEASE);
        }
    }

    public final void addCommonParams() {

        try {
            put("app_type", 1);
            put("version", "7.4.1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RequestBody createRequestBody() {
        // Common fields are added before serialization, so they end up inside "data" and are
        // covered by the signature.
        addCommonParams();
        String url_data = getMGson().toJson(getUrlParams());
        // After the clear, only "data" and "token" remain at the top level.
        getUrlParams().clear();
        put("data", url_data);
        put("token", sign(url_data));
        return super.createRequestBody();
    }
}
