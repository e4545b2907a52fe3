package com.valvato.hqpay.pay2.payplatform;

import android.content.Context;

import com.valvato.hqpay.pay2.fingerprint.DeviceFingerprint;

/***
 * 支付mid
 */
public interface PayPlatform<T, E> {

    /**
     * 获取fingerprint信息
     */
    public DeviceFingerprint getDeviceFingerprint();

    /**
     * 持卡人验证
     * @param data
     */
    public void handleChallenge(E data);

    /**
     * 3DSecure1.0验证
     * @param activity
     * @param data
     */
    public void handle3DS1(Context activity, T data);

    /**
     * 释放资源
     */
    public void release();
}
