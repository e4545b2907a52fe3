package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** The outcome the cashier hands back: 0 paid (with its result URL), -1 left (survey or contact us), else failed. */
public class PayResultInfo implements Serializable {
    public int payResultCode;
    public String payResultUrl;
    public boolean goToContactUs;
    public boolean goToSurvey;
}
