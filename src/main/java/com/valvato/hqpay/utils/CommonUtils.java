/*
 * Static helpers shared by the payment screens. An application context is kept from init until
 * releaseResources drops it, and order and config state are read through AppConfig2. The helpers
 * cover network checks, request headers, keyboard and view state, texts, image URLs and channel
 * rules. Channel rules are fixed lists checked by exact string match, and many public methods are
 * aliases that forward to one implementation.
 */
package com.valvato.hqpay.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valvato.hqpay.model.OrderInfoBean;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import payment.AppConfig2;

/** Small helpers of the payment screens: network, keyboard, sizes, texts, images and channel rules. */
public class CommonUtils {
    /** Channels whose choice opens a screen of its own; the pay button then reads "continue". */
    private static final List<String> NEXT_STEP_CHANNELS = Arrays.asList("CREDITCARD", "ADN_PSTP",
            "ebanxinstalment", "PayU_TRCC", "EBX_MXCC", "BOLETO", "DLC_Boleto", "ideal", "ADN_EPS", "MYOB",
            "THOB", "AWX_ID", "ADN_BEBC", "PSE", "EBX_SVPG", "BankTransfer", "WP_QIWI", "WP_Kon");
    /** Card channels that take instalments. */
    private static final List<String> INSTALMENT_CHANNELS = Arrays.asList("ebanxinstalment", "EBX_MXCC", "PayU_TRCC");
    /** Billing countries whose channels carry a tip. */
    private static final List<String> TIP_COUNTRIES = Arrays.asList("BR", "MX", "CO", "CL", "TR");

    /**
     * Package-private and null until init runs; set to the application context so no activity is
     * held.
     */
    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Drops what init kept, when a payment screen goes. */
    public static void releaseResources(Activity activity) {
        // Cleared only when the activity is finishing and AppConfig2 holds no config, so a screen
        // being recreated or a session still in progress keeps it.
        if (activity != null && activity.isFinishing() && AppConfig2.getConfig() == null) {
            appContext = null;
        }
    }

    // ---- network

