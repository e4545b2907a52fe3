package com.im.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.im.sdk.bean.website.WebSiteBean;
import com.im.sdk.http.HttpEngine;
import com.im.sdk.log.LogUtil;
import com.im.sdk.socket.IMSendEventImpl;
import com.im.sdk.socket.SocketManager;

import org.json.JSONObject;

/**
 * Runs a chat session: its socket (SocketManager, IMSendEventImpl) and its HTTP requests
 * (HttpEngine). Started, it fetches the site (or, with a visitor token already taken, connects).
 * It registers the visitor once the socket connects, asks for the visitor's agent once registered,
 * acknowledges each message received and keeps what the site's answer says. Every result then goes on to the open chat screens, or to the default
 * callback while none is open.
 */
public class IMSdkService extends Service implements IMEventListener {
    private static volatile IMSdkService running;
    private static IMEventListener defaultCallback;

    SocketManager socketManager;
    IMSendEventImpl sendEvent;
    HttpEngine httpEngine;

    public static boolean isStarted() {
        return running != null;
    }

    static IMSdkService running() {
        return running;
    }

    /**
     * The listener for results while no chat screen listens; the service is started so the
     * session goes on.
     */
    public static void setDefaultCallback(Context context, IMEventListener callback) {
        defaultCallback = callback;
        context.startService(new Intent(context, IMSdkService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IMSdk.init(this);
        socketManager = new SocketManager();
        socketManager.setEventListener(this);
        sendEvent = new IMSendEventImpl(socketManager);
        httpEngine = new HttpEngine(sendEvent);
        running = this;
        if (IMSdk.instance().getServiceAccessToken() != null) {
            socketManager.initSocket();
        } else {
            httpEngine.requestWebsiteInfo();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        running = null;
        IMSdk sdk = IMSdk.instance();
        sdk.accessToken = null;
        sdk.accessTokenBean = null;
        sdk.visitorTypeBean = null;
        sdk.agentId = null;
        sdk.agentName = null;
        sdk.userChosen = false;
        try {
            httpEngine.close();
        } catch (Exception e) {
            LogUtil.e("IMSdkService close: " + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(final int type, final Object... args) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                handle(type, args);
                IMSdk.instance().dispatch(type, args, null, null, true, defaultCallback);
            }
        });
    }

    @Override
    public void onError(final int type, final Object arg, final Exception e) {
        IMSdk.postMain(new Runnable() {
            @Override
            public void run() {
                IMSdk.instance().dispatch(type, null, arg, e, false, defaultCallback);
            }
        });
    }

    void handle(int type, Object[] args) {
        switch (type) {
            case 90:
                sendEvent.register();
                break;
            case 118:
                httpEngine.requestVisitorType();
                break;
            case 113:
                try {
                    String id = new JSONObject(String.valueOf(args[0])).optString("_id");
                    if (!id.isEmpty()) {
                        sendEvent.sendReceiveMsg(id);
                    }
                } catch (Exception e) {
                    LogUtil.e("receiveMsg: " + e.getMessage());
                }
                break;
            case 124:
                IMSdk.instance().applyWebSite((WebSiteBean) args[0]);
                break;
            default:
                break;
        }
    }
}
