package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** The buyer's wallet for this order: whether it exists, its usable balance and what it pays. */
public class WalletInfo implements Serializable {
    public int code;
    public boolean isWalletExist;
    public boolean pwdSetting;
    public BigDecimal effectiveAmount;
    public BigDecimal walletPaidAmount;
}
