package lib.core.user.manager;

import app.core.currency.format.PriceFormatter;

/**
 * The price formatter under the name these callers use.
 */
public class CurrencyFormatter extends PriceFormatter {
}
