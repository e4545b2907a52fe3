/*
 * Carries five coupon strings and makes them Parcelable by hand: writeToParcel writes them in
 * declaration order and CREATOR reads them back in that same order, so the two sequences must
 * change together.
 */
package com.ralravo.bean.user

import android.os.Parcel
import android.os.Parcelable

data class NewUserCouponBean(
    val applyScope: String,
    val code: String,
    val youhuiDiscount: String,
    val youhuiOff: String,
    val validScope: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyScope)
        parcel.writeString(code)
        parcel.writeString(youhuiDiscount)
        parcel.writeString(youhuiOff)
        parcel.writeString(validScope)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserCouponBean> =
            object : Parcelable.Creator<NewUserCouponBean> {
                override fun createFromParcel(parcel: Parcel): NewUserCouponBean {
                    // Each readString result is forced non-null with !!, so a null string in the
                    // parcel makes createFromParcel throw a NullPointerException.
                    return NewUserCouponBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<NewUserCouponBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
