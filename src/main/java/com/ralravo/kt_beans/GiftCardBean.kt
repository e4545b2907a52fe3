/*
 * Gift card with an id, card number, balance, expiry time and validity flag. It can be passed both
 * as a Parcelable and as Serializable. Unlike the base bean, it writes and restores every field.
 */
package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GiftCardBean(
    var id: String? = null,//ID
    var cardNo: String? = null,//卡号
    var balance: Double,//余额
    var limitTime: Long,//过期时间
    var isValid: Int = 1//	1 有效 0 无效
) : BaseBean(), Serializable {

    /**
     * The write order must match the reads in createFromParcel: id, cardNo, balance, limitTime,
     * isValid.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(cardNo)
        out.writeDouble(balance)
        out.writeLong(limitTime)
        out.writeInt(isValid)
    }

    class CreatorImpl : Parcelable.Creator<GiftCardBean> {
        override fun createFromParcel(parcel: Parcel): GiftCardBean {
            // Reads in the same order as writeToParcel. Reordering either side shifts values into
            // the wrong fields.
            return GiftCardBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GiftCardBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Fixes the Serializable version, so Java serialization does not derive one from the class
         * shape.
         */
        private const val serialVersionUID = -6479449210495465087L

        @JvmField
        val CREATOR: Parcelable.Creator<GiftCardBean> = CreatorImpl()
    }
}