    /** Whether a network is connected; with showTip a toast says so when not. */
    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        boolean connected = false;
        if (context != null) {
            // getSystemService may return null, which counts as not connected.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            connected = info != null && info.isConnected();
            if (!connected && showTip) {
                // The toast text is looked up under the key "soa_nonetwork" through
                // StringResolver.
                ToastUtils2.show(context, false, StringResolver.getString(context, "soa_nonetwork"));
            }
        }
        // A null context returns false with no toast.
        return connected;
    }

    public static boolean isNetworkConnected(Context context, boolean showTip) {
        return isNetworkAvailable(context, showTip);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits senders to this app. The flag exists only from API 33, so
        // older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }

    /** This device's first non-loopback IPv4 address, "" when none. */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4, so 16-byte IPv6 addresses are skipped. The first
                    // match in the order the interfaces are listed wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces ends with "".
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes "".
        return id == null ? "" : id;
    }

    public static String getDeviceInfo(Context context) {
        // Produces "<manufacturer> <model>; Android <release>".
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }

    /** The headers every payment request carries: the client, its version and language. */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("terminalType", "android");
        String version = AppConfig2.getAppVersion();
        // A null app version is sent as an empty header rather than left out.
        headers.put("appVersion", version == null ? "" : version);
        // Only the language code is sent, so an en_US default sends "en".
        headers.put("Accept-Language", Locale.getDefault().getLanguage());
        // User-Agent is added only when EnvUtils.userAgent is non-empty.
        if (!TextUtils.isEmpty(EnvUtils.userAgent)) {
            headers.put("User-Agent", EnvUtils.userAgent);
        }
        return headers;
    }

    // ---- keyboard and views

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token, so nothing is done.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public static void dismissKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(EditText editText) {
        // editText must be non-null; a null InputMethodManager is simply skipped.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Closes the billing-address editor: the keyboard goes with it. */
    public static void hideBillingAddressEditor(Activity activity) {
        hideKeyboard(activity);
    }

    /** An enabled pay button is clickable and opaque; a disabled one is half transparent. */
    public static void setButtonEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            button.setClickable(enabled);
            // The alpha change is the only visual difference between the two states.
            button.setAlpha(enabled ? 1.0F : 0.5F);
        }
    }

    public static void setEnabledState(Button button, boolean enabled) {
        setButtonEnabled(button, enabled);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.625 gives 26.25 + 0.5
        // = 26.75, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isDarkMode(Context context) {
        // Only the night bits of uiMode are compared, so other mode flags do not affect the
        // result.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    // ---- order state across a recreated screen

    /** Puts back the order a recreated screen saved, when the module lost it. */
    public static void restoreOrderInfo(Context context, Bundle savedInstanceState, OrderInfoBean orderInfo) {
        // Acts only when there is saved state, a config exists and the order is missing. The saved
        // "order_info" entry wins, otherwise the passed orderInfo is used, and that may itself be
        // null.
        if (savedInstanceState != null && AppConfig2.getConfig() != null && AppConfig2.getOrderInfo() == null) {
            Object saved = savedInstanceState.getSerializable("order_info");
            AppConfig2.getConfig().orderInfoBean = saved instanceof OrderInfoBean ? (OrderInfoBean) saved : orderInfo;
        }
    }

    /**
     * initPageTracking and prepareOrder only restore the order; they do nothing more.
     */
    public static void initPageTracking(Context context, Bundle savedInstanceState, OrderInfoBean orderInfo) {
        restoreOrderInfo(context, savedInstanceState, orderInfo);
    }

    public static void prepareOrder(Context context, Bundle savedInstanceState, OrderInfoBean orderInfo) {
        restoreOrderInfo(context, savedInstanceState, orderInfo);
    }

    // ---- texts

    public static boolean isValidString(String text) {
        // "null" in any letter case counts as invalid, so "NULL" returns false.
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text);
    }

    /** The amount text for a "pay %s" label; null reads as "". */
    public static String formatPrice(String amount) {
        // Leading and trailing whitespace is trimmed.
        return amount == null ? "" : amount.trim();
    }

    public static String formatAmountText(String amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    public static String formatForDisplay(String amount) {
        return formatPrice(amount);
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatCountdown(long seconds) {
        // Negative input is clamped to zero. 3725 gives h=1, m=2, s=5, so "1:02:05", and 125 gives
        // "02:05".
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s % 60)
                : String.format(Locale.US, "%02d:%02d", m, s % 60);
    }

    /** A card expiry year as two digits ("2027" gives "27"). */
    public static String toShortYear(String year) {
        if (year == null) {
            return "";
        }
        // Keeps the last two characters, so a year of two or fewer characters is returned
        // unchanged.
        return year.length() > 2 ? year.substring(year.length() - 2) : year;
    }

    public static String formatExpiryYear(String year) {
        return toShortYear(year);
    }

    // ---- channel rules

    public static boolean needsNextStep(String payChannel, boolean klarnaChange) {
        // List matching is exact and case-sensitive. Only ADN_KLN is compared ignoring case, and
        // it also needs klarnaChange.
        return NEXT_STEP_CHANNELS.contains(payChannel) || ("ADN_KLN".equalsIgnoreCase(payChannel) && klarnaChange);
    }

    public static boolean supportsInstallments(String payChannel, String cardTypeCode) {
        // The channel must also come with a non-empty card type code.
        return INSTALMENT_CHANNELS.contains(payChannel) && !TextUtils.isEmpty(cardTypeCode);
    }

    public static boolean isInstallmentSupported(String payChannel, String cardTypeCode) {
        return supportsInstallments(payChannel, cardTypeCode);
    }

    public static boolean shouldShowInstallments(String payChannel, String cardTypeCode) {
        return supportsInstallments(payChannel, cardTypeCode);
    }

    public static boolean supportsTip(String countryCode) {
        // The code is uppercased with Locale.US, so "br" matches "BR".
        return countryCode != null && TIP_COUNTRIES.contains(countryCode.toUpperCase(Locale.US));
    }

    // ---- images of channels and card brands, served beside the payment service

    public static String getImageUrl(Context context, String name) {
        // The name is lowercased, so "channel_PSE" gives base URL + "images/channel_pse.png". A
        // null name gives "images/.png".
        return UrlUtils.getBaseUrl() + "images/" + (name == null ? "" : name.toLowerCase(Locale.US)) + ".png";
    }

    public static String getChannelIconUrl(Context context, String channelCode) {
        // A null channelCode concatenates as "channel_null".
        return getImageUrl(context, "channel_" + channelCode);
    }

    public static String getCardIconUrl(Context context, String cardType) {
        return getImageUrl(context, "card_" + cardType);
    }

    public static String getCardImageUrl(Context context, String cardType) {
        return getCardIconUrl(context, cardType);
    }

    public static String getCardTypeImageUrl(Context context, String cardType) {
        return getCardIconUrl(context, cardType);
    }

    public static String getCardTypeIcon(Context context, String cardType) {
        return getCardIconUrl(context, cardType);
    }
}
