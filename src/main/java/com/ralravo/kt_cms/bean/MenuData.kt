package com.ralravo.kt_cms.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One component (floor) of a CMS page, as cms-api/get-page returns it: its type, layout and
 * its entries (list), or the goods loaded for it.
 */
@Parcelize
class MenuData(
    @SerializedName("component_id") var componentId: String? = null,
    @SerializedName("component_type") var componentType: Int = 0,
    @SerializedName("sub_type") var subType: Int = 0,
    @SerializedName("list") var menuList: ArrayList<MenuListData>? = null,
    @SerializedName("goods_list", alternate = ["goodsList"]) var goodsList: MutableList<CmsRecommendGoodsBean>? = null,
    @SerializedName("attributes") var attribute: Attribute? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("text_color") var textColor: String = "",
    @SerializedName("text_size") var textSize: Int = 0,
    @SerializedName("background_color") var backgroundColor: String? = null,
    @SerializedName("padding_left") var paddingLeft: Int = 0,
    @SerializedName("padding_top") var paddingTop: Int = 0,
    @SerializedName("padding_right") var paddingRight: Int = 0,
    @SerializedName("padding_bottom") var paddingBottom: Int = 0,
    @SerializedName("display_count") var displayCount: Float = 1f,
    @SerializedName("span_count") var spanCount: Float = 1f,
    @SerializedName("item_spacing") var itemSpacing: Int = 0,
    @SerializedName("spacing") var spacing: Int = 0,
    @SerializedName("item_offset") var itemOffset: Int = 0,
    @SerializedName("height_ratio") var heightRatio: Float = 0f,
    /** Where the goods come from: 1 a category, 3 stock volume, 4 custom goods. */
    @SerializedName("data_type") var dataType: String? = null,
    /** The category id or goods ids the goods are loaded for. */
    @SerializedName("content") var content: String? = null,
    @SerializedName("sku_sort") var skuSort: String? = null,
    @SerializedName("sku_limit") var skuLimit: Int = 0,
    @SerializedName("sku_rule_id") var skuRuleId: String? = null
) : Parcelable {
    /** The row's index in the page's list, set when the page is parsed. */
    @Transient var position: Int = 0

    val aspectRatio: Float get() = heightRatio

    /** A component that shows a number of entries side by side needs that number. */
    val isValid: Boolean get() = displayCount > 0

    fun setRecommendGoods(goods: List<CmsRecommendGoodsBean>?) {
        goodsList = goods?.toMutableList()
    }
}
