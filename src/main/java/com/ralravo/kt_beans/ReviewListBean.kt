/*
 * Represents one review with its author, rating, text, pictures, reviewed product and points, plus
 * nested types for pictures, body size and reviewed goods. Size data arrives as a JSON string in
 * originReviewSize, and Gson parses it into ReviewSize each time reviewSize is read. ReviewGoods
 * is Parcelable through a writeToParcel that writes only a marker, paired with its CREATOR.
 */
package com.ralravo.kt_beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ReviewListBean : BaseBean() {
    //原始尺寸
    @SerializedName("originReviewSize")
    var originReviewSize: String? = null

    class ReviewPic : BaseBean() {
        var paths: String? = null
        var thumbPaths: String? = null
        var originPic: String? = null
    }

    class ReviewSize : BaseBean() {
        //尺寸
        var weight: String? = null
        var height: Int = 0

        //舒适度fit
        var overallFit = 0
    }

    class ReviewGoods : BaseBean() {
        var goodsId: String? = null
        var goodsTitle: String? = null
        var isClothingCategory = 0
        var goodsGrid: String? = null
        var color: String? = null
        var size: String? = null
        /**
         * Writes only the int 1; none of the goods fields go into the parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReviewGoods> = object : Parcelable.Creator<ReviewGoods> {
                // Reads back that single int and returns a ReviewGoods with all fields at their
                // defaults.
                override fun createFromParcel(parcel: Parcel): ReviewGoods {
                    parcel.readInt()
                    return ReviewGoods()
                }

                override fun newArray(size: Int): Array<ReviewGoods?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    var addTime: Long = 0
    var gainedPoints = 0//评论获得的积分
    var reviewPic: List<ReviewPic>? = null
    var rid: String? = null
    var rateOverall //评论星级
            = 0f
    var content //评论内容
            : String? = null
    var pros //体验分享
            : String? = null
    var nickName //评论者昵称
            : String? = null
    var subject //主题
            : String? = null
    var adddate: String? = null

    //尺码
    var goodsColorSize: String? = null

    //货号
    var goodsSku: String? = null
    // 判断评论商品是服装还是非大类/饰品等
    var isClothingCategory = 0
    var goods: ReviewGoods? = null
    var goodsId: String? = null
    /**
     * Computed on every access with a new Gson instance and no caching. A null originReviewSize or
     * a parse failure gives null.
     */
    val reviewSize: ReviewSize?
        get() {
            var reviewSize: ReviewSize? = null
            if (originReviewSize != null) {
                try {
                    // Example: {"weight":"60kg","height":170,"overallFit":2} gives weight "60kg",
                    // height 170 and overallFit 2; keys that are missing leave those fields at
                    // their defaults.
                    reviewSize = Gson().fromJson(originReviewSize, ReviewSize::class.java)
                } catch (e: Exception) {
                    // Malformed JSON is printed and swallowed, so callers get null instead of an
                    // exception.
                    e.printStackTrace()
                }
            }
            return reviewSize
        }
}
