/*
 * Holds the string keys under which SDK settings are passed around, such as the site id, language,
 * country, nickname, email, order data, referer, and the log and debug flags.
 */
package com.im.sdk.constants;

public class IMConstant {
    /**
     * Throwing here blocks even reflective instantiation, so the class only ever serves as a
     * holder of constants.
     */
    private IMConstant() {
        throw new AssertionError();
    }

    public static final String EXTRA_WEB_SITE_ID = "WEB_SITE_ID";
    public static final String EXTRA_LOCAL_LANGUAGE = "LOCAL_LANGUAGE";
    public static final String EXTRA_COUNTRY_CODE = "COUNTRY_CODE";
    public static final String EXTRA_NICK_NAME = "NICK_NAME";
    public static final String EXTRA_EMAIL = "EMAIL";
    public static final String EXTRA_ORDER_ACTIVITY = "ORDER_ACTIVITY";
    public static final String EXTRA_ORDER_SN = "ORDER_SN";
    public static final String EXTRA_IS_LOG_ENABLED = "IS_LOG_ENABLED";
    public static final String EXTRA_IS_DEBUG = "IS_DEBUG";
    public static final String EXTRA_REFERER = "Referer";
    public static final String EXTRA_ORDER_LIST = "ORDER_LIST";
}
