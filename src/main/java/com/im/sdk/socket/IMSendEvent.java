package com.im.sdk.socket;

import com.im.sdk.IMEventListener;

import java.io.Closeable;

import org.json.JSONArray;

/**
 * 描述：
 * 主要发送相关操作
 */

public interface IMSendEvent extends IMSocketEvent, Closeable {
    //用户连接
    String EVENT_REGISTER = "register";
    //放弃
    String EVENT_ABANDON = "abandon";
    //发消息
    String EVENT_SEND_MSG = "sendMsg";
    //心跳
    String EVENT_WEB_HEART_BEAT = "webHeartbeat";
    //客户坐席正在输入事件
    String EVENT_SEND_TYPING = "sendTyping";
    /**
     * Event names for the delivery receipt and read receipt of a message id.
     */
    String EVENT_SEND_RECEIVE_MSG = "sendReceiveMsg";
    String EVENT_SEND_READ_MSG = "sendReadMsg";

    /**
     * 发送的消息
     *
     * @param type 消息类型
     * @param msg  要发送的内容
     */
    void sendMessage(String type, String msg);

    /**
     * Same as sendMessage(type, msg), but the listener gets the ack result or the disconnect error
     * instead of the global listener.
     */
    void sendMessage(String type, String msg, IMEventListener listener);

    /**
     * 发送内容
     *
     * @param type        消息类型
     * @param msg         要发送的内容
     * @param attachments 附件
     */
    void sendMessage(String type, String msg, JSONArray attachments);

    /**
     * 发送内容
     *
     * @param type        消息类型
     * @param msg         要发送的内容
     * @param listener    接口，发送成功与否返回事件
     * @param attachments 附件
     */
    void sendMessage(String type, String msg, JSONArray attachments, IMEventListener listener);

    /**
     * 发送状态,如正在输入
     *
     * @param typingStatus  输入状态
     * @param message       客户坐席正在输入的内容
     */
    void sendTyping(String typingStatus, String message);

    /**
     * Listener variant of sendTyping; the listener gets the ack or the failure.
     */
    void sendTyping(String typingStatus, String message, IMEventListener listener);

    /**
     * 发送收到消息事件
     *
     * @param id 消息的id
     */
    void sendReceiveMsg(String id);

    /**
     * Listener variant of sendReceiveMsg; the id is passed back to the listener as the callback
     * argument.
     */
    void sendReceiveMsg(String id, IMEventListener listener);

    /**
     * 发送坐席已读消息事件
     *
     * @param id 消息的id
     */
    void sendReadMsg(String id);

    /**
     * Listener variant of sendReadMsg; the id is passed back to the listener as the callback
     * argument.
     */
    void sendReadMsg(String id, IMEventListener listener);

    /**
     * 用户连接
     */
    void register();

    /**
     * Registers with no agent ID; the listener receives the ack.
     */
    void register(IMEventListener listener);

    /**
     * 用户连接
     *
     * @param agentId 指定客服ID
     */
    void register(String agentId, IMEventListener listener);

    void register(String siteId, String agentId);

    /**
     * agentId may be null, in which case no agent is requested.
     */
    void register(String siteId, String agentId, IMEventListener listener);

    /**
     * 放弃会话
     */
    void abandon();

    /**
     * Listener variant of abandon for the current session.
     */
    void abandon(IMEventListener listener);

    /**
     * 心跳
     */
    void webHeartbeat();
}
