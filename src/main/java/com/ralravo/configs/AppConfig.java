package com.ralravo.configs;

import com.ralravo.bean.system.LanguageBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Build settings of the app: environment flags (a release build: all off), the JSON media type,
 * the languages the app offers and the payment methods the older checkout shows.
 */
public class AppConfig {

    public static final boolean DEBUG = false;
    public static final boolean IS_TEST_ENVIRONMENT = false;
    public static final boolean isTestEnvironment = IS_TEST_ENVIRONMENT;
    public static final boolean isTestEnv = IS_TEST_ENVIRONMENT;
    public static final boolean IS_PRE_RELEASE = false;
    /** true selects the test product set of the image search. */
    public static final boolean ENV = IS_TEST_ENVIRONMENT;
    public static final Environment environment = new Environment();
    public static final boolean showPayAccount = false;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /** Language code -> language; "en" is the default and the fallback. */
    public static final Map<String, LanguageBean> LANGUAGES;

    /** Pay code -> its logo in the older checkout's payment list. */
    public static final Map<String, PayWayConfig> payWayConfigMap;
    /** The pay codes the older checkout keeps from the server's payment list. */
    public static final Map<String, PayWayConfig> supportedPayments;

    static {
        Map<String, LanguageBean> languages = new HashMap<>();
        languages.put("en", new LanguageBean(Locale.ENGLISH, "en", "USD", true));
        LANGUAGES = Collections.unmodifiableMap(languages);

        Map<String, PayWayConfig> payWays = new HashMap<>();
        payWays.put("PayPal", new PayWayConfig("PayPal", 0));
        payWays.put("CreditCard", new PayWayConfig("CreditCard", 0));
        payWayConfigMap = Collections.unmodifiableMap(payWays);
        supportedPayments = payWayConfigMap;
    }

    public static class Environment {
        public final boolean staging = IS_PRE_RELEASE;
    }

    public static class PayWayConfig {
        private final String payCode;
        private final int iconResId;

        public PayWayConfig(String payCode, int iconResId) {
            this.payCode = payCode;
            this.iconResId = iconResId;
        }

        public String getPayCode() {
            return payCode;
        }

        public int getIconResId() {
            return iconResId;
        }
    }
}
