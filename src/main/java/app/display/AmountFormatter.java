/*
 * Substitutes formatted currency amounts into template strings, using ExchangeRateManager's
 * current exchange and rounding up. One method picks an amount from a ManzengAmountMap by
 * placeholder key and can wrap it in a red HTML span. The other formats a given value directly.
 */
package app.display;

import com.ralravo.bean.cart.ManzengAmountMap;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.NumberUtils;

import java.math.RoundingMode;

public class AmountFormatter {

    public static String replaceAmountPlaceholder(ManzengAmountMap amountMap, String key,
                                                  String template, boolean append2Red) {
        // When the map is null, or NumberUtils.isBlank reports the key or the template, the
        // template comes back unchanged.
        if (amountMap != null && !NumberUtils.isBlank(key) && !NumberUtils.isBlank(template)) {
            // Every occurrence of the key is replaced. A key other than the three known
            // placeholders is still substituted, with an amount of 0.
            if (template.contains(key)) {
                ExchangeBean bean = ExchangeRateManager.getInstance().getCurrentExchange();
                double amount = 0;
                if (key.equals("#headerAmount")) {
                    amount = amountMap.headerAmount;
                } else if (key.equals("#titleAmount")) {
                    amount = amountMap.titleAmount;
                } else if (key.equals("#diffAmount")) {
                    amount = amountMap.diffAmount;
                }
                String amountStr = ExchangeRateManager.getInstance()
                        .formatAmountForBean(bean, RoundingMode.UP, amount, true);
                // The span makes the amount render red wherever the result is shown as HTML.
                if (append2Red) {
                    amountStr = "<span style=\"color: #ff4545;\">" + amountStr + "</span>";
                }
                template = template.replace(key, amountStr);
            }
        }
        return template;
    }

    public static String replaceWithFormattedPrice(String template, String key, double value) {
        // A null template yields null; otherwise every occurrence of key is replaced by the
        // formatted value.
        if (template == null) {
            return null;
        } else {
            String price = ExchangeRateManager.getInstance()
                    .formatAmountOptionalSign(value, true, RoundingMode.UP);
            return template.replace(key, price);
        }
    }
}
