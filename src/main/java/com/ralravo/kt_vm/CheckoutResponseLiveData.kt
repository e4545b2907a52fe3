/*
 * Calling this object returns a new MutableLiveData with no value, typed to carry a NetResult of
 * CheckoutOrderBean.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.bean.order.CheckoutOrderBean
import com.ralravo.kt_beans.NetResult

internal object CheckoutResponseLiveData : () -> MutableLiveData<NetResult<CheckoutOrderBean>> {
    override fun invoke(): MutableLiveData<NetResult<CheckoutOrderBean>> {
        return MutableLiveData()
    }
}
