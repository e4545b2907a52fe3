/*
 * Holds one row of a coupon list. itemType marks it as a header, a coupon or a footer, and the row
 * also carries the coupon code, title, tips, type, savings, original total and conflict hint. Only
 * itemType crosses a Parcel: writeToParcel writes that single int and ParcelCreator rebuilds an
 * instance from it. Every other field therefore returns at its default after parcelling.
 */
package com.ralravo.bot

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.kt_beans.BaseBean
import com.ralravo.bot.BestCouponResponse.Companion.ITEM_TYPE_COUPON
import item.ItemTypeProvider

class BestCouponResponse(
    override var itemType: Int = ITEM_TYPE_COUPON,
) : BaseBean(), ItemTypeProvider {
    var coupon_code: String? = null
    var selected: Boolean = false
    var title: String? = null
    var tips: List<String>? = null
    var type: String? = null


    var isBestCoupon: Boolean = false
    var save: Double = 0.0
    var total_original_price: Double = 0.0
    var conflict_hint: String? = null

    /**
     * This is true only for the exact, case-sensitive string "coupon". A null or any other type
     * takes the promotion icons in the adapters.
     */
    fun isCouponType(): Boolean {
        return "coupon" == type
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemType)
    }

    companion object {

        /**
         * CouponListAdapter registers these three values as its view types.
         */
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_TYPE_COUPON = 2
        const val ITEM_TYPE_FOOTER = 3

        @JvmField
        val CREATOR: Parcelable.Creator<BestCouponResponse> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BestCouponResponse> {
        override fun createFromParcel(parcel: Parcel): BestCouponResponse {
            return BestCouponResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<BestCouponResponse?> {
            return arrayOfNulls(size)
        }
    }
}
