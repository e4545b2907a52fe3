/*
 * Serializable holder of a single int error count, read directly from its field.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of wallet/password/checkout. */
public class PasswordCheckResult implements Serializable {
    public int errorCount;
}
