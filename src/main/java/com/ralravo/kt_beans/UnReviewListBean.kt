package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class UnReviewListBean : BaseBean() {

    var config: Config? = null
    val goodsList: List<UnReviewGoods>? = null

    class Config : BaseBean() {

        var points = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = UnReviewConfigCreator()
        }

        /**
         * Writes only a marker int, so points is not written to the parcel.
         */
        override fun writeToParcel(out: Parcel, flag: Int) {
            out.writeInt(1)
        }

        internal class UnReviewConfigCreator : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                // Consumes the marker so the parcel position stays in step with writeToParcel.
                parcel.readInt()
                return Config()
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only goodsName has a default, so the other five arguments must always be passed.
     */
    @Parcelize
    data class UnReviewGoods(
        var goodsName: String? = null,
        var goodsSn: String?,
        var goodsId: String?,
        var goodsImg: String?,
        var shopPrice: String?,
        var goodsAttr: GoodsAttr?
        ) : BaseBean() {
    }

    @Parcelize
    class GoodsAttr : BaseBean() {
        var color: String? = null
        var size: String? = null
    }

    /**
     * Writes only a marker, so a copy read back has null config and goodsList.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(1)
    }

    internal class UnReviewListBeanCreator : Parcelable.Creator<UnReviewListBean> {
        override fun createFromParcel(parcel: Parcel): UnReviewListBean {
            parcel.readInt()
            return UnReviewListBean()
        }

        override fun newArray(size: Int): Array<UnReviewListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnReviewListBean> = UnReviewListBeanCreator()
    }
}
