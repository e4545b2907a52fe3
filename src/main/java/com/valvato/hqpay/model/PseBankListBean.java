/*
 * Serializable holder of the bank list, which stays null unless set.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

/** Answer of pse/banks. */
public class PseBankListBean implements Serializable {
    public List<PseBankItemBean> pseBankResps;
}
