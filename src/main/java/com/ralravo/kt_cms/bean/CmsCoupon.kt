/*
 * Holds one coupon's fields and gives the holder value equality: equals and hashCode both cover
 * all twelve properties, so two coupons match only when every field matches, and equal coupons
 * always hash alike.
 */
package com.ralravo.kt_cms.bean

/**
 * The two Int flags default to 0, so callers may omit them. couponReceive is the only var, and
 * changing it after the coupon is used as a hash set element or map key changes its hash.
 */
class CmsCoupon(private val left_rate: Int = 0, private val is_no_limit: Int = 0, var couponReceive: Int, val expTime: String, private val fangshi: String, val id: String, val preferentialFirst1: String, val preferentialFirst2: String, val startTime: String, val useRange: String, private val youhuilv: String, val freeShipping: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsCoupon) return false

        if (left_rate != other.left_rate) return false
        if (is_no_limit != other.is_no_limit) return false
        if (couponReceive != other.couponReceive) return false
        if (expTime != other.expTime) return false
        if (fangshi != other.fangshi) return false
        if (id != other.id) return false
        if (preferentialFirst1 != other.preferentialFirst1) return false
        if (preferentialFirst2 != other.preferentialFirst2) return false
        if (startTime != other.startTime) return false
        if (useRange != other.useRange) return false
        if (youhuilv != other.youhuilv) return false
        if (freeShipping != other.freeShipping) return false

        return true
    }

    override fun hashCode(): Int {
        // For an Int, hashCode() returns the value itself, so the chain starts from left_rate.
        // Each later step multiplies by 31 and adds the next field, wrapping on overflow. For
        // example, left_rate 2 and is_no_limit 1 give 31*2+1 = 63.
        var result = left_rate.hashCode()
        result = 31 * result + is_no_limit
        result = 31 * result + couponReceive
        result = 31 * result + expTime.hashCode()
        result = 31 * result + fangshi.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + preferentialFirst1.hashCode()
        result = 31 * result + preferentialFirst2.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + useRange.hashCode()
        result = 31 * result + youhuilv.hashCode()
        result = 31 * result + freeShipping.hashCode()
        return result
    }

    override fun toString(): String {
        return "CmsCouponBean(left_rate=$left_rate, is_no_limit=$is_no_limit, couponReceive=$couponReceive, expTime=$expTime, fangshi=$fangshi, id=$id, preferentialFirst1=$preferentialFirst1, preferentialFirst2=$preferentialFirst2, startTime=$startTime, useRange=$useRange, youhuilv=$youhuilv, freeShipping=$freeShipping)"
    }

}
