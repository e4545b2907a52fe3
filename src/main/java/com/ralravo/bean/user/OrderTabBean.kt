package com.ralravo.bean.user

import android.os.Parcel
import android.os.Parcelable

import com.ralravo.kt_beans.BaseBean

class OrderTabBean : BaseBean() {
    var key: String? = null
    var name: String? = null
    var orderNum = 0
    /**
     * Only a marker int 1 is written; key, name and orderNum are never parceled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTabBean> =
            object : Parcelable.Creator<OrderTabBean> {
                override fun createFromParcel(source: Parcel): OrderTabBean {
                    // Reads past the marker. The recreated instance has default fields.
                    source.readInt()
                    return OrderTabBean()
                }

                override fun newArray(size: Int): Array<OrderTabBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
