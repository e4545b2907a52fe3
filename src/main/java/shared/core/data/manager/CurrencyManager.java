package shared.core.data.manager;

import app.core.currency.format.PriceFormatter;

/**
 * The price formatter under the name these callers use.
 */
public class CurrencyManager extends PriceFormatter {
}
