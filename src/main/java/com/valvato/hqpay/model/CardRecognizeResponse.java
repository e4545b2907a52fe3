/*
 * Data holder for a recognition answer: result carries the card number and validity date, while
 * error_code and error_msg describe a failure.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of the bank-card recognition service. */
public class CardRecognizeResponse implements Serializable {
    public int error_code;
    public String error_msg;
    public Result result;

    public static class Result implements Serializable {
        public String bank_card_number;
        public String valid_date;
    }
}
