/*
 * Serializable holder of the card form's values: public fields with no checks or logic.
 * cardTypePos is an int and every other field is a String.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** Card form values kept between the card screens. */
public class UserCardInfo implements Serializable {
    public String cardHolder;
    public String cardMonth;
    public String cardNo;
    public String cardType;
    public int cardTypePos;
    public String cardYear;
    public String cpf;
    public String cvv;
    public String paymethod;
}
