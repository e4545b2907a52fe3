package com.valvato.hqpay.utils;

import android.content.Context;

/** Addresses of the payment service's reports, and card brand icons. */
public class HQPayUtils {
    public static String getEventReportUrl() {
        return UrlUtils.getBaseUrl() + "api/v1/event/report";
    }

    public static String getRequestTimeReportUrl() {
        return UrlUtils.getBaseUrl() + "api/v1/request/time";
    }

    public static String getCardTypeIcon(Context context, String cardType) {
        return CommonUtils.getCardTypeIcon(context, cardType);
    }
}
