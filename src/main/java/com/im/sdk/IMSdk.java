package com.im.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.im.sdk.bean.accesstoken.AccessTokenBean;
import com.im.sdk.bean.visitor.VisitorTypeBean;
import com.im.sdk.bean.website.QuestionnaireBean;
import com.im.sdk.bean.website.RemoteStringsBean;
import com.im.sdk.bean.website.WebSiteBean;
import com.im.sdk.constants.IMConstant;
import com.im.sdk.http.IMHttpRequest;
import com.im.sdk.log.LogUtil;
import com.im.sdk.socket.IMSendEvent;
import com.im.sdk.ui.IMMainActivity;
import com.im.sdk.utils.IMUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat SDK's entry and state: the hosts, the visitor and session of the current chat, and the
 * listeners its results go to. start(...) opens the chat screen; IMSdkService runs the session.
 * The hosts come from the system property ralravo.server (root + "im/"); the socket.io address from
 * ralravo.im.socket, else from the site's answer (webSiteConfig.socketUrl).
 */
public final class IMSdk {
    public static String baseUrl = System.getProperty("ralravo.server", "http://localhost:8686/") + "im/";
    public static String fileUrl = baseUrl;
    public static String socketUrl = System.getProperty("ralravo.im.socket", "");
    public static boolean isDebug;
    public static String referer = "";
    public static long webSiteTime;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile IMSdk instance;

    private final Context context;
    private final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();
    public final Session session;

    public String webSiteId;
    private String appAccessToken = "";
    public String name = "";
    public String email = "";
    public String userEmail;
    public String skillId = "";
    public String question = "";
    public String accessToken;
    public String curSessionId;
    public String visitorName;
    public String agentId;
    public String agentName;
    public boolean closed;
    public boolean userChosen;
    public WebSiteBean webSiteBean;
    public QuestionnaireBean imSdkSurvey;
    public RemoteStringsBean remoteStrings;
    public AccessTokenBean accessTokenBean;
    public VisitorTypeBean visitorTypeBean;
    private ArrayList<String> orderList;

    private IMSdk(Context context) {
        this.context = context.getApplicationContext();
        this.session = new Session(this.context);
        this.webSiteId = IMUtils.getWebsiteId(this.context);
    }

    /**
     * Creates the SDK once; later calls return the same one.
     */
    public static synchronized IMSdk init(Context context) {
        if (instance == null) {
            instance = new IMSdk(context);
        }
        return instance;
    }

    /**
     * Null until init.
     */
    public static IMSdk instance() {
        return instance;
    }

    public static boolean isIsInitialize() {
        return instance != null;
    }

    /**
     * Opens the chat screen for a visitor. appAccessToken is the signed-in user's token ("" for a
     * guest), which the chat's HTTP requests carry; orderList holds the order numbers the visitor
     * may send (may be null). The site id comes from the manifest's com.im.sdk.website_id.
     */
    public static void start(Context context, String appAccessToken, String nickName, String email, ArrayList<String> orderList) {
        init(context).appAccessToken = appAccessToken == null ? "" : appAccessToken;
        Locale locale = Locale.getDefault();
        Intent intent = new Intent(context, IMMainActivity.class)
                .putExtra(IMConstant.EXTRA_NICK_NAME, nickName)
                .putExtra(IMConstant.EXTRA_EMAIL, email)
                .putExtra(IMConstant.EXTRA_LOCAL_LANGUAGE, locale.getLanguage())
                .putExtra(IMConstant.EXTRA_COUNTRY_CODE, locale.getCountry())
                .putStringArrayListExtra(IMConstant.EXTRA_ORDER_LIST, orderList);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Takes the chat screen's extras (IMConstant) into the SDK's state.
     */
    public void applyExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        String siteId = extras.getString(IMConstant.EXTRA_WEB_SITE_ID);
        if (IMUtils.isNotEmpty(siteId)) {
            webSiteId = siteId;
        }
        name = extras.getString(IMConstant.EXTRA_NICK_NAME, name);
        email = extras.getString(IMConstant.EXTRA_EMAIL, email);
        userEmail = email;
        referer = extras.getString(IMConstant.EXTRA_REFERER, referer);
        isDebug = extras.getBoolean(IMConstant.EXTRA_IS_DEBUG, isDebug);
        LogUtil.init(extras.getBoolean(IMConstant.EXTRA_IS_LOG_ENABLED, isDebug));
        if (extras.containsKey(IMConstant.EXTRA_ORDER_LIST)) {
            orderList = extras.getStringArrayList(IMConstant.EXTRA_ORDER_LIST);
        }
    }

