package com.valvato.hqpay.pay2.fingerprint;

/**
 * Device fingerprint处理
 */
public interface IDeviceFingerprintHandler<T> {
}
