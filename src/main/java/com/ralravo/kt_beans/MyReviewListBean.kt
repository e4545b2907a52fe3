/*
 * Wraps a list of ReviewListBean entries, which defaults to null.
 */
package com.ralravo.kt_beans

class MyReviewListBean : BaseBean() {
    val reviewList: List<ReviewListBean>? = null
}
