/*
 * Inflates one coupon row binding for the popup list. attachToRoot is false because the
 * RecyclerView adds the row itself, and parent only supplies layout params.
 */
package com.ralravo.kt_system.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CouponItemBinding3

/**
 * popup 弹窗Coupon列表Item视图绑定
 */
object PopCouponsInflater:(LayoutInflater, ViewGroup) -> CouponItemBinding3 {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CouponItemBinding3 {
        return CouponItemBinding3.inflate(layoutInflater,parent,false) //因为是 RecyclerView的Item
    }
}
