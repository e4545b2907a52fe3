/*
 * Holds one live-room message: the sender's id and nickname, a time string, a numeric type and a
 * content payload, plus shared type codes and display colours. getNickname adds a colon when it is
 * read, while the setter stores the raw name.
 */
package com.ralravo.module.live.data;

import android.graphics.Color;

import com.ralravo.utils.StringUtils;

public class ZegoLiveMessageBean {
    /**
     * Each colour string is parsed once, when the class loads, into an Android colour int.
     */
    public static final int COLOR_BG_ADD_TO_CART = Color.parseColor("#FFF3E4");
    public static final int COLOR_BG_PLACE_ORDER = Color.parseColor("#FFE4E4");
    public static final int COLOR_BG_PURCHASE = Color.parseColor("#E0FFD6");
    public static final int COLOR_USERNAME_ADD_TO_CART = Color.parseColor("#E3A321");
    public static final int COLOR_USERNAME_PLACE_ORDER = Color.parseColor("#FF6B6B");
    public static final int COLOR_USERNAME_PURCHASE = Color.parseColor("#21CB0D");
    /**
     * Codes to compare against getType. Each value from 1 to 9 appears once, so any other type
     * matches none of them.
     */
    public static final int MSG_TYPE_ADD_TO_BAG = 5;
    public static final int MSG_TYPE_COMMENT = 4;
    public static final int MSG_TYPE_COUPON = 2;
    public static final int MSG_TYPE_LIKE = 3;
    public static final int MSG_TYPE_LIVE_END = 9;
    public static final int MSG_TYPE_PLACE_ORDER = 6;
    public static final int MSG_TYPE_PRODUCT = 1;
    public static final int MSG_TYPE_PURCHASE = 7;
    public static final int MSG_TYPE_SYSTEM = 8;
    private String add_time;
    /**
     * Declared as Object, so callers must check or cast whatever was set.
     */
    private Object content;
    private String nickname;
    private int type;
    private String userId;

    public String getAdd_time() {
        return this.add_time;
    }

    public Object getContent() {
        return this.content;
    }

    public String getNickname() {
        // Adds a colon only when StringUtils.isNotEmpty accepts the name and no colon appears
        // anywhere in it. For example, guest becomes guest:, while guest: and a:b come back
        // unchanged. The stored field is never altered.
        if (StringUtils.isNotEmpty(this.nickname) && !this.nickname.contains(":")) {
            return this.nickname + ":";
        }
        return this.nickname;
    }

    public int getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
