/*
 * Holds four name strings and makes them Parcelable. The parcel stores the values by position,
 * without names, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.ralravo.kt_cms.bean

import android.os.Parcel
import android.os.Parcelable

data class Category(private val cateName1: String,
                    private val cateName2: String,
                    private val cateName3: String,
                    private val cateName4: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(cateName1)
            writeString(cateName2)
            writeString(cateName3)
            writeString(cateName4)
        }
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel): Category {
            return with(source) {
                // Kotlin evaluates arguments left to right, so the four reads line up with the
                // four writes. Each !! throws a NullPointerException if the parcel holds a null at
                // that position.
                Category(readString()!!, readString()!!, readString()!!, readString()!!)
            }
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
