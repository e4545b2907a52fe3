package com.ralravo.utils;

/**
 * Whether text is an e-mail address, by the app's address rule.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return email != null && ValidateUtils.isEmail(email.trim());
    }
}
