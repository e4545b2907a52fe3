/*
 * The result of a cart add or quantity edit, with the goods number and the network result, passed
 * between components as a Parcelable.
 */
package com.ralravo.kt_cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.bean.cart.CartListBean
import com.ralravo.kt_beans.BaseBean
import com.ralravo.kt_beans.NetResult

data class CartEditResponse(
    val isAdd: Boolean,
    val isEditNum: Boolean,
    val goodsSn: String?,
    val result: NetResult<CartListBean>?,
    val showNewUserPriceGoodsTips: Boolean
) : BaseBean(), Parcelable {
    /**
     * Booleans are written as ints (1 or 0). The write order must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAdd) 1 else 0)
        parcel.writeInt(if (isEditNum) 1 else 0)
        parcel.writeString(goodsSn)
        // A null result is written as null, and readParcelable gives null back.
        parcel.writeParcelable(result, flags)
        parcel.writeInt(if (showNewUserPriceGoodsTips) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CartEditResponse> {
        override fun createFromParcel(parcel: Parcel): CartEditResponse {
            return CartEditResponse(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(CartEditResponse::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartEditResponse?> {
            return arrayOfNulls(size)
        }
    }
}
