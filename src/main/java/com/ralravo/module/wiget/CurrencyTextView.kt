package com.ralravo.module.wiget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralravo.remote.model.ExchangeRateManager
import java.math.RoundingMode

/**
 * Shows a price given in the base currency (USD) converted and formatted in the chosen currency
 * (ExchangeRateManager), after an optional prefix such as "RRP " or "+".
 * Text that is no number shows as it is.
 */
class CurrencyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @set:JvmName("putPrefix")
    var prefix: String? = null
    private var lastPrice: Number? = null
    private var lastRounding = RoundingMode.UP
    private var lastDiscount = false

    /** The text put before the price, such as "RRP "; it shows from the next price set or refreshPrice. */
    fun setPrefix(prefix: String?) {
        this.prefix = prefix
    }

    /** Shows the last price again, with the prefix as it is now. */
    fun refreshPrice() {
        lastPrice?.let { if (lastDiscount) setDiscount(it, lastRounding) else setPrice(it, lastRounding) }
    }

    @JvmOverloads
    fun setPrice(price: Number?, rounding: RoundingMode = RoundingMode.UP) {
        lastPrice = price
        lastRounding = rounding
        lastDiscount = false
        val amount = ExchangeRateManager.getInstance().formatAmount(price?.toDouble() ?: 0.0, rounding)
        text = (prefix ?: "") + amount
    }

    @JvmOverloads
    fun setPrice(price: String?, rounding: RoundingMode = RoundingMode.UP) {
        val value = price?.trim()?.toDoubleOrNull()
        if (value == null && !price.isNullOrBlank()) {
            lastPrice = null
            text = (prefix ?: "") + price
        } else {
            setPrice(value ?: 0.0, rounding)
        }
    }

    /** Shows a deduction: the amount with a leading minus. */
    @JvmOverloads
    fun setDiscount(price: Number?, rounding: RoundingMode = RoundingMode.UP) {
        setPrice(price, rounding)
        lastDiscount = true
        text = (prefix ?: "") + "-" + ExchangeRateManager.getInstance().formatAmount(price?.toDouble() ?: 0.0, rounding)
    }

    @JvmOverloads
    fun setCurrency(price: Number?, rounding: RoundingMode = RoundingMode.UP) = setPrice(price, rounding)

    @JvmOverloads
    fun setCurrency(price: String?, rounding: RoundingMode = RoundingMode.UP) = setPrice(price, rounding)

    @JvmOverloads
    fun setAmount(price: Number?, rounding: RoundingMode = RoundingMode.UP) = setPrice(price, rounding)

    @JvmOverloads
    fun setAmount(price: String?, rounding: RoundingMode = RoundingMode.UP) = setPrice(price, rounding)

    fun setPriceRounded(price: Number?, rounding: RoundingMode) = setPrice(price, rounding)

    fun setPriceRounded(price: String?, rounding: RoundingMode) = setPrice(price, rounding)

    fun setCurrencyRounded(price: Number?, rounding: RoundingMode) = setPrice(price, rounding)

    fun setCurrencyRounded(price: String?, rounding: RoundingMode) = setPrice(price, rounding)

    fun setPriceText(price: Number?, rounding: RoundingMode) = setPrice(price, rounding)

    fun setPriceText(price: String?, rounding: RoundingMode) = setPrice(price, rounding)

    /** Crosses the text out, as an original (market) price is shown beside the selling price. */
    fun showStrikeThrough() {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    fun setStrikeThrough() = showStrikeThrough()

    fun markAsOriginalPrice() = showStrikeThrough()

    fun applyMarketPriceStyle() = showStrikeThrough()

    fun drawLine() = showStrikeThrough()
}
