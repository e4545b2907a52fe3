/*
 * Holds an exchange-goods offer: its ids, selection state, texts, marking style, condition, goods
 * list and replacement map. It is declared Parcelable, but only a constant is written.
 */
package com.ralravo.kt_cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.bean.cart.ManzengAmountMap
import com.ralravo.kt_beans.BaseBean
import com.ralravo.kt_beans.GoodsBean

class ExchangeGoodsBean : BaseBean(), Parcelable {
    /**
     * No field is written, so the object rebuilt from a parcel holds only default values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    var activeId: String? = null
    var intervalId: String? = null
    var select = 0
    var existInCart = false
    var header: String? = null
    var title: String? = null

    /**
     * Defaults to 1 unless set after construction.
     */
    var markingStyle = 1

    var condition: Int = 0
    var goodsList: ArrayList<GoodsBean>? = null
    var replaceKeyMap: ManzengAmountMap? = null

    companion object CREATOR : Parcelable.Creator<ExchangeGoodsBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeGoodsBean {
            // Consumes the constant so the parcel position matches what writeToParcel produced.
            parcel.readInt()
            return ExchangeGoodsBean()
        }

        override fun newArray(size: Int): Array<ExchangeGoodsBean?> {
            return arrayOfNulls(size)
        }
    }
}
