/*
 * Builds the common JSON body for requests. The no-argument constructor fills in values from the
 * session, preferences and device, so every body built from it starts with the same user ID, FCM
 * token, device ID, language, country, order count, app version, timestamp and push permission.
 * All values are read when the object is constructed, so a body built before login or before a
 * language change carries the older values.
 */
package com.ralravo.bean.request.base;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSONObject;
import com.ralravo.MyApplication;

import app.core.storage.prefs.UserPreferences;
import app.core.util.DeviceInfoUtils;

public class BaseJSONO extends JSONObject {

    public BaseJSONO() {
        super();

        /** 数量 */
        int orderCount = MyApplication.getSession().getOrderCount();
        /** 国家名字 */
        String countryName = UserPreferences.getInstance().getString("user_country_name", "");
        put("userid", MyApplication.getSession().getUserId());
        //fcm token
        put("fcmtoken", MyApplication.getSession().getFcmToken());
        put("deviceType", "android");
        put("deviceId", DeviceInfoUtils.getDeviceId());
        //语言
        put("language", MyApplication.getSession().getLanguage());
        put("apnsTopic", "ralravo");
        put("country", countryName);
        // orderCount is sent as a string: the empty-string prefix turns an int such as 3 into "3".
        put("orderCount", "" + orderCount);
        put("promotions", "YES");
        put("orderMessages", "YES");
        put("ip", "");
        put("appVersion", "7.1.2");
        put("timestamp", "YES");
        put("timestamp", System.currentTimeMillis());
        //0-禁用推送，1-启用推送
        put("pushPower", NotificationManagerCompat.from(MyApplication.getContext()).areNotificationsEnabled() ? "1" : "0");
    }
}
