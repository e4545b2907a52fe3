/*
 * Holds the result of writing a review: an optional coupon, the review id, and a list of pictures
 * that failed, each with its type, message and index.
 */
package com.ralravo.kt_beans

class WriteReviewResultBean : BaseBean() {
    var coupon: CouponInfo? = null
    var reviewId: String? = null
    var err_pic: List<ErrorPic>? = null

    class CouponInfo : BaseBean() {
        var expTime: Long = 0
        var couponMsg: String? = null
        var couponCode: String? = null
        var exp_days: String? = null
    }

    class ErrorPic : BaseBean() {
        var err_type = 0
        var msg: String? = null
        var pic_index = 0
    }
}
