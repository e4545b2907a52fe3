/*
 * Holds one recommended product for a CMS component list and serves its image, prices, padding,
 * text styling and product-detail deep link through the CmsComponent methods. Layout and text
 * values come from the optional attributes object, with fixed defaults when it is null. Equality
 * and hashing are written out by hand over every constructor field. The object crosses Android
 * components as a Parcelable: writeToParcel emits the fields in constructor order, and BeanCreator
 * must read them back in exactly that sequence, so adding or moving a field means changing both in
 * step.
 */
package com.ralravo.kt_cms.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.bean.product.GoodsColorBean
import com.ralravo.deeplink.DeepLinkActionType
import com.ralravo.deeplink.DeepLinkBean
import com.ralravo.kt_cms.CmsComponent
import annotation.ActiveTypeKey
import annotation.BrandKey
import annotation.CmsCollectTag
import annotation.CmsGoodsImgTag
import annotation.CmsGoodsNameTag
import annotation.CmsGoodsNumberTag
import annotation.CmsGroupGoodsListTag
import annotation.CmsPromoteTagImgTag
import annotation.CmsThemeGoodsImgTag
import annotation.DiscountKey
import annotation.GoodsIdKey
import annotation.MarketPriceKey
import annotation.ShopPriceKey

data class CmsRecommendGoodsBean @JvmOverloads constructor(
    var catId: String = "",
    var catName: String = "",
    @DiscountKey var discount: String = "",
    var goodsActiveTags: String = "",
    @ActiveTypeKey var goodsActiveType: String = "",
    @GoodsIdKey var goodsId: String = "",
    @CmsGoodsImgTag var goodsImg: String = "",
    @CmsGoodsNameTag var goodsName: String = "",
    @CmsGoodsNumberTag var goodsNumber: Int = 0,
    @BrandKey var goodsSn: String = "",
    @CmsGroupGoodsListTag var groupGoodsList: List<GoodsColorBean> = mutableListOf(),
    var height: Int = 0,
    @CmsCollectTag var isCollect: Int = 0,
    var isShowIcon: String = "",
    @MarketPriceKey private var marketPrice: Double = 0.0,
    var originalImg: String = "",
    @CmsPromoteTagImgTag var promoteTagImg: String = "",
    var reviewCount: Int = 0,
    var saveperce: Int = 0,
    var saveprice: String = "",
    @ShopPriceKey private var shopPrice: Double = 0.0,
    @CmsThemeGoodsImgTag var themeGoodsImg: String = "",
    var width: Int = 0,

    var attributes: Attribute? = null,

    var mItemType: Int = 0
) : CmsComponent, Parcelable {

    /**
     * Returns the fixed code 1 whatever the field values are.
     */
    override fun componentType(): Int = 1

    override fun getImageUrl(): String = goodsImg

    override fun getShopPrice(): Double = shopPrice

    override fun getMarketPrice(): Double = marketPrice

    /**
     * Backed by mItemType, which is set through the constructor and carried through the parcel
     * with the other fields.
     */
    override val itemType: Int get() = mItemType

    /**
     * Falls back to 0 when attributes is null, and so do the other three padding getters.
     */
    override fun getPaddingStart(): Int {
        return attributes?.padding_left ?: 0
    }

    override fun getPaddingEnd(): Int {
        return attributes?.padding_right ?: 0
    }

    override fun getPaddingTop(): Int {
        return attributes?.padding_top ?: 0
    }

    override fun getPaddingBottom(): Int {
        return attributes?.padding_bottom ?: 0
    }

    /**
     * Builds a new DeepLinkBean on each call from goodsId, goodsName and goodsImg, so later
     * changes to those vars show up in the next link. An empty goodsId is passed through
     * unchanged.
     */
    override fun getDeepLink(): DeepLinkBean =
        DeepLinkBean(DeepLinkActionType.PRODUCT_DETAIL, goodsId, goodsName, goodsImg)

    /**
     * With no attributes, the color is an empty string, the size is 12 and the alignment value is
     * 5.
     */
    override fun getTextColor(): String = attributes?.text_color ?: ""

    override fun getTextSize(): Int = attributes?.text_size ?: 12

    override fun getTextAlign(): Int = attributes?.text_align ?: 5

    /**
     * Folds each field in constructor order with the multiplier 31, adding Int fields directly and
     * the doubles through Double.hashCode. It must cover the same fields as equals, so that equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = catId.hashCode()
        result = 31 * result + catName.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + goodsActiveTags.hashCode()
        result = 31 * result + goodsActiveType.hashCode()
        result = 31 * result + goodsId.hashCode()
        result = 31 * result + goodsImg.hashCode()
        result = 31 * result + goodsName.hashCode()
        result = 31 * result + goodsNumber
        result = 31 * result + goodsSn.hashCode()
        result = 31 * result + groupGoodsList.hashCode()
        result = 31 * result + height
        result = 31 * result + isCollect
        result = 31 * result + isShowIcon.hashCode()
        result = 31 * result + marketPrice.hashCode()
        result = 31 * result + originalImg.hashCode()
        result = 31 * result + promoteTagImg.hashCode()
        result = 31 * result + reviewCount
        result = 31 * result + saveperce
        result = 31 * result + saveprice.hashCode()
        result = 31 * result + shopPrice.hashCode()
        result = 31 * result + themeGoodsImg.hashCode()
        result = 31 * result + width


        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + mItemType

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsRecommendGoodsBean) return false

        if (catId != other.catId) return false
        if (catName != other.catName) return false
        if (discount != other.discount) return false
        if (goodsActiveTags != other.goodsActiveTags) return false
        if (goodsActiveType != other.goodsActiveType) return false
        if (goodsId != other.goodsId) return false
        if (goodsImg != other.goodsImg) return false
        if (goodsName != other.goodsName) return false
        if (goodsNumber != other.goodsNumber) return false
        if (goodsSn != other.goodsSn) return false
        if (groupGoodsList != other.groupGoodsList) return false
        if (height != other.height) return false
        if (isCollect != other.isCollect) return false
        if (isShowIcon != other.isShowIcon) return false
        // Double.compareTo treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // Double.hashCode and keeps equals and hashCode consistent.
        if (marketPrice.compareTo(other.marketPrice) != 0) return false
        if (originalImg != other.originalImg) return false
        if (promoteTagImg != other.promoteTagImg) return false
        if (reviewCount != other.reviewCount) return false
        if (saveperce != other.saveperce) return false
        if (saveprice != other.saveprice) return false
        if (shopPrice.compareTo(other.shopPrice) != 0) return false
        if (themeGoodsImg != other.themeGoodsImg) return false
        if (width != other.width) return false

        // Uses the equals of Attribute, and two null attributes count as equal.
        if (attributes != other.attributes) return false
        if (mItemType != other.mItemType) return false


        return true
    }


    /*
    *
    * 以上是必须实现的接口字段！
    * 为了序列，同时还得把 attributes 对象也实现序列化接口
    * Parcelable 序列化的实现......
    *
    * */

    override fun describeContents() = 0

    /**
     * The writes follow constructor order, and flags are passed on to the nested parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(catId)
            writeString(catName)
            writeString(discount)
            writeString(goodsActiveTags)
            writeString(goodsActiveType)
            writeString(goodsId)
            writeString(goodsImg)
            writeString(goodsName)
            writeInt(goodsNumber)
            writeString(goodsSn)
            // 先写数量，再逐个写入
            writeInt(groupGoodsList.size)
            for (goods in groupGoodsList) {
                // writeParcelable records each element's class name, so the reader can rebuild it
                // with readParcelable and a class loader.
                writeParcelable(goods, flags)
            }
            writeInt(height)
            writeInt(isCollect)
            writeString(isShowIcon)
            writeDouble(marketPrice)
            writeString(originalImg)
            writeString(promoteTagImg)
            writeInt(reviewCount)
            writeInt(saveperce)
            writeString(saveprice)
            writeDouble(shopPrice)
            writeString(themeGoodsImg)
            writeInt(width)

            // writeParcelable accepts null, so an object without attributes is read back with
            // attributes still null.
            writeParcelable(attributes, flags)
            writeInt(mItemType)

        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CmsRecommendGoodsBean> = BeanCreator()
    }

    class BeanCreator : Parcelable.Creator<CmsRecommendGoodsBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(p: Parcel): CmsRecommendGoodsBean {

            // Each readString is forced non-null with !!. Parcels written by writeToParcel hold
            // only the non-null String fields, but a null read here would throw
            // NullPointerException.
            return CmsRecommendGoodsBean(
                catId = p.readString()!!, //注意， 顺序不能错
                catName = p.readString()!!,
                discount = p.readString()!!,
                goodsActiveTags = p.readString()!!,
                goodsActiveType = p.readString()!!,
                goodsId = p.readString()!!,
                goodsImg = p.readString()!!,
                goodsName = p.readString()!!,
                goodsNumber = p.readInt(),
                goodsSn = p.readString()!!,
                groupGoodsList = run {
                    // The count written before the elements decides how many reads follow. For
                    // example, a stored 2 makes the loop read two parcelables, for i = 0 and 1,
                    // before height is read.
                    val size = p.readInt()
                    val list = ArrayList<GoodsColorBean?>(size)
                    for (i in 0 until size) {
                        list.add(p.readParcelable(CmsRecommendGoodsBean::class.java.classLoader))
                    }
                    // The list is built as GoodsColorBean? and cast to the non-null element type
                    // without a check, which is why the unchecked-cast warning is suppressed
                    // above.
                    list as List<GoodsColorBean>
                },
                height = p.readInt(),
                isCollect = p.readInt(),
                isShowIcon = p.readString()!!,
                marketPrice = p.readDouble(),
                originalImg = p.readString()!!,
                promoteTagImg = p.readString()!!,
                reviewCount = p.readInt(),
                saveperce = p.readInt(),
                saveprice = p.readString()!!,
                shopPrice = p.readDouble(),
                themeGoodsImg = p.readString()!!,
                width = p.readInt(),

                attributes = p.readParcelable<Attribute>(CmsRecommendGoodsBean::class.java.classLoader),
                mItemType = p.readInt()
            )

        }

        /**
         * Returns an array of the requested length filled with nulls, for Parcel to fill when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<CmsRecommendGoodsBean?> {
            return arrayOfNulls(size)
        }
    }

}
