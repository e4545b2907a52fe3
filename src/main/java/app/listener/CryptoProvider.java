package app.listener;

/**
 * Encrypts request bodies and decrypts responses of the app's API calls, keyed by the request URL.
 */
public interface CryptoProvider {
    boolean isAvailable();

    String encrypt(String url, String params) throws Exception;

    String decrypt(String url, String result) throws Exception;

    String digest(String plainText);
}
