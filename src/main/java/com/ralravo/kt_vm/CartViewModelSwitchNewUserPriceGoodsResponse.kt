/*
 * Hands out a new, empty MutableLiveData for a NetResult each time it is invoked as a function.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.kt_beans.NetResult

class CartViewModelSwitchNewUserPriceGoodsResponse : () -> MutableLiveData<NetResult<Any>> {
    override fun invoke(): MutableLiveData<NetResult<Any>> {
        return MutableLiveData()
    }
}
