package com.ralravo.message.bean;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * One message menu of api/letter/menu: id, name, icon, the newest message, its unread count and
 * how the count shows (tips_type 1: a number, other non-zero: a dot, 0: nothing).
 */
public class MessageMainBean extends NetBaseBean {
    private String menu_id;
    private String menu_name;
    private String img;
    private String new_msg;
    private int unread;
    private int tips_type;

    public String getMenu_id() {
        return menu_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getImg() {
        return img;
    }

    public String getNew_msg() {
        return new_msg;
    }

    public int getUnread() {
        return unread;
    }

    public int getTips_type() {
        return tips_type;
    }
}
