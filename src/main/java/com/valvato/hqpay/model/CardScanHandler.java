package com.valvato.hqpay.model;

import android.content.Context;

import com.valvato.hqpay.utils.ActionReporter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports what happened to a field the card scan filled: the scan read it wrongly, or the buyer
 * changed it afterwards. The event type names the field (card number or expiry date).
 */
public class CardScanHandler implements Serializable {
    public static final String EVENT_TYPE_CARD_NUM = "cardNumber";
    public static final String EVENT_TYPE_DATE = "expiryDate";
    public static final String ACTION_TYPE_ERROR = "scanError";
    public static final String ACTION_TYPE_MODIFY = "scanModify";

    public String eventType;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void sendAction(Context context, String actionType) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionCode", actionType);
        map.put("actionValue", eventType);
        ActionReporter.reportAction(context, map);
    }

    public void handleAction(Context context, String actionType) {
        sendAction(context, actionType);
    }
}
