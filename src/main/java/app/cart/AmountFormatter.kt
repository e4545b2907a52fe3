/*
 * Replaces a placeholder key in a text with an amount taken from a cart amount map. The amount is
 * shown either as a whole number or through the current exchange-rate formatting, and by default
 * it is wrapped in a red HTML span. The text comes back unchanged when the map is null, when
 * NumberUtils.isBlank reports the key or text blank, or when the text lacks the key.
 */
package app.cart

import com.ralravo.bean.cart.ManzengAmountMap
import com.ralravo.bean.db.ExchangeBean
import com.ralravo.remote.model.ExchangeRateManager
import com.ralravo.utils.NumberUtils
import java.math.RoundingMode

/**
 * 替换金额
 */
object AmountFormatter {
    fun replaceAmount(
        markingStyle: Int,
        amountMap: ManzengAmountMap?,
        amountKey: String,
        text: String?,
        html: Boolean = true
    ): String? {

        if (amountMap == null) {
            return text
        }

        if (NumberUtils.isBlank(amountKey)) {
            return text
        }

        if (NumberUtils.isBlank(text)) {
            return text
        }

        // A key found in the text but not among the three known keys leaves this at 0.0, so its
        // placeholder is still replaced, with a zero amount.
        var amountValue = 0.0
        if (text!!.contains(amountKey)) {
            when (amountKey) {
                "#diffAmount" -> amountValue = amountMap.diffAmount
                "#headerAmount" -> amountValue = amountMap.headerAmount
                "#titleAmount" -> amountValue = amountMap.titleAmount
            }
            val amountText: String = when (markingStyle) {
                2 -> {
                    // Style 2 truncates toward zero, so 12.9 becomes "12".
                    amountValue.toInt().toString()
                }
                else -> {
                    val currentExchange: ExchangeBean =
                        ExchangeRateManager.getInstance().currentExchange
                    ExchangeRateManager.getInstance()
                        .formatAmountForBean(currentExchange, RoundingMode.UP, amountValue, true)
                }
            }

            val replaceAmount: String = when {
                html -> {
                    "<span style=\"color: #ff4545;\">$amountText</span>"
                }
                else -> amountText
            }
            // Every occurrence of the key is replaced, and the match is case-sensitive.
            return text.replace(amountKey, replaceAmount, false)
        }

        return text
    }
}
