/*
 * Builds a request whose body nests the caller's parameters under one "params" key, with fixed
 * public parameters (cookie values, app key, plan code) placed beside it. Values go in through put
 * or putData. createRequestBody then rewrites the url params in place. createFileRequestBody only
 * appends the public parameters and does not nest anything.
 */
package com.ralravo.remote.config;

import com.ralravo.MyApplication;
import com.ralravo.utils.TextFormatUtils;
import com.fz.network.params.VpRequestParams;

import app.util.CookieUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BtsRequestParam extends VpRequestParams {

    /**
     * 公共参数
     */
    final HashMap<String, String> publicParams = new HashMap<>();

    /**
     * data 节点内数据封装到一起
     */
    public ConcurrentHashMap<String, Object> data;

    /**
     * 返回一个Post的Param，用于请求的发送
     */
    public BtsRequestParam(String plancode) {
        super();
        data = new ConcurrentHashMap<String, Object>();
        // The same cookie value is sent under both cookie keys.
        publicParams.put("cookie", CookieUtils.getCookie(MyApplication.getAppContext()));
        publicParams.put("cookieNew", CookieUtils.getCookie(MyApplication.getAppContext()));
        publicParams.put("appkey", "YOUR_APP_KEY");
        publicParams.put("plancode", plancode);
    }

    public final void removeNullParams() {
        for (String key : getUrlParams().keySet()) {
            Object o = getUrlParams().get(key);
            if (o == null) {
                getUrlParams().remove(key);
            }
        }
    }

    @Override
    public MultipartBody createFileRequestBody() {
        getUrlParams().putAll(publicParams);
        return super.createFileRequestBody();
    }


    @Override
    public RequestBody createRequestBody() {
        removeNullParams();

        // Url params and data are passed to TextFormatUtils.copyNonNullEntries before the clear
        // below, and data is what ends up under "params".
        TextFormatUtils.copyNonNullEntries(getUrlParams(), data);

        Map<String, Object> newParam = new HashMap<>();
        // With no data entries, no "params" key is sent and the body carries only the public
        // parameters.
        if (data.size() > 0) {
            newParam.put("params", data);
        }
        getUrlParams().clear();
        getUrlParams().putAll(newParam);
        // Public parameters sit at the top level beside "params", not inside it.
        getUrlParams().putAll(publicParams);
        return super.createRequestBody();
    }

    /**
     * Stores the number as text, so 2.5 becomes "2.5" and 3 becomes "3.0". A null key is ignored.
     */
    public void put(String key, double value) {
        if (key != null) {
            getUrlParams().put(key, String.valueOf(value));
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null here throws NullPointerException.
     */
    public void putData(String key, String value) {
        data.put(key, value);
    }
}
