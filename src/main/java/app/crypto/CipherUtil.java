/*
 * Static helpers that run a given cipher's decrypt or encrypt, always passing null as the key.
 */
package app.crypto;

public final class CipherUtil {

    public static String decrypt(Cipher2 cipher, String content) throws Exception {
        return cipher.decrypt(null, content);
    }

    public static String encrypt(Cipher2 cipher, String content) throws Exception {
        return cipher.encrypt(null, content);
    }
}
