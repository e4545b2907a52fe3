package com.ralravo.natives;

/**
 * Stand-in for the native library EncryptJni, which is not in the tree and holds the request
 * keys. It holds no key: encryptKey() gives none and encryptContent() gives no signature or key,
 * so SecurityImpl hands request bodies and answers on as they are.
 */
final class EncryptJni {
    private EncryptJni() {
    }

    static void loadLibrary() {
    }

    static byte[][] encryptKey() {
        return null;
    }

    static String encryptContent(String sourceText, int type) {
        return null;
    }
}
