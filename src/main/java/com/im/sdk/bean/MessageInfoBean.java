/*
 * Builds the JSON object sent to the IM server for one outgoing message: session id, message text,
 * message id and an optional attachment array. toJson reads the fields through their getters, so
 * setter calls made before it change what is sent.
 */
package com.im.sdk.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传到IM服务器的json对象实体类
 */

public class MessageInfoBean {
    private String curSessionId;
    private String message;
    private String msgid;
    private JSONArray Attachement;

    public MessageInfoBean(String curSessionId, String message, String msgid, JSONArray attachement) {
        this.curSessionId = curSessionId;
        this.message = message;
        this.msgid = msgid;
        Attachement = attachement;
    }

    public JSONObject toJson() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("curSessionId", getCurSessionId());
            jsonObject.put("message", getMessage());
            jsonObject.put("msgid", getMsgid());
            // The Attachement key is added only when an array was given; otherwise the key is
            // absent from the object.
            if (null != Attachement) { //附件选填
                jsonObject.put("Attachement", getAttachement());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getCurSessionId() {
        return curSessionId;
    }

    public void setCurSessionId(String curSessionId) {
        this.curSessionId = curSessionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public JSONArray getAttachement() {
        return Attachement;
    }

    public void setAttachement(JSONArray attachement) {
        Attachement = attachement;
    }

    @Override
    public String toString() {
        return "MessageInfoBean{" +
                "curSessionId='" + curSessionId + '\'' +
                ", message='" + message + '\'' +
                ", msgid='" + msgid + '\'' +
                ", Attachement=" + Attachement +
                '}';
    }
}
