/*
 * Serializable type with no fields or methods of its own.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class OrderConfig implements Serializable {
}
