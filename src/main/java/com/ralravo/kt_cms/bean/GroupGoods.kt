/*
 * Carries one goods record of nine strings and three ints and makes it Parcelable. writeToParcel
 * and createFromParcel mirror each other, so the fields move through the parcel by position in one
 * fixed order. Any change to one method must be copied to the other.
 */
package com.ralravo.kt_cms.bean

import android.os.Parcel
import android.os.Parcelable

data class GroupGoods(private val catId: String,
                      private val colorImg: String,
                      private val discount: Int,
                      private val goodsId: String,
                      private val goodsImg: String,
                      private val goodsName: String,
                      private val goodsNumber: String,
                      private val goodsSn: String,
                      private val isCollect: Int,
                      private val marketPrice: String,
                      private val sale: Int,
                      private val shopPrice: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(catId)
            writeString(colorImg)
            // The three ints are written with writeInt, not as strings. The reader must call
            // readInt at the third, ninth and eleventh positions, or every later field shifts.
            writeInt(discount)
            writeString(goodsId)
            writeString(goodsImg)
            writeString(goodsName)
            writeString(goodsNumber)
            writeString(goodsSn)
            writeInt(isCollect)
            writeString(marketPrice)
            writeInt(sale)
            writeString(shopPrice)

        }
    }

    companion object CREATOR : Parcelable.Creator<GroupGoods> {
        override fun createFromParcel(source: Parcel): GroupGoods {
            return with(source) {
                // Constructor arguments are evaluated left to right, which matches the write
                // order. Each !! throws if a string slot in the parcel holds null.
                GroupGoods(readString()!!,
                        readString()!!,
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readString()!!,
                        readInt(),
                        readString()!!)
            }
        }

        override fun newArray(size: Int): Array<GroupGoods?> {
            return arrayOfNulls(size)
        }
    }
}
