/*
 * Wraps a list of PopCouponBean with an integer scen value.
 */
package com.ralravo.bean.user

data class PopupCouponResponse(
    val list: List<PopCouponBean>,
    val scen: Int
)
