/*
 * Base Parcelable for beans that writes a single int marker and restores a new empty BaseBean.
 * Subclass fields are therefore not carried unless a subclass overrides writeToParcel and supplies
 * its own CREATOR.
 */
package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable

open class BaseBean : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class CreatorImpl : Parcelable.Creator<BaseBean> {
        override fun createFromParcel(parcel: Parcel): BaseBean {
            parcel.readInt()
            return BaseBean()
        }

        override fun newArray(size: Int): Array<BaseBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBean> = CreatorImpl()
    }


}
