/*
 * Empty generic interface with type parameter T; declares no methods.
 */
package com.valvato.hqpay.pay2.threeds1;

public interface I3DS1Handler<T> {
}
