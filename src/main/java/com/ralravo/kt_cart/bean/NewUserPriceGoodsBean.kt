/*
 * Holds goods and pricing fields for a new-user price offer. Parceling writes one int; the creator
 * reads it back and returns a new bean, so an unparceled instance has only default field values.
 */
package com.ralravo.kt_cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.kt_beans.BaseBean

class NewUserPriceGoodsBean : BaseBean() {
    var goods_id: String? = null
    var goods_sn: String? = null
    var goods_title: String? = null
    var goods_img: String? = null
    var market_price = 0.0
    var shop_price = 0.0
    var new_user_price = 0.0
    var save = 0.0

    var new_user_price_sel = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ParcelCreator  constructor() : Parcelable.Creator<NewUserPriceGoodsBean> {
        override fun createFromParcel(parcel: Parcel): NewUserPriceGoodsBean {
            // Reading the int keeps the parcel position matched to what writeToParcel wrote.
            parcel.readInt()
            return NewUserPriceGoodsBean()
        }

        override fun newArray(size: Int): Array<NewUserPriceGoodsBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserPriceGoodsBean> = ParcelCreator()
    }
}
