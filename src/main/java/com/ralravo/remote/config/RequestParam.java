/*
 * Builds request parameters that are pre-filled at construction with device, cookie, language,
 * currency, platform, version, user token and AppsFlyer ID. The copy constructor starts from fresh
 * defaults and then overlays another instance's url params, files and headers, so the copied
 * values win. A static helper turns a plain map into a multipart form body.
 */
package com.ralravo.remote.config;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.ralravo.MyApplication;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.DeviceIdUtils;
import com.fz.network.params.VpRequestParams;

import app.util.CookieUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求参数的封装类
 */
public class RequestParam extends VpRequestParams {

    /**
     * 返回一个Post的Param，用于请求的发送
     *
     */
    public RequestParam() {
        super();
        Context context = MyApplication.getAppContext();

        // These values are read at construction, so a later login or language change needs a new
        // instance.
        put("deviceId", DeviceIdUtils.getDeviceId(context));
        put("bts_unique_id", CookieUtils.getCookie(context));
        //语言id
        put("lang", MyApplication.getInstance().getLanguageCode());
        //货币单位
        put("exchangeRateCode", MyApplication.getInstance().getCurrency());
        //平台 信息(android)
        put("pf", "android");
        //版本号
        put("ver", "7.4.1");
        //用户Token
        put("token", UserManager.getInstance().getUserToken());
        //appsflyer_id
        put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
    }

    public static final RequestBody buildRequestBody(MediaType type, Map<String, Object> params) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        for (String key : params.keySet()) {
            Object object = params.get(key);

            if (object instanceof File) {
                File file = (File) object;
                // Each File becomes a file part named after the file, and every file uses the same
                // given media type.
                multipartBuilder.addFormDataPart(key, file.getName(),
                        RequestBody.create(type, file));
            } else {
                // Other values are sent as text via toString, so a null value throws
                // NullPointerException here.
                multipartBuilder.addFormDataPart(key, object.toString());
            }
        }

        return multipartBuilder.build();
    }


    public RequestParam(RequestParam requestParam) {
        // this() fills in fresh defaults first, so putAll then overwrites them with the source's
        // values; for example, the source's older token replaces the current one.
        this();
        //添加参数
        getUrlParams().putAll(requestParam.getUrlParams());
        //添加文件
        getFileParams().putAll(requestParam.getFileParams());
        //添加头部
        getHeaders().putAll(requestParam.getHeaders());
    }
}
