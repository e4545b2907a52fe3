package core;

/**
 * Fixed values of the payment module: the card expiry months, and per site the fragments that mark
 * a payment result (pay-back) URL; the first fragment of each set marks success.
 */
public class CardExpiryConstants {
    public static final String[] MONTHS = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};

    public static final String[] RALRAVO_RESULT = {"payback/paysuc", "payback/"};
    public static final String[] ZAFUL_RESULT = RALRAVO_RESULT;
    public static final String[] ROSEGAL_RESULT = RALRAVO_RESULT;
    public static final String[] DEFAULT_RESULT = RALRAVO_RESULT;
}
