/*
 * Builds the common request parameters: each new instance adds fixed site, app type and version
 * values, plus the current user token, device id and user id, all read when the instance is
 * constructed.
 */
package com.ralravo.remote.config;

import com.ralravo.MyApplication;
import com.fz.network.params.VpRequestParams;

import com.ralravo.utils.DeviceIdUtils;
import com.ralravo.remote.model.UserManager;

import okhttp3.RequestBody;

public class LiveRequestParam extends VpRequestParams {

    public LiveRequestParam() {
        super();
        put("site", "ralravo");
        put("app_type", "1");
        put("version", "7.1.2");
        put("token", UserManager.getInstance().getUserToken());
        put("device", DeviceIdUtils.getDeviceId(MyApplication.getAppContext()));
        put("loginUserId", UserManager.getInstance().getUserId());
    }

    @Override
    public RequestBody createRequestBody() {
        return super.createRequestBody();
    }

}
