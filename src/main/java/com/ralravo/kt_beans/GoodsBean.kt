/*
 * Holds one product's id, serial, title, image, shop and market prices, active type, color and
 * size attributes and flags, and makes it Parcelable. writeToParcel and the CREATOR must stay in
 * step with each other.
 */
package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable

import annotation.ActiveTypeKey
import annotation.AddedFlagField
import annotation.BrandKey
import annotation.CmsGoodsImgTag
import annotation.CmsGoodsNameTag
import annotation.GoodsIdKey
import annotation.MarketPriceKey
import annotation.ShopPriceKey
import annotation.StepQuantityKey

class GoodsBean : BaseBean() {
    @GoodsIdKey
    var goodsId: String? = null

    @BrandKey
    var goodsSn: String? = null

    @CmsGoodsNameTag
    var goodsTitle: String? = null

    @CmsGoodsImgTag
    var goodsImg: String? = null

    @ShopPriceKey
    var shopPrice = 0.0

    @MarketPriceKey
    var marketPrice = 0.0

    @ActiveTypeKey
    var goodsActiveType: String? = null

    var goodsAttr: GoodsAttr? = null

    @AddedFlagField
    var isAdded = 0

    @StepQuantityKey
    var isOnSale = 0

    var isClothingCategory = 0
    /**
     * Writes only the int 1 and none of the fields, so the CREATOR below must read exactly one int
     * to stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class GoodsAttr : BaseBean() {
        var color: String? = null
        var size: String? = null
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsBean> = object : Parcelable.Creator<GoodsBean> {
            // Reads that one int back and returns a new bean with default values, so goodsId comes
            // back null and both prices 0.0.
            override fun createFromParcel(parcel: Parcel): GoodsBean {
                parcel.readInt()
                return GoodsBean()
            }

            override fun newArray(size: Int): Array<GoodsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
