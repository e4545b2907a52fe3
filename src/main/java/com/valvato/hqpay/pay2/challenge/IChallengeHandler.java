package com.valvato.hqpay.pay2.challenge;

/**
 * 持卡人验证处理接口
 */
public interface IChallengeHandler<T> {
}
