package payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.OrderInfoBean;
import com.valvato.hqpay.model.PayChannelBean;
import com.valvato.hqpay.model.PayResultInfo;
import com.valvato.hqpay.model.UserCardInfo;
import com.valvato.hqpay.utils.AlertUtils;
import com.valvato.hqpay.utils.StringResolver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The payment module's state: the HQPayConfig of the payment under way, which every cashier screen
 * reads (order, channels, token, site, saved card), and the start of the cashier. The screens reach
 * the same values under several names.
 */
public class AppConfig2 {
    /** The cashier screen that startPay opens. */
    public static final String CASHIER = "com.valvato.hqpay.ui.HQPayMainActivity";

    private static HQPayConfig config;
    private static OkHttpClient httpClient;

    // ---- the config of the payment under way

    /**
     * Hands a payment return link (PayPal one-touch, iDEAL, Bancontact) to the PayPal page of the
     * cashier, which reads it in onNewIntent.
     */
    public static void handleTransferUri(Context context, android.net.Uri uri) {
        android.content.Intent intent = new android.content.Intent(context, com.valvato.hqpay.ui.HQPayPaypalActivity.class);
        intent.setData(uri);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setPayConfig(Context context, HQPayConfig payConfig) {
        config = payConfig;
    }

    public static void saveConfig(Context context, HQPayConfig payConfig) {
        setPayConfig(context, payConfig);
    }

    public static void setConfig(Context context, HQPayConfig payConfig) {
        setPayConfig(context, payConfig);
    }

    /** Nothing to prepare beyond the config that setPayConfig holds. */
    public static void initialize() {
    }

    public static HQPayConfig getConfig() {
        return config;
    }

    public static HQPayConfig getPayConfig() {
        return config;
    }

    public static HQPayConfig getHQPayConfig() {
        return config;
    }

    public static HQPayConfig getSavedConfig() {
        return config;
    }

    /** The result the cashier left in the config; an empty (failed) result before any payment. */
    public static PayResultInfo getInstance() {
        if (config == null || config.payResultInfo == null) {
            PayResultInfo info = new PayResultInfo();
            info.payResultCode = -2;
            return info;
        }
        return config.payResultInfo;
    }

    // ---- start the cashier

    public static void startPay(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity, CASHIER), requestCode);
    }

    public static void startPayForFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent().setClassName(fragment.requireContext(), CASHIER), requestCode);
    }

    // ---- the order

    public static OrderInfoBean getOrderInfo() {
        return config == null ? null : config.orderInfoBean;
    }

    public static OrderInfoBean getOrder() {
        return getOrderInfo();
    }

    public static String getParentOrderSn() {
        return config == null ? null : config.parentOrderSn;
    }

    public static String getOrderId() {
        return getParentOrderSn();
    }

    public static String getOrderSn() {
        return getParentOrderSn();
    }

    /** Decimal places of the pay currency (its exponent, 0 for a currency without minor units), 2 without an order. */
    public static int getScale() {
        OrderInfoBean order = getOrderInfo();
        return order != null && order.exponent >= 0 ? order.exponent : 2;
    }

    public static int getDecimalScale() {
        return getScale();
    }

    public static int getExponent() {
        return getScale();
    }

    /** Drops what the cashier kept for the payment under way: the wallet password it checked. */
    public static void release() {
        if (config != null) {
            config.walletPw = "";
        }
    }

    // ---- the session

    public static String getToken() {
        return config == null ? null : config.token;
    }

    public static String getUserToken() {
        return getToken();
    }

    public static String getUserId() {
        return getToken();
    }

    public static String getAccountId() {
        return getToken();
    }

    /** The id of this payment session, sent with every request as "sid". */
    public static String getSid() {
        return config == null ? "" : config.uuid;
    }

    public static String getTraceId() {
        return getSid();
    }

    public static Map<String, String> getHeaders() {
        return config == null ? null : config.headers;
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (config != null && config.client != null) {
            return config.client;
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return httpClient;
    }

    public static String getAppVersion() {
        return config == null ? null : config.versionName;
    }

    // ---- the site

    public static String getAppName() {
        return config == null ? null : config.appName;
    }

    public static String getPlatform() {
        return getAppName();
    }

    public static String getSiteName() {
        return getAppName();
    }

    public static String getBrand() {
        return getAppName();
    }

    public static String getBrandName() {
        return getAppName();
    }

    public static String getSiteCode() {
        return config == null ? null : config.siteCode;
    }

    // ---- channels and saved card

    public static List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> getChannelInfos() {
        return config == null ? null : config.channelInfoBeanList;
    }

    public static List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> getChannelList() {
        return getChannelInfos();
    }

    public static List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> getChannelInfoList() {
        return getChannelInfos();
    }

    public static List<PayChannelBean.PayChannelDtoBean.ChannelInfoBean> getPayChannels() {
        return getChannelInfos();
    }

    public static List<PayChannelBean.PayChannelDtoBean> getPayChannelList() {
        return config == null ? null : config.payChannelDtoBean;
    }

    public static String getChannelCode() {
        return config == null ? null : config.currentChannelCode;
    }

    public static UserCardInfo getUserCardInfo() {
        return config == null ? null : config.userCardInfo;
    }

    public static UserCardInfo getUserInfo() {
        return getUserCardInfo();
    }

    public static UserCardInfo getSavedCard() {
        return getUserCardInfo();
    }

    public static UserCardInfo getUserCard() {
        return getUserCardInfo();
    }

    /** The tip of a billing country's channels ("soa_tip_" + country) in a message box. */
    public static void showTipDialog(Activity activity, String country, boolean cancelable) {
        String tip = StringResolver.getString(activity, "soa_tip_" + (country == null ? "" : country.toLowerCase()));
        AlertUtils.show(activity, cancelable, tip.isEmpty() ? StringResolver.getString(activity, "soa_tips") : tip);
    }

    // ---- first-time event flags (each event is reported once per payment)

    public static boolean isFirstErrorEnabled() {
        return config != null && config.firstError;
    }

    public static boolean isFirstInputEnabled() {
        return config != null && config.firstInput;
    }

    public static boolean isSaveCardEnabled() {
        return config != null && config.firstSave;
    }

    public static boolean isFirstSuccess() {
        return config != null && config.firstSuccess;
    }

    public static boolean isVerifyEnabled() {
        return isFirstSuccess();
    }

    // ---- result URLs (HQPayConfig.paymentResult: the site's result fragments, success first)

    public static boolean isPayResultUrl(String url) {
        if (url == null || config == null || config.paymentResult == null) {
            return false;
        }
        for (String fragment : config.paymentResult) {
            if (url.contains(fragment)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the URL the service answered with is a pay-back (the order is done paying). */
    public static boolean isOrderFinished(String url) {
        return isPayResultUrl(url);
    }

    public static boolean isResultUrl(String url) {
        return isPayResultUrl(url);
    }

    public static boolean isValidUrl(String url) {
        return isPayResultUrl(url);
    }

    public static boolean isReturnUrl(String url) {
        return isPayResultUrl(url);
    }

    public static boolean isCallbackUrl(String url) {
        return isPayResultUrl(url);
    }

    public static boolean isPaySuccessUrl(String url) {
        return url != null && url.contains(getSuccessUrl());
    }

    public static String getSuccessUrl() {
        return config == null || config.paymentResult == null || config.paymentResult.length == 0
                ? "\u0000" : config.paymentResult[0];
    }

    public static String getReturnUrl() {
        return getSuccessUrl();
    }

    public static String getCallbackUrl() {
        return getSuccessUrl();
    }
}
