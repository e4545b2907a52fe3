/*
 * Fills a coupon row in the popup list from a PopCouponBean and styles it by the adapter's
 * couponType. The bind block copies five text fields, then sets the text colors, the dash line
 * color and the root background. Types 3 and 10 get dark gray text over a left-to-right gradient.
 * Any other type gets lighter grays on white.
 */
package com.ralravo.kt_system.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.ralravo.bean.user.PopCouponBean
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.binding.CouponItemBinding3

/**
 * popup 弹窗Coupon列表Item 数据绑定
 */
internal class PopCouponsBinder(private val adapter: UserCouponsPopupDialog.PopCouponsAdapter): (AdapterDelegateViewBindingViewHolder<PopCouponBean, CouponItemBinding3>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<PopCouponBean, CouponItemBinding3>) {
        // The block runs on every bind of a recycled row. Each branch resets all four colors and
        // the background, so a row never keeps the previous coupon's style.
        holder.bind {
            val binding = holder.binding

            binding.couponCode.text = holder.item.code
            binding.discount.text = holder.item.youhuiDiscount
            binding.discountOff.text = holder.item.youhuiOff
            binding.couponDate.text = holder.item.validScope
            binding.scope.text = holder.item.applyScope

            // couponType is read from the adapter at bind time. Changing it restyles a row only
            // when that row is bound again.
            when (adapter.couponType) {
                3 -> {
                    //刷新 Binding 的样式
                    binding.couponCode.setTextColor(Color.rgb(0x51, 0x51, 0x51))
                    binding.couponDate.setTextColor(Color.rgb(0x51, 0x51, 0x51))
                    binding.scope.setTextColor(Color.rgb(0x51, 0x51, 0x51))
                    binding.dashLine.setDashLineColor(Color.rgb(0x51, 0x51, 0x51))

                    //刷新 Binding 的背景颜色
                    val gd = GradientDrawable()
                    gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    // The three gradient stops blend from left to right. Type 10 differs only in
                    // its first and last stop colors.
                    gd.setColors(intArrayOf(Color.rgb(255, 241, 249), Color.rgb(255, 230, 232), Color.rgb(255, 241, 238)))
                    //设置 Root View 背景
                    binding.root.background = gd
                }
                10 -> {
                    //刷新 Binding 的样式
                    binding.couponCode.setTextColor(Color.rgb(0x51, 0x51, 0x51))
                    binding.couponDate.setTextColor(Color.rgb(0x51, 0x51, 0x51))
                    binding.scope.setTextColor(Color.rgb(0x51, 0x51, 0x51))
                    binding.dashLine.setDashLineColor(Color.rgb(0x51, 0x51, 0x51))

                    val gd = GradientDrawable()
                    gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gd.setColors(intArrayOf(Color.rgb(255, 247, 241), Color.rgb(255, 230, 232), Color.rgb(255, 202, 188)))
                    binding.root.background = gd
                }
                else -> {
                    binding.couponCode.setTextColor(Color.rgb(138, 138, 138))
                    binding.couponDate.setTextColor(Color.rgb(129, 129, 129))
                    binding.scope.setTextColor(Color.rgb(178, 178, 178))
                    binding.root.setBackgroundColor(Color.WHITE)
                    binding.dashLine.setDashLineColor(Color.rgb(129, 129, 129))
                }
            }
        }

    }
}
