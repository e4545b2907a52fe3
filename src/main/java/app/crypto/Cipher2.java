/*
 * Contract for ciphers turning string content into string output, keyed by a string.
 */
package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public interface Cipher2 {
    /**
     * Interface fields are implicitly static and final, so all implementers share this UTF-8
     * charset.
     */
    Charset charset = StandardCharsets.UTF_8;

    String decrypt(String key, String content) throws Exception;

    String encrypt(String key, String content) throws Exception;
}
