/*
 * Wraps one Category so it can be passed through a Parcel, adding nothing of its own to the
 * stream.
 */
package com.ralravo.kt_cms.bean

import android.os.Parcel
import android.os.Parcelable

data class BuriedData(private val category: Category) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the category's fields are written, so createFromParcel must read them back with
        // Category.CREATOR in the same place.
        category.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<BuriedData> {
        override fun createFromParcel(parcel: Parcel): BuriedData {
            return BuriedData(Category.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BuriedData?> {
            return arrayOfNulls(size)
        }
    }
}
