package com.valvato.hqpay.utils;

/** The wallet password as sent: RSA-encrypted with the payment service's key; "" without a key. */
public class EncryptUtils {
    public static String encrypt(String password) {
        if (password == null) {
            return null;
        }
        try {
            return RsaUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
