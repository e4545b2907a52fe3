/*
 * Response model for unread messages: a total count and a tips_type, each with plain accessors.
 * Both are ints that default to 0 when never set.
 */
package com.ralravo.message.bean;

import com.ralravo.remote.config.base.NetBaseBean;

public class MessageUnReadBean extends NetBaseBean {

    private int tips_type;
    private int total;

    public int getTips_type() {
        return tips_type;
    }

    public int getTotal() {
        return total;
    }

    public void setTips_type(int tips_type) {
        this.tips_type = tips_type;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
