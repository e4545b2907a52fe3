/*
 * Turns each outgoing chat action into a socket.io emit. Each method builds a JSON payload that
 * carries the service access token, usually the current session id, and the action's fields. It
 * then calls SocketManager.sendMessage with an event name and a fixed integer type code. Overloads
 * without a listener pass null, so SocketManager reports the acknowledgement to its global
 * listener instead. Errors while building a payload are caught and only printed, so no callback
 * fires for them. Results that come back through sendEventSuccess and sendEventFailure are
 * forwarded to the same SocketManager dispatch methods.
 */
package com.im.sdk.socket;

import com.im.sdk.IMEventListener;
import com.im.sdk.IMSdk;
import com.im.sdk.bean.MessageInfoBean;
import com.im.sdk.log.LogUtil;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：
 * 主要发送操作
 */

public final class IMSendEventImpl implements IMSendEvent {
    public static final String TAG = "IMSendEventImpl";
    /**
     * Every send, dispatch and close goes through this manager.
     */
    private SocketManager socketManager;

    public IMSendEventImpl(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    /**
     * 发送的消息
     *
     * @param type 消息类型
     * @param msg  要发送的内容
     */
    @Override
    public void sendMessage(String type, String msg) {
        // Text-only sends go to the four-argument form with no attachments and no listener.
        sendMessage(type, msg, null, null);
    }

    @Override
    public void sendMessage(String type, String msg, IMEventListener listener) {
        sendMessage(type, msg, null, listener);
    }

    @Override
    public void sendMessage(String type, String msg, JSONArray attachments) {
        sendMessage(type, msg, attachments, null);
    }

    /**
     * 发送内容
     *
     * @param type        消息类型
     * @param msg         要发送的内容
     * @param listener    接口，发送成功与否返回事件
     * @param attachments 附件
     */
    @Override
    public void sendMessage(String type, String msg, JSONArray attachments, IMEventListener listener) {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken());
            // MessageInfoBean turns the session id, type, content and attachments into the
            // messageInfo object, which is nested beside the token.
            JSONObject jsonMessageInfo = new MessageInfoBean(
                    IMSdk.instance().getCurSessionId(), type, msg, attachments).toJson();
            jsonParams.put("messageInfo", jsonMessageInfo);
            LogUtil.d("UploadFile>>>msgid:" + msg + ",attachment:" + attachments);
            // Code 116 tags the result, and msg is passed as the callback argument. An
            // acknowledgement therefore calls listener.onSuccess(116, ackData, msg), or reaches
            // the global listener when listener is null.
            socketManager.sendMessage(IMSendEvent.EVENT_SEND_MSG, 116, msg, jsonParams.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送状态,如正在输入
     *
     * @param status  输入状态
     * @param message 客户坐席正在输入的内容
     */
    @Override
    public void sendTyping(String status, String message) {
        sendTyping(status, message, null);
    }

    @Override
    public void sendTyping(String status, String message, IMEventListener listener) {
        try {
            JSONObject jsonParams = new JSONObject();
            // The payload is accessToken, curSessionId, typingStatus and message. With a null
            // callback argument, results carry only type 120 and the ack data.
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .put("typingStatus", status)
                    .put("message", message);
            LogUtil.d("IMSendEventImpl>>>sendTyping:" + jsonParams);
            socketManager.sendMessage(IMSendEvent.EVENT_SEND_TYPING, 120, null, jsonParams.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送收到消息事件
     *
     * @param id 消息的id
     */
    @Override
    public void sendReceiveMsg(String id) {
        sendReceiveMsg(id, null);
    }

    @Override
    public void sendReceiveMsg(String id, IMEventListener listener) {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .put("_id", id);
            LogUtil.d("IMSendEventImpl>>>sendReceiveMsg:" + jsonParams);
            // The message id is echoed as the callback argument, so a caller can tell which id a
            // type 122 acknowledgement belongs to.
            socketManager.sendMessage(IMSendEvent.EVENT_SEND_RECEIVE_MSG, 122, id, jsonParams.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送坐席已读消息事件
     *
     * @param id 消息的id
     */
    @Override
    public void sendReadMsg(String id) {
        sendReadMsg(id, null);
    }

    @Override
    public void sendReadMsg(String id, IMEventListener listener) {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("curSessionId", IMSdk.instance().getCurSessionId())
                    .put("_id", id);
            LogUtil.d("IMSendEventImpl>>>sendReadMsg:" + jsonParams);
            // Same shape as sendReceiveMsg, but emitted as sendReadMsg with type 123.
            socketManager.sendMessage(IMSendEvent.EVENT_SEND_READ_MSG, 123, id, jsonParams.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void register() {
        register(null);
    }

    @Override
    public void register(IMEventListener listener) {
        register(null, listener);
    }

    @Override
    public void register(String agentId, IMEventListener listener) {
        // register() and register(listener) also end here, so the site id comes from
        // IMSdk.instance().webSiteId whenever only an agent id, or nothing, is given.
        register(IMSdk.instance().webSiteId, agentId, listener);
    }

    @Override
    public void register(String siteId, String agentId) {
        register(siteId, agentId, null);
    }

    /**
     * 用户连接
     *
     * @param siteId  站点ID
     * @param agentId 客服ID
     */
    @Override
    public void register(String siteId, String agentId, IMEventListener listener) {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("webSiteId", siteId);
            // Without an agent id the key is left out rather than sent, e.g. register() sends only
            // accessToken and webSiteId.
            if (agentId != null) {
                jsonParams.put("agentId", agentId);
            }
            LogUtil.d("IMSendEventImpl>>>register:" + jsonParams);
            // Reported as type 118 with no callback argument.
            socketManager.sendMessage(IMSendEvent.EVENT_REGISTER, 118, null, jsonParams.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void abandon() {
        abandon(null);
    }

    /**
     * 放弃会话
     */
    @Override
    public void abandon(IMEventListener listener) {
        try {
            JSONObject jsonParams = new JSONObject();
            // Only the token and current session id are sent; the result is reported as type 119.
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken())
                    .put("curSessionId", IMSdk.instance().getCurSessionId());
            LogUtil.d("IMSendEventImpl>>>abandon:" + jsonParams);
            socketManager.sendMessage(IMSendEvent.EVENT_ABANDON, 119, null, jsonParams.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用长连接时的心跳
     */
    @Override
    public void webHeartbeat() {
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("accessToken", IMSdk.instance().getServiceAccessToken());
            LogUtil.d("IMSendEventImpl>>>webHeartbeat:" + jsonParams);
            // The heartbeat always uses type 121 and no listener, so its acknowledgement can reach
            // only SocketManager's global listener.
            socketManager.sendMessage(IMSendEvent.EVENT_WEB_HEART_BEAT, 121, null, jsonParams.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void sendEventSuccess(int type, Object... args) {
        // Forwards to SocketManager.dispatchSuccess, which does nothing when no global listener is
        // set.
        LogUtil.d("UploadFile>>>eventType:" + type + ",args:" + Arrays.toString(args));
        socketManager.dispatchSuccess(type, args);
    }

    @Override
    public void sendEventFailure(int type, Object arg, Exception e) {
        // Failures take the same global route and are dropped when no listener is set.
        socketManager.dispatchFailure(type, arg, e);
    }


    /**
     * 直接关闭socket连接
     */
    @Override
    public void close() throws IOException {
        // Disconnects and drops any socket, connected or still connecting; with none it just logs a
        // warning.
        socketManager.disConnect();
    }
}
