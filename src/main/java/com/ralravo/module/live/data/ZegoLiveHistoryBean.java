/*
 * Holds a like count as a String and a list of messages; the list lives in a field named list but
 * is reached through getMessage and setMessage.
 */
package com.ralravo.module.live.data;

import java.util.List;

public class ZegoLiveHistoryBean {
    private String like_num;
    private List<ZegoLiveMessageBean> list;

    public String getLike_num() {
        return this.like_num;
    }

    public List<ZegoLiveMessageBean> getMessage() {
        return this.list;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public void setMessage(List<ZegoLiveMessageBean> message) {
        this.list = message;
    }
}
