package app.storage2;

import data.StringCipher;

/**
 * A StringCipher whose encrypt and decrypt both return their input unchanged, so stored values
 * stay as plain text.
 */
public class PlainTextCrypter implements StringCipher {

    @Override
    public String encrypt(String source) throws Exception {
        return source;
    }

    @Override
    public String decrypt(String encrypted) throws Exception {
        return encrypted;
    }

}
