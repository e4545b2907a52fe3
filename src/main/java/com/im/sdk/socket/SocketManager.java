/*
 * Owns one socket.io client connection and routes everything it produces to IMEventListener
 * callbacks. initSocket builds the socket once, with the access token in the URL, and binds each
 * server event to a fixed integer code; later calls only reconnect it. sendMessage defers each
 * emit by 400 ms through IMSdk.postDelayedMain and checks the connection when the task runs. It
 * reports the acknowledgement or a disconnect error to the given listener, or to the global
 * eventListener when that is null. disConnect removes the handlers and drops the socket, so the
 * next initSocket starts fresh.
 */
package com.im.sdk.socket;

import android.util.Log;

import com.im.sdk.IMEventListener;
import com.im.sdk.IMSdk;
import com.im.sdk.NetWorkLogHelper;
import com.im.sdk.log.LogUtil;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.SSLSocket;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 描述：
 * 用于socket操作，初始化，数据监听等操作。
 */

public final class SocketManager {
    public static final String TAG = "SocketManager";
    /**
     * Null until initSocket creates it, and null again after disConnect.
     */
    Socket socket;
    /**
     * Global fallback that receives every server event and each result whose sender passed no
     * listener.
     */
    IMEventListener eventListener;

    public Socket getSocket() {
        return socket;
    }

    public void setEventListener(IMEventListener listener) {
        eventListener = listener;
    }

