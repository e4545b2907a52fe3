package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;

/** One instalment option: number of instalments and the fee rate. */
public class InstallmentsBean implements Serializable {
    public String installmentId;
    public int installments;
    public BigDecimal rate;
    public boolean noSelection;
}
