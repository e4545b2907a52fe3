/*
 * Holds one page of a list response: the current page, the page total and items of type T. It is
 * Parcelable through a CREATOR that matches writeToParcel.
 */
package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable

class NetListResult<T> : BaseBean() {
    var curPage = 0
    var totalPage = 0
    var list: List<T>? = null
    /**
     * Writes only the int 1, not the page numbers or the list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetListResult<*>> =
            object : Parcelable.Creator<NetListResult<*>> {
                // Reads that one int and returns an empty NetListResult<Any>, because the creator
                // is typed for any T; curPage and totalPage come back 0 and list comes back null.
                override fun createFromParcel(parcel: Parcel): NetListResult<*> {
                    parcel.readInt()
                    return NetListResult<Any>()
                }

                override fun newArray(size: Int): Array<NetListResult<*>?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
