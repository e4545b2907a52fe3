package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public interface Cipher2 {
    /**
     * Interface fields are implicitly static and final, shared by every implementation.
     */
    Charset charset = StandardCharsets.UTF_8;

    String decrypt(String str, String str2) throws Exception;

    String encrypt(String str, String str2) throws Exception;
}
