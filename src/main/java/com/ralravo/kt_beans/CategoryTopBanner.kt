/*
 * Category-page banner entry holding an id, url, action type and name.
 */
package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable

class CategoryTopBanner : BaseBean() {
    var id:String?=null
    var url: String?=null
    var actionType: String?=null
    var name: String? = null



    /**
     * Only the int marker is written, so id, url, actionType and name are lost when parcelled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class CreatorImpl : Parcelable.Creator<CategoryTopBanner> {
        override fun createFromParcel(parcel: Parcel): CategoryTopBanner {
            // Reads the marker back and returns a banner with all four fields null.
            parcel.readInt()
            return CategoryTopBanner()
        }

        override fun newArray(size: Int): Array<CategoryTopBanner?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryTopBanner> = CreatorImpl()
    }
}
