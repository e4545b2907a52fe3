/*
 * Calling this object returns a new, valueless MutableLiveData for a NetResult of CartListBean,
 * with no instance shared between calls.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.bean.cart.CartListBean
import com.ralravo.kt_beans.NetResult

internal object CartInfoResponseLiveData : () -> MutableLiveData<NetResult<CartListBean>> {
    override fun invoke(): MutableLiveData<NetResult<CartListBean>> {
        return MutableLiveData()
    }
}
