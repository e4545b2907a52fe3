/*
 * Holds a fixed brand-code-to-name map filled in a static block. A card number's prefix is tested
 * against regular expressions in a set order, and the first match wins. The three public map
 * fields are one HashMap under three names, so a change through any one shows in all.
 */
package com.valvato.hqpay.utils;

import java.util.HashMap;
import java.util.Map;

/** Card brands: the display name of each brand code, and the brand a card number belongs to. */
public class CardBrandMap {
    public static final Map<String, String> NAMES = new HashMap<>();
    public static final Map<String, String> brandNames = NAMES;
    public static final Map<String, String> cardBrandNames = NAMES;

    static {
        NAMES.put("VISA", "Visa");
        NAMES.put("MASTERCARD", "Mastercard");
        NAMES.put("AMEX", "American Express");
        NAMES.put("DISCOVER", "Discover");
        NAMES.put("DINERS", "Diners Club");
        NAMES.put("JCB", "JCB");
        NAMES.put("MAESTRO", "Maestro");
        NAMES.put("ELO", "Elo");
        NAMES.put("HIPERCARD", "Hipercard");
    }

    /** The brand code of a card number by its leading digits, "" when none matches. */
    public static String mapCardType(String number) {
        String n = number == null ? "" : number.replace(" ", "");
        // Elo prefixes are tested first because they begin with 4, 5 or 6: "4011..." returns ELO,
        // not VISA.
        if (n.matches("^(4011|4312|4389|4514|4576|5041|5066|5067|6277|6362|6363|6504|6505|6516).*")) {
            return "ELO";
        }
        // 3841 and 606282 must be tested before the DINERS (38) and MAESTRO (6) rules.
        if (n.matches("^(606282|3841).*")) {
            return "HIPERCARD";
        }
        // Any remaining number starting with 4 is VISA. An empty string matches no rule and falls
        // through to "".
        if (n.startsWith("4")) {
            return "VISA";
        }
        if (n.matches("^(5[1-5]|2[2-7]).*")) {
            return "MASTERCARD";
        }
        if (n.matches("^3[47].*")) {
            return "AMEX";
        }
        if (n.matches("^(6011|65|64[4-9]).*")) {
            return "DISCOVER";
        }
        if (n.matches("^(36|30[0-5]|38|39).*")) {
            return "DINERS";
        }
        if (n.matches("^35.*")) {
            return "JCB";
        }
        // Catch-all for 50, 56 to 59 and any other 6 prefix; 6011 and 65 reach DISCOVER only
        // because that test runs earlier.
        if (n.matches("^(50|5[6-9]|6).*")) {
            return "MAESTRO";
        }
        return "";
    }
}
