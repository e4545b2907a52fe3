package com.ralravo.event;

import java.io.Serializable;

/**
 * EventBus message from a sender named by tag: type says what happened, data carries its value
 * and goodsId the goods concerned.
 */
public class MsgEvent implements Serializable {
    public int type;
    public String tag;
    public Object data;
    public String goodsId;

    public MsgEvent(int type, String tag, Object data) {
        this.type = type;
        this.tag = tag;
        this.data = data;
    }
}
