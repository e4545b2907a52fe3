/*
 * Groups review-writing setup: three Int point settings, an original height and weight, an Int
 * clothing flag and a nullable list of tip strings.
 */
package com.ralravo.kt_beans

class WirteReviewInitBean : BaseBean() {

    var config: Config? = null
    var originReviewSize: ReviewSize? = null
    var isClothingCategory = 0
    var review_tips: List<String>? = null

    class Config : BaseBean() {

        var wordPoint = 0
        var picPoint = 0
        var recommendPoint = 0
    }

    class ReviewSize : BaseBean() {

        var height = 0
        /**
         * This is a Float, unlike the Int height, so only the weight keeps fractions.
         */
        var weight = 0f
    }

}