    /**
     * Keeps what the site's answer tells the SDK: its prompt texts and, unless set by the
     * property, the socket.io address.
     */
    public void applyWebSite(WebSiteBean bean) {
        if (bean == null || bean.data == null || bean.data.webSiteConfig == null) {
            return;
        }
        remoteStrings = bean.data.webSiteConfig.strings;
        if (IMUtils.isEmpty(System.getProperty("ralravo.im.socket")) && IMUtils.isNotEmpty(bean.data.webSiteConfig.socketUrl)) {
            socketUrl = bean.data.webSiteConfig.socketUrl;
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppAccessToken() {
        return appAccessToken;
    }

    public String getServiceAccessToken() {
        return accessToken;
    }

    public String getCurSessionId() {
        return curSessionId != null ? curSessionId : session.getCurSessionId();
    }

    public List<String> getOrderList() {
        return orderList;
    }

    /**
     * A pre-chat question is to be answered before the chat starts when the site has one.
     */
    public boolean isNeedUserChoose() {
        return imSdkSurvey != null && IMUtils.isNotEmpty(imSdkSurvey.ctl_source);
    }

    public static void postMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayedMain(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static boolean isSocketConnect() {
        IMSdkService service = IMSdkService.running();
        return service != null && service.socketManager.isConnectedToServer();
    }

    public static void socketConnect() {
        IMSdkService service = IMSdkService.running();
        if (service != null) {
            service.socketManager.initSocket();
        }
    }

    /**
     * The running session's socket sender, or null when IMSdkService is not running.
     */
    public static IMSendEvent sendEvent() {
        IMSdkService service = IMSdkService.running();
        return service == null ? null : service.sendEvent;
    }

    /**
     * The running session's HTTP requests, or null when IMSdkService is not running.
     */
    public static IMHttpRequest httpRequest() {
        IMSdkService service = IMSdkService.running();
        return service == null ? null : service.httpEngine;
    }

    public void addEventListener(IMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands a result to the screens listening, or to fallback when none is.
     */
    void dispatch(int type, Object[] args, Object arg, Exception e, boolean success, IMEventListener fallback) {
        List<IMEventListener> targets = listeners.isEmpty() && fallback != null
                ? java.util.Collections.singletonList(fallback) : listeners;
        for (IMEventListener listener : targets) {
            if (success) {
                listener.onSuccess(type, args);
            } else {
                listener.onError(type, arg, e);
            }
        }
    }

    /**
     * Used while no chat screen is open: a new message from the agent (113) shows a notification
     * that opens the chat.
     */
    public IMEventListener getNotifyCallback() {
        return new IMEventListener() {
            @Override
            public void onSuccess(int type, Object... args) {
                if (type == 113) {
                    notifyMessage(args.length > 0 ? String.valueOf(args[0]) : "");
                }
            }

            @Override
            public void onError(int type, Object arg, Exception e) {
            }
        };
    }

    void notifyMessage(String json) {
        String text = json;
        try {
            text = new org.json.JSONObject(json).optString("message", json);
        } catch (Exception ignored) {
        }
        String channel = IMUtils.getNotificationChannel(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channel) == null) {
                manager.createNotificationChannel(new NotificationChannel(channel,
                        context.getString(R.string.im_title_chat), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Intent intent = new Intent(context, IMMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(IMUtils.getNotifyIcon(context))
                .setContentTitle(IMUtils.isNotEmpty(agentName) ? agentName : context.getString(R.string.im_title_chat))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending);
        try {
            NotificationManagerCompat.from(context).notify(R.id.im_notification_id, builder.build());
        } catch (SecurityException e) {
            LogUtil.e("notification refused: " + e.getMessage());
        }
    }

    /**
     * The current chat session's id, kept across restarts of the app.
     */
    public static final class Session {
        private final SharedPreferences preferences;

        Session(Context context) {
            preferences = context.getSharedPreferences("im_sdk_session", Context.MODE_PRIVATE);
        }

        public void setCurSessionId(String curSessionId) {
            preferences.edit().putString("curSessionId", curSessionId).apply();
        }

        public String getCurSessionId() {
            return preferences.getString("curSessionId", null);
        }
    }
}
