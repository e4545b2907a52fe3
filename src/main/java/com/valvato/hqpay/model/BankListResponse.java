/*
 * Plain holder of a bank list read from a payment answer. banks stays null when the answer lacks
 * it, and each BankItem pairs a display name with its code.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

/** A list of banks to pay through. */
public class BankListResponse implements Serializable {
    public List<BankItem> banks;

    public List<BankItem> getBanks() {
        return banks;
    }

    public static class BankItem implements Serializable {
        public String name;
        public String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
