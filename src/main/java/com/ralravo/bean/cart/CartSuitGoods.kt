/*
 * Carries one suit item's id, number and image, and can be passed as a Parcel or through Java
 * serialization.
 */
package com.ralravo.bean.cart

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.kt_beans.BaseBean
import java.io.Serializable

data class CartSuitGoods(val goods_id:String?,val goods_sn:String?,val goods_img:String?) : BaseBean(),
    Serializable {

    companion object CREATOR : Parcelable.Creator<CartSuitGoods> {
        /**
         * Reads the three strings in the same order writeToParcel writes them, so changing the
         * order on only one side mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel): CartSuitGoods {
            return CartSuitGoods(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CartSuitGoods?> {
            return arrayOfNulls(size)
        }

        /**
         * Fixes the Java serialization version.
         */
        private const val serialVersionUID = 3489290235981964074L
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(goods_id)
        out.writeString(goods_sn)
        out.writeString(goods_img)
    }
}
