/*
 * Serializable pair of a bank's code and name, set directly.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/** A PSE bank. */
public class PseBankItemBean implements Serializable {
    public String code;
    public String name;
}
