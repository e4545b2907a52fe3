/*
 * Holds an add-on message, its marking style and a number.
 */
package com.ralravo.kt_cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.ralravo.kt_beans.BaseBean

class ExchangeMsgBean : BaseBean(), Parcelable {
    /**
     * Writes only a constant, so createFromParcel returns an instance with default field values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    var addMsg: String? = null

    var markingStyle = 1

    var addNumber = 0.0

    companion object CREATOR : Parcelable.Creator<ExchangeMsgBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeMsgBean {
            parcel.readInt()
            return ExchangeMsgBean()
        }

        override fun newArray(size: Int): Array<ExchangeMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
