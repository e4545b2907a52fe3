package com.ralravo.event;

import java.io.Serializable;

/**
 * EventBus message: type says what happened (3 = cart count changed, 21 = wishlist changed...),
 * value carries a number as text, goodsId the goods concerned.
 */
public class BusEvent implements Serializable {
    public int type;
    public String value;
    public String goodsId;

    public BusEvent(int type) {
        this.type = type;
    }

    public BusEvent(int type, int value) {
        this.type = type;
        this.value = String.valueOf(value);
    }

    public BusEvent(String goodsId, int type) {
        this.goodsId = goodsId;
        this.type = type;
    }
}
