/*
 * Encrypts and decrypts text with RSA and PKCS#1 padding, using a public key given as Base64 X.509
 * text in a String or a byte array. Ciphertext goes in and out as single-line Base64. Each call
 * parses the key again and creates a new Cipher, so nothing is kept between calls. The String-key
 * overloads turn the key into bytes with Cipher2.charset and hand off to the byte-array overloads.
 * The one-argument encrypt and decrypt pass this object to CipherUtil.
 */
package com.dranetor.sdk.gla.encrypt;

import android.util.Base64;

import app.crypto.Cipher2;
import app.crypto.CipherUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PublicKeyEncrypt extends com.fz.common.encrypt.PublicKeyEncrypt {
    public static String encryptByPublicKey(String content, String publicKey) throws Exception {
        // Key parsing errors, such as bad Base64 or bytes that are not an X.509 key, reach the
        // caller as exceptions from the private helper.
        return encryptByPublicKey(content, getPublicKeyFromX509(publicKey));
    }

    private static PublicKey getPublicKeyFromX509(String algorithm) throws Exception {
        return getPublicKeyFromX509(algorithm.getBytes(Cipher2.charset));
    }

    @Override
    public String decrypt(String content) throws Exception {
        return CipherUtil.decrypt(this, content);
    }

    @Override
    public String encrypt(String content) throws Exception {
        return CipherUtil.encrypt(this, content);
    }

    public static String encryptByPublicKey(String content, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. Base64 flag 2 is NO_WRAP, so the result is one line with
        // no newline characters.
        cipher.init(1, key);
        return new String(Base64.encode(cipher.doFinal(content.getBytes(Cipher2.charset)), 2));
    }

    private static PublicKey getPublicKeyFromX509(byte[] bEcodeBase64) throws Exception {
        // The key bytes hold Base64 text, so they are decoded to DER bytes before the X.509 spec
        // is built. Flag 0 is Base64.DEFAULT.
        byte[] decoded = Base64.decode(bEcodeBase64, 0);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
    }

    @Override
    public String decrypt(byte[] algorithm, String key) throws Exception {
        PublicKey publicKey = getPublicKeyFromX509(algorithm);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. The input must be NO_WRAP Base64, the same form the
        // encrypt methods return, and the recovered bytes become text with Cipher2.charset.
        cipher.init(2, publicKey);
        return new String(cipher.doFinal(Base64.decode(key, 2)), Cipher2.charset);
    }

    @Override
    public String encrypt(byte[] algorithm, String content) throws Exception {
        PublicKey publicKey = getPublicKeyFromX509(algorithm);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(1, publicKey);
        return new String(Base64.encode(cipher.doFinal(content.getBytes(Cipher2.charset)), 2));
    }

    @Override
    public String decrypt(String algorithm, String content) throws Exception {
        return decrypt(algorithm.getBytes(Cipher2.charset), content);
    }

    @Override
    public String encrypt(String algorithm, String content) throws Exception {
        return encrypt(algorithm.getBytes(Cipher2.charset), content);
    }
}
