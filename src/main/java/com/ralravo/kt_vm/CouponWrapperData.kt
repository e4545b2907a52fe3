package com.ralravo.kt_vm

/**
 * data class CouponWrapperData
 */
data class CouponWrapperData(val couponId: String, val couponStatus: Int, val position: Int)
