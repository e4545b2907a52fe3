package com.valvato.hqpay.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of card data for the payment service (RSA/ECB/PKCS1Padding). A key is given as
 * modulus and exponent, or as the encoded key; encrypt(String) uses the key the service sent
 * (PaymentUtils.fetchCseKey keeps it as "adyen_cse_key": "exponentHex|modulusHex" or X.509 Base64).
 */
public class RsaUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** A public key from its decimal modulus and exponent. */
    public static PublicKey getPublicKey(String modulus, String exponent) throws Exception {
        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(modulus), new BigInteger(exponent));
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    /** Encrypts data with the X.509-encoded public key. */
    public static byte[] encrypt(byte[] data, byte[] encodedKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** Encrypts text with the service's key, as Base64; fails when the service gave no key. */
    public static String encrypt(String text) throws Exception {
        PublicKey key = serviceKey();
        if (key == null) {
            throw new IllegalStateException("no encryption key from the payment service");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return toBase64(cipher.doFinal(text.getBytes("UTF-8")));
    }

    public static String toBase64(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return toBase64(data);
    }

    static PublicKey serviceKey() throws Exception {
        String stored = CommonUtils.appContext == null ? null
                : PrefsUtils.getString(CommonUtils.appContext, "adyen_cse_key", null);
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        int bar = stored.indexOf('|');
        if (bar > 0) {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(stored.substring(bar + 1), 16),
                    new BigInteger(stored.substring(0, bar), 16));
            return KeyFactory.getInstance("RSA").generatePublic(spec);
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(stored, Base64.DEFAULT)));
    }
}
