/*
 * Declares reversible string encryption; both directions may throw any Exception.
 */
package data;

public interface StringCipher {
    String encrypt(String value) throws Exception;

    String decrypt(String value) throws Exception;
}
