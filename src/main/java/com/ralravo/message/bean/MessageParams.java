/*
 * Request parameters for message calls, sent as JSON and filled in by the constructor with app
 * type, version, site, device id, language and user id. The device, language and user values are
 * read from global singletons at construction time.
 */
package com.ralravo.message.bean;

import com.ralravo.MyApplication;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.DeviceInfo;
import com.fz.network.params.VpRequestParams;

import java.util.concurrent.ConcurrentHashMap;

public class MessageParams extends VpRequestParams {
    public static final String SITE = "sampleshop";
    protected final ConcurrentHashMap<String, Object> dataParams = new ConcurrentHashMap<>();

    /**
     * The values are captured once per instance, so a later login or language change needs a new
     * MessageParams.
     */
    public MessageParams() {
        setJsonParams(true);
        put("app_type", 1);
        put("version", "7.4.1");
        put("website", SITE);
        put("device_id", DeviceInfo.getDeviceId());
        put("lang", MyApplication.getInstance().getLanguageCode());
        put("user_id", UserManager.getInstance().getUserId());
    }
}
