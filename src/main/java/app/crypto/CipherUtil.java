package app.crypto;

public final class CipherUtil {

    /**
     * Both helpers pass null as the cipher's first argument.
     */
    public static String decrypt(Cipher2 cipher2, String str) throws Exception {
        return cipher2.decrypt(null, str);
    }

    public static String encrypt(Cipher2 cipher2, String str) throws Exception {
        return cipher2.encrypt(null, str);
    }
}
