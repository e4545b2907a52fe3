package com.valvato.hqpay.utils;

import java.util.regex.Pattern;

/** Rules of the payment forms: card number (Luhn), CPF, e-mail, digits and special characters. */
public class ValidationUtils {
    public static final String emailRegex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{N}\\s.'-]");

    /** The Luhn check over the digits of the text (spaces ignored); no digits fails. */
    public static boolean isLuhnValid(String text) {
        if (text == null) {
            return false;
        }
        String digits = text.replace(" ", "");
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
        if (number == null) {
            return false;
        }
        String digits = number.replace(" ", "");
        return digits.length() >= 12 && digits.length() <= 19 && isLuhnValid(digits);
    }

    /** A Brazilian CPF: 11 digits (dots and dash allowed), not all the same, with both check digits right. */
    public static boolean isValidCpf(String text) {
        if (text == null) {
            return false;
        }
        String cpf = text.replaceAll("[.\\-\\s]", "");
        if (!cpf.matches("\\d{11}") || cpf.chars().distinct().count() == 1) {
            return false;
        }
        for (int check = 9; check <= 10; check++) {
            int sum = 0;
            for (int i = 0; i < check; i++) {
                sum += (cpf.charAt(i) - '0') * (check + 1 - i);
            }
            int digit = (sum * 10) % 11 % 10;
            if (digit != cpf.charAt(check) - '0') {
                return false;
            }
        }
        return true;
    }

    public static boolean containsDigit(String text) {
        return text != null && text.matches(".*\\d.*");
    }

    public static boolean containsSpecialCharacter(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }
}
