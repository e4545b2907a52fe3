/*
 * Parcelable coupon whose secondary constructor reads five strings in the order writeToParcel
 * writes them; the companion object itself serves as CREATOR and delegates to that constructor.
 */
package com.ralravo.bean.user

import android.os.Parcel
import android.os.Parcelable

data class PopCouponBean(
    val applyScope: String,
    val code: String,
    val validScope: String,
    val youhuiDiscount: String,
    val youhuiOff: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(applyScope)
        dest.writeString(code)
        // validScope is written third here, unlike in NewUserCouponBean, so the two parcel layouts
        // are not interchangeable.
        dest.writeString(validScope)
        dest.writeString(youhuiDiscount)
        dest.writeString(youhuiOff)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopCouponBean> {
        override fun createFromParcel(parcel: Parcel): PopCouponBean {
            return PopCouponBean(parcel)
        }

        override fun newArray(size: Int): Array<PopCouponBean?> {
            return arrayOfNulls(size)
        }
    }

}
