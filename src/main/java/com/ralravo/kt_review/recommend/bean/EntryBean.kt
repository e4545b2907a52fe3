/*
 * Carries a key/value text pair plus a list item type across Android parcels; the companion reads
 * the fields back in the same order writeToParcel writes them.
 */
package com.ralravo.kt_review.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import item.ItemTypeProvider

data class EntryBean(
    val key: String,
    val value: String,
    override val itemType: Int = 0
) : Parcelable, ItemTypeProvider {

    companion object CREATOR : Parcelable.Creator<EntryBean> {
        override fun createFromParcel(parcel: Parcel): EntryBean {
            // Reads must match the write order string, string, int, and a null string fails the
            // non-null assertion.
            return EntryBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<EntryBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeInt(itemType)
    }
}
