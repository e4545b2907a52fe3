/*
 * Holds session id, access token and visitor email and name.
 */
package com.im.sdk.bean.accesstoken;

/**
 * 获取accessToken接口返回的实体类
 */

public class DataBean {
    public String curSessionId;
    public String accessToken;
    public String email;
    public String visitorName;
}
