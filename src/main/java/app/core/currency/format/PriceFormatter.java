package app.core.currency.format;

import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.remote.model.ExchangeRateManager;

import java.math.RoundingMode;

/**
 * Prices as text in the currency the user chose, through the app's exchange-rate manager:
 * amounts in the base currency are converted at the current rate before they are formatted.
 */
public class PriceFormatter {

    private static final PriceFormatter INSTANCE = new PriceFormatter();

    protected PriceFormatter() {
    }

    public static PriceFormatter getInstance() {
        return INSTANCE;
    }

    private static ExchangeRateManager rates() {
        return ExchangeRateManager.getInstance();
    }

    /** A base-currency amount in the current currency, with or without its sign. */
    public String format(double price, boolean showSign, RoundingMode rounding) {
        return rates().formatAmountOptionalSign(price, showSign, rounding);
    }

    public String formatDiscount(double discount, boolean showSign, RoundingMode rounding) {
        return format(discount, showSign, rounding);
    }

    public String formatDiscount(String discount, boolean showSign, RoundingMode rounding) {
        return format(parse(discount), showSign, rounding);
    }

    public String formatPrice(double price, boolean showSign, RoundingMode rounding) {
        return format(price, showSign, rounding);
    }

    public String formatPrice(String price, boolean showSign, RoundingMode rounding) {
        return format(parse(price), showSign, rounding);
    }

    /** An amount already in the current currency, with its sign. */
    public String formatPrice(double price, RoundingMode rounding) {
        return rates().formatPrice(price, rounding);
    }

    /** An amount already in the given currency, with the given decimals. */
    public String formatPrice(ExchangeBean exchange, int decimals, double price, boolean showSign, RoundingMode rounding) {
        return rates().formatAmountWithBean(exchange, decimals, price, showSign, rounding);
    }

    public String formatAmount(double price, RoundingMode rounding) {
        return rates().formatAmount(price, rounding);
    }

    public ExchangeBean getExchangeBean(String currencyCode) {
        return rates().getExchangeBean(currencyCode);
    }

    public double getRate() {
        return rates().getRate();
    }

    /** A current-currency amount typed by the user, back in the base currency for the server. */
    public String convertToBasePrice(String price) {
        return rates().convertToBase(price);
    }

    private static double parse(String price) {
        try {
            return price == null ? 0 : Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
