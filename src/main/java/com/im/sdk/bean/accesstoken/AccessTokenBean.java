/*
 * Maps the access-token response: a success flag plus the data payload holding session and token.
 */
package com.im.sdk.bean.accesstoken;

/**
 * 获取accessToken接口返回的实体类
 */

public class AccessTokenBean {

    public boolean success;

    public DataBean data;

    @Override
    public String toString() {
        return "AccessTokenBean{" +
                "success=" + success +
                ", data=" + data +
                '}';
    }
}
