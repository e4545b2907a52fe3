/*
 * Data holder for the list of instalment options; the list is null when the answer had none.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

/** Answer of installments. */
public class InstallmentsInfoBean implements Serializable {
    public List<InstallmentsBean> installmentsList;
}
