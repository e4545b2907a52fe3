/*
 * Parcels an order tab's key, name and orderNum after a leading int, and createFromParcel consumes
 * that int before reading the fields back in write order.
 */
package com.ralravo.bean.user

import android.os.Parcel
import android.os.Parcelable

import com.ralravo.kt_beans.BaseBean

class OrderTabBean : BaseBean() {
    var key: String? = null
    var name: String? = null
    var orderNum = 0
    /**
     * A marker int 1 is written, followed by key, name and orderNum.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(key)
        dest.writeString(name)
        dest.writeInt(orderNum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTabBean> =
            object : Parcelable.Creator<OrderTabBean> {
                override fun createFromParcel(source: Parcel): OrderTabBean {
                    // Reads past the marker, then restores the fields.
                    source.readInt()
                    // A fresh instance is filled through apply because the class offers only a
                    // no-argument constructor.
                    return OrderTabBean().apply {
                        // key and name use plain readString, so a null written for either comes
                        // back as null instead of failing.
                        key = source.readString()
                        name = source.readString()
                        orderNum = source.readInt()
                    }
                }

                override fun newArray(size: Int): Array<OrderTabBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
