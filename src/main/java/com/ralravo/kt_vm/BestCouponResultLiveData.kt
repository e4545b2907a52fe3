/*
 * Each call to this object returns a new, empty MutableLiveData that holds a NetResult wrapping a
 * mutable list of BestCouponResponse.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.bot.BestCouponResponse
import com.ralravo.kt_beans.NetResult

internal object BestCouponResultLiveData: () -> MutableLiveData<NetResult<MutableList<BestCouponResponse>>> {
    override fun invoke(): MutableLiveData<NetResult<MutableList<BestCouponResponse>>> {
        return MutableLiveData()
    }
}
