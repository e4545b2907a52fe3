/*
 * A CMS entry read from JSON by Gson and carried as a Parcelable. For CmsComponent and
 * CmsImageComponent it turns nullable fields into non-null values and takes text style and padding
 * from the optional attributes, with fixed defaults when those are absent. The countdown getters
 * read the clock on every call, so each refresh gets new day, hour, minute and second values.
 */
package com.ralravo.kt_cms.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.ralravo.deeplink.DeepLinkBean
import com.ralravo.kt_cms.CmsComponent
import com.ralravo.kt_cms.CmsImageComponent
import com.valvato.app.ralravo.R

/**
 * One entry of a CMS component: a banner, a text or a coupon, with its deep link and an
 * optional countdown to endTime (seconds).
 */
@Parcelize
class MenuListData(
    @SerializedName("col_id") var col_id: String? = null,
    @SerializedName("ad_id") var ad_id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("coupon_id") var coupon_id: String? = null,
    @SerializedName("img") var image: String? = null,
    @SerializedName("action_type") var action_type: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("shop_price") var shop_price: Double = 0.0,
    @SerializedName("market_price") var market_price: Double = 0.0,
    @SerializedName("is_countdown") var is_countdown: Int = 0,
    @SerializedName("countdown_style") var countdown_style: Int = 0,
    @SerializedName("end_time") var endTime: Long = 0,
    @SerializedName("gravity") var gravity: Int = 0,
    var subType: Int = 0,
    var attributes: Attribute? = null
) : CmsComponent, CmsImageComponent, Parcelable {

    /**
     * Read live from subType, so changing subType changes the view type this entry reports.
     */
    override val itemType: Int get() = subType

    /** Not a recommended goods item (type 1): a click follows the entry's own deep link. */
    override fun componentType(): Int = 0

    override fun getImageUrl(): String = image ?: ""

    override fun getShopPrice(): Double = shop_price

    override fun getMarketPrice(): Double = market_price

    /**
     * Each null field becomes an empty string, so the deep link is always built from four non-null
     * values.
     */
    override fun getDeepLink(): DeepLinkBean = DeepLinkBean(action_type ?: "", url ?: "", name ?: "", image ?: "")

    /**
     * Without attributes the text defaults to align 5 and size 12, and every padding below
     * defaults to 0.
     */
    override fun getTextAlign(): Int = attributes?.text_align ?: 5

    override fun getTextColor(): String = attributes?.text_color ?: ""

    override fun getTextSize(): Int = attributes?.text_size ?: 12

    override fun getPaddingStart(): Int = attributes?.padding_left ?: 0

    override fun getPaddingEnd(): Int = attributes?.padding_right ?: 0

    override fun getPaddingTop(): Int = attributes?.padding_top ?: 0

    override fun getPaddingBottom(): Int = attributes?.padding_bottom ?: 0

    val paddingLeft: Int get() = paddingStart

    val paddingRight: Int get() = paddingEnd

    /**
     * endTime is in seconds, so it is scaled to milliseconds before it is compared. Once the end
     * time has passed the countdown is off, even when is_countdown is 1.
     */
    val isCountdownEnabled: Boolean get() = is_countdown == 1 && endTime * 1000 > System.currentTimeMillis()

    fun isCountdown(): Boolean = isCountdownEnabled

    /** The countdown's digit background: 1 dark, any other value light. */
    fun countdownStyle(): Int = if (countdown_style == 1) R.drawable.bg_countdown_dark else R.drawable.bg_countdown_light

    /**
     * Clamped at 0, so the parts below never go negative after the end time. With 90061 seconds
     * left they are day 1, hour 1, minute 1 and second 1.
     */
    private val remainSeconds: Long get() = Math.max(endTime - System.currentTimeMillis() / 1000, 0)
    val day: Int get() = (remainSeconds / 86400).toInt()
    val hour: Int get() = (remainSeconds / 3600 % 24).toInt()
    val minute: Int get() = (remainSeconds / 60 % 60).toInt()
    val second: Int get() = (remainSeconds % 60).toInt()
}
