package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** Answer of topay: a result code, and what to do next (redirect, 3-D Secure, another currency...). */
public class PayInfoBean implements Serializable {
    public int code;
    public String message;
    public String redirectUrl;
    public Map<String, Object> thirdParams;
    public String afterPayToken;
    public String channelCodeSdk;
    public AuthInfo authResp;
    public List<CurrencyInfo> payChannelCurrencyDtoList;

    public int getCode() {
        return code;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public static class CurrencyInfo extends CurrencyInfo2 {
    }
}
