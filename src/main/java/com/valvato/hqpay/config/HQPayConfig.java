/*
 * Collects payment-session settings through a Builder and, on build, derives more values from
 * them. It parses the session token, pipeline code, parent order number, language and base domain
 * from the request URL, and picks a result table and site code by app name. Construction also
 * copies the user agent, test flag, log flag and isGooglePayTest flag into static fields of
 * EnvUtils, so each build overwrites those process-wide values for every reader. The other public
 * fields start at their defaults and are written later by code that holds the instance.
 */
package com.valvato.hqpay.config;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.callback2.HQPayCallback;

import com.valvato.hqpay.model.AuthInfo;
import com.valvato.hqpay.model.CurrencyInfo;
import com.valvato.hqpay.model.OrderConfig;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.model.WalletInfo;
import com.valvato.hqpay.utils.EnvUtils;
import com.ralravo.utils.StringUtils;

import core.CallbackRegistry;
import core.CardExpiryConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.http.HttpManager;

import okhttp3.OkHttpClient;

public class HQPayConfig implements Serializable {
    /**
     * The Builder constructor is private, so this is the only way to get one.
     */
    public static HQPayConfig.Builder newBuilder() {
        return new HQPayConfig.Builder();
    }
    public OkHttpClient client;
    public List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> channelInfoBeanList;
    public String currentChannelCode;
    public String specialLocateLanguage;
    public List<PayChannelBean.UserCardDto> userCardDtoList;
    public String[] countryCodeList;
    public String[] countryNameList;
    public List<PayChannelBean.PayActivityDtoBean> payActivityDto;
    public List<PayChannelBean.PayChannelDtoBean> payChannelDtoBean;
    public boolean isTestEnv;
    public boolean isLog;
    public boolean isGooglePayTest = false;
    public boolean firstError = true;
    public boolean firstInput = true;
    public boolean firstSave = true;
    public boolean firstSuccess = true;
    public HashMap<String, Serializable> actData;
    public OrderConfig orderConfig;
    public OrderInfoBean orderInfoBean;
    public PayResultInfo payResultInfo;
    public boolean refreshCseKey = false;
    public String token;
    public String soaDomain;
    public String pipelineCode;
    public String uuid;
    public String parentOrderSn;
    public AuthInfo authInfo;
    public String versionName;
    public String googleGatewayMerchantId;
    public String googleWPGatewayMerchantId;
    public String locateLanguage;
    public String soaRequestUrl;
    public String decimalSign;
    public String thousandSign;
    public String[] paymentResult;
    public String siteCode;
    public String appName;
    public boolean useWallet = false;
    public String walletPw = "";
    public boolean isStartThirdAppPay;
    public boolean showSurvey;
    public Class actClass;
    public UserCardInfo userCardInfo;
    public WalletInfo walletInfo;
    public String defaultChannel;
    public byte[] cardImg;
    public String webViewUserAgent;
    public String userAgent;
    public CurrencyInfo defaultCurrencyInfo;
    public boolean tokenisationOpen;
    public String tokenisation;
    public long payStartTime;
    public long fpsCounter;
    public long highestFPS;
    public long lowestFPS;
    public long fpsNum;
    public Map<String, String> headers;
    public long startTimeFPS;
    public boolean security = false;
    private boolean forceDarkAllowed;

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Returns the builder's flag only on Android 10 (API 29, Q) and later; on older releases it
     * reports false whatever was set.
     */
    public boolean isForceDarkAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return forceDarkAllowed;
        }
        return false;
    }

    /**
     * Builder values are copied first because the steps below read soaRequestUrl, appName,
     * userAgent and the flags from this instance, not from the builder.
     */
    private HQPayConfig(HQPayConfig.Builder builder) {
        this.client = builder.client;
        this.orderConfig = builder.orderConfig;
        this.soaRequestUrl = builder.requestUrl;
        this.appName = builder.appName;
        this.versionName = builder.versionName;
        this.isTestEnv = builder.isTestEnv;
        this.isLog = builder.isLog;
        this.isGooglePayTest = builder.isGooglePayTest;
        this.showSurvey = HQPayConfig.Builder.getShowSurvey(builder);
        this.actClass = HQPayConfig.Builder.getActClass(builder);
        this.actData = HQPayConfig.Builder.getActData(builder);
        this.userAgent = HQPayConfig.Builder.getUserAgent(builder);
        this.forceDarkAllowed = HQPayConfig.Builder.getForceDarkAllowed(builder);

        // With a null or empty URL nothing is parsed, so token, pipelineCode, parentOrderSn,
        // locateLanguage and soaDomain stay null. Each query value is also null when its parameter
        // is absent from the URL.
        if (!StringUtils.isEmpty(soaRequestUrl)) {
            Uri uri = Uri.parse(soaRequestUrl);
            token = uri.getQueryParameter("token");
            pipelineCode = uri.getQueryParameter("pipelineCode");
            parentOrderSn = uri.getQueryParameter("parentOrderSn");
            locateLanguage = uri.getQueryParameter("lang");
            String requestDomain = uri.getHost();
            String scheme = uri.getScheme();
            if (scheme != null && scheme.equals("http")) {
                soaDomain = "http://" + requestDomain + "/";
            } else {
                soaDomain = "https://" + requestDomain + "/";
            }
        }
        // App names are compared ignoring case; an unknown or null name falls through to the
        // default result table and site code.
        if ("zaful".equalsIgnoreCase(appName)) {
            paymentResult = CardExpiryConstants.ZAFUL_RESULT;
            siteCode = "ZF";
        } else if ("ralravo".equalsIgnoreCase(appName)) {
            paymentResult = CardExpiryConstants.RALRAVO_RESULT;
            siteCode = "DL";
        } else if ("rosegal".equalsIgnoreCase(appName)) {
            paymentResult = CardExpiryConstants.ROSEGAL_RESULT;
            siteCode = "RG";
        } else {
            paymentResult = CardExpiryConstants.DEFAULT_RESULT;
            siteCode = "GB";
        }
        // Each built config gets its own random id, even when two builds come from the same
        // builder.
        uuid = UUID.randomUUID().toString();
        // A null or empty agent is written as the empty string, so EnvUtils never keeps the value
        // left by an earlier build.
        if (!TextUtils.isEmpty(userAgent)) {
            EnvUtils.userAgent = userAgent;
        } else {
            EnvUtils.userAgent = "";
        }

        EnvUtils.isTestEnv = isTestEnv;
        EnvUtils.isLog = isLog;
        EnvUtils.isGooglePayTest = isGooglePayTest;
        String url = null;
        // A null URL is logged as the literal text null.
        if (soaRequestUrl == null) {
            url = "null";
        } else {
            url = soaRequestUrl;
            // Keep the session token out of the log
            if (!TextUtils.isEmpty(token)) {
                // replace swaps every occurrence of the token text anywhere in the URL, not only
                // the query value.
                url = url.replace(token, "***");
            }
        }
        Log.i("soaRequestUrl", url);
    }

    /**
     * Mutable holder that build reads once; calling build again makes an independent config from
     * the current field values.
     */
    public static class Builder {
        public OkHttpClient client;
        private Class actClass;
        public String appName;
        public String versionName;
        public String requestUrl;
        public OrderConfig orderConfig;
        public boolean isTestEnv;
        public boolean isLog;
        public boolean isGooglePayTest = false;
        private boolean showSurvey;
        private HashMap<String, Serializable> actData;
        private String userAgent;
        private boolean forceDarkAllowed;

        /**
         * Each new builder calls CallbackRegistry.register with null, ahead of any setCallback
         * made on it.
         */
        private Builder() {
            CallbackRegistry.register(null);
        }

        /**
         * These static accessors pass the private builder fields to the config constructor.
         */
        private static boolean getShowSurvey(Builder builder) {
            return builder.showSurvey;
        }

        private static Class getActClass(Builder builder) {
            return builder.actClass;
        }

        private static HashMap getActData(Builder builder) {
            return builder.actData;
        }

        private static String getUserAgent(Builder builder) {
            return builder.userAgent;
        }

        private static boolean getForceDarkAllowed(Builder builder) {
            return builder.forceDarkAllowed;
        }

        public HQPayConfig build() {
            return new HQPayConfig(this);
        }

        public HQPayConfig.Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public HQPayConfig.Builder setGooglePayTest(boolean isGooglePayTest) {
            this.isGooglePayTest = isGooglePayTest;
            return this;
        }

        /**
         * The callback is kept in neither the builder nor the config; it goes to CallbackRegistry
         * as soon as this runs, not at build time.
         */
        public HQPayConfig.Builder setCallback(HQPayCallback callback) {
            CallbackRegistry.register(callback);
            return this;
        }

        public HQPayConfig.Builder setTestEnv(boolean testEnv) {
            this.isTestEnv = testEnv;
            return this;
        }

        /**
         * Stores the result of HttpManager.toFullUrl rather than the raw argument, and the
         * constructor parses that stored form for the token and domain.
         */
        public HQPayConfig.Builder setSoaRequestUrl(@NonNull String requestUrl) {
            this.requestUrl = HttpManager.toFullUrl(requestUrl);
            return this;
        }

        public HQPayConfig.Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public HQPayConfig.Builder setShowSurvey(boolean showSurvey) {
            this.showSurvey = showSurvey;
            return this;
        }
    }

}
