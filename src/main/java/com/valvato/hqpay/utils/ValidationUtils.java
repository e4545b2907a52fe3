package com.valvato.hqpay.utils;

import com.ralravo.utils.ValidateUtils;

/**
 * Checks of what a user types: e-mail, password, card number (Luhn) and Brazilian CPF.
 */
public final class ValidationUtils {

    public static final String emailRegex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    private ValidationUtils() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && ValidateUtils.isEmail(email.trim());
    }

    /** A password holds no white space. */
    public static boolean checkPasswordFormat(String password) {
        return password != null && !password.isEmpty() && !password.matches(".*\\s.*");
    }

    /** A password holds both a letter and a digit. */
    public static boolean checkPasswordStrength(String password) {
        return password != null && ValidateUtils.containsLetter(password) && ValidateUtils.containsDigit(password);
    }

    public static boolean containsDigit(String text) {
        return text != null && ValidateUtils.containsDigit(text);
    }

    /** True where the text holds a character other than a letter, digit or space. */
    public static boolean containsSpecialCharacter(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                return true;
            }
        }
        return false;
    }

    /** The Luhn check that card numbers pass; spaces are ignored. */
    public static boolean isLuhnValid(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        if (digits.isEmpty() || !digits.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** A card number: 12 to 19 digits that pass the Luhn check. */
    public static boolean isValidCardNumber(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        return digits.length() >= 12 && digits.length() <= 19 && isLuhnValid(digits);
    }

    /** A Brazilian CPF: 11 digits (dots and dash allowed) whose two check digits agree. */
    public static boolean isValidCpf(String cpf) {
        String digits = cpf == null ? "" : cpf.replaceAll("[.\\-\\s]", "");
        if (!digits.matches("\\d{11}") || digits.chars().distinct().count() == 1) {
            return false;
        }
        for (int check = 9; check <= 10; check++) {
            int sum = 0;
            for (int i = 0; i < check; i++) {
                sum += (digits.charAt(i) - '0') * (check + 1 - i);
            }
            int digit = sum * 10 % 11 % 10;
            if (digit != digits.charAt(check) - '0') {
                return false;
            }
        }
        return true;
    }
}
