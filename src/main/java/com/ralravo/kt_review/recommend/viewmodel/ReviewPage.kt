/*
 * Pairs a review type and raw result with the items built from it.
 */
package com.ralravo.kt_review.recommend.viewmodel

import com.ralravo.kt_beans.GoodsReviewBean

class ReviewPage<T>(
    val type: Int,
    val result: GoodsReviewBean?,
    val adapterBeans: List<T>
)