    /**
     * 创建websocket连接，如果连接已存在，不再创建
     *
     */
    public void initSocket() {
        // An existing socket keeps its first options and URL and is only reconnected, so a changed
        // access token is not picked up here.
        LogUtil.d(TAG, "Service initSocket");
        //如果连接已创建，重新连接
        if (socket != null) {
            if (!socket.connected()) {
                socket.connect();
            }
            return;
        }
        //如果连接未创建，创建连接
        IO.Options options = new IO.Options();
        // Reconnection retries after 200 ms and backs off to at most 500 ms. Transports start with
        // polling and may upgrade to websocket.
        options.reconnection = true;
        options.reconnectionDelay = 200;
        options.reconnectionDelayMax = 500;
        options.sslContext = SSLSocket.getSSLContext();
        options.transports = new String[]{"polling", "websocket"};
        options.hostnameVerifier = SSLSocket.getHostnameVerifier();
        LogUtil.d(TAG, "Service initSocket");
        try {
            // A URISyntaxException leaves socket null, so no handlers are bound and nothing
            // connects.
            socket = IO.socket(IMSdk.socketUrl + "?accessToken="
                    + IMSdk.instance().getServiceAccessToken(), options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (socket != null) {
            // Clears all handlers on the socket, and ping handlers on its manager, before binding,
            // so each event ends up with one handler.
            socket.off();
            socket.io().off("ping");
            // Codes 90 to 93 follow connection lifecycle events and 111 to 115 follow server
            // messages. Each Callback passes the raw event arguments to dispatchSuccess.
            socket.on("connect", new Callback(90));
            socket.on("disconnect", new Callback(91));
            socket.on("connect_error", new Callback(92));
            socket.on("connect_timeout", new Callback(93));
            socket.on("confirmJoin", new Callback(114));
            socket.on("receiveMsg", new Callback(113));
            socket.on("receiveEndTalk", new Callback(115));
            socket.on("receiveCommon", new Callback(111));
            socket.on("receiveTyping", new Callback(112));
            // On each ping the manager raises, a webHeartbeat event with the current access token
            // is emitted. Its acknowledgement is only logged.
            socket.io().on("ping", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (socket != null) {
                            JSONObject heartbeat = new JSONObject();
                            heartbeat.put("accessToken", IMSdk.instance().getServiceAccessToken());
                            socket.emit(IMSendEvent.EVENT_WEB_HEART_BEAT,
                                    heartbeat.toString(), new Ack() {
                                        @Override
                                        public void call(Object... args) {
                                            Log.d(TAG, "心跳了一小下");
                                        }
                                    }
                            );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtil.d(TAG, "Service initSocket");
            socket.connect();
        }
        LogUtil.d(TAG, "Service initSocket");
    }

    void dispatchSuccess(int evenType, Object... args) {
        LogUtil.d("UploadFile>>>eventType:" + evenType + ",args:" + Arrays.toString(args));
        // Without a global listener the event is logged and dropped.
        if(eventListener!= null){
            LogUtil.d("UploadFile>>>eventType:" + evenType + ",args:" + Arrays.toString(args));
            eventListener.onSuccess(evenType, args);
        }
    }

    void dispatchFailure(int type, Object argParams, Exception e) {
        if (eventListener != null) {
            eventListener.onError(type, argParams, e);
        }
    }

    String getSocketId() {
        String socketId = null;
        if (socket != null) {
            socketId = socket.id();
        }
        // Falls back to "unknown" when there is no socket or IMUtils.isEmpty rejects its id, so
        // logs always get a value.
        if (IMUtils.isEmpty(socketId)) {
            socketId = "unknown";
        }
        return socketId;
    }

    /**
     * 关闭websocket连接
     */
    public void disConnect() {
        // Any existing socket, connected or still connecting, is closed and dropped, so a later
        // initSocket creates a new one.
        if (socket != null) {
            // Handlers are removed before disconnecting, so a manual close does not dispatch the
            // disconnect code 91.
            socket.off();
            socket.io().off("ping");
            socket.disconnect();
            socket = null;
        } else {
            Log.w(TAG, "socket is null ,please to current init");
        }
    }

    /**
     * @return 如果已经链接上服务器，返回true，否则返回false
     */
    public boolean isConnectedToServer() {
        // True only while a socket exists and socket.io reports it connected; isSocketConnected
        // applies the same test.
        return socket != null && socket.connected();
    }

    /**
     * @return 返回web socket 链接状态
     */
    boolean isSocketConnected() {
        return socket != null && socket.connected();
    }

    /**
     * 发送消息，带确认，如果有返回值在次接收,如sendTyping
     *
     * @param emitType 发送的事件名
     * @param type     回调的事件类型
     * @param arg      回调时附带的参数
     * @param msg      发送的数据
     * @param listener 回调接口，为空时交给全局监听
     */
    public void sendMessage(final String emitType, final int type, final String arg, final Object msg, final IMEventListener listener) {
        // The connection check and the emit both run inside the deferred task, so the state 400 ms
        // later decides between emitting and reporting an error.
        IMSdk.postDelayedMain(new Runnable() {
            @Override
            public void run() {
                if (isSocketConnected()) {
                    socket.emit(emitType, msg, new Ack() {
                        @Override
                        public void call(Object... args) {
                            NetWorkLogHelper.instance().logSocket(getSocketId(), msg, Arrays.toString(args));
                            JSONObject object = new JSONObject();
                            // The first ack argument is the result; an ack with no arguments
                            // yields an empty JSONObject instead.
                            Object data = args != null && args.length > 0 ? args[0] : object;
                            if (listener != null) {
                                // Example: sendReadMsg("m1") acknowledged with ["ok"] calls
                                // listener.onSuccess(123, "ok", "m1"). Without a listener, the
                                // global one gets type 123 with args {"ok", "m1"}.
                                listener.onSuccess(type, data, arg);
                            } else {
                                dispatchSuccess(type, new Object[]{data, arg});
                            }
                        }
                    });
                } else {
                    if (listener != null) {
                        // When disconnected, nothing is queued. The error reuses the same type and
                        // arg so callers can match it.
                        listener.onError(type, arg, new RuntimeException("mSocket disconnect"));
                    } else {
                        dispatchFailure(type, arg, new RuntimeException("mSocket disconnect"));
                    }
                }
            }
        }, 400);

    }

    /**
     * Binds a fixed event code to one socket.io event. Every firing is logged with the socket id
     * and forwarded unchanged.
     */
    private class Callback implements Emitter.Listener {
        final int eventType;

        public Callback(int eventType) {
            this.eventType = eventType;
        }

        @Override
        public void call(Object... args) {
            NetWorkLogHelper.instance().logSocket(getSocketId(), "", Arrays.toString(args));
            dispatchSuccess(eventType, args);
        }
    }
}
