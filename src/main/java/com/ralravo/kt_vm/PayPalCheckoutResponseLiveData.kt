/*
 * Calling this object like a function returns a new, valueless MutableLiveData typed for a
 * NetResult of PayPalQuickPayCheckoutBean.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.bean.response.product.PayPalQuickPayCheckoutBean
import com.ralravo.kt_beans.NetResult

internal object PayPalCheckoutResponseLiveData : () -> MutableLiveData<NetResult<PayPalQuickPayCheckoutBean>> {
    override fun invoke(): MutableLiveData<NetResult<PayPalQuickPayCheckoutBean>> {
        return MutableLiveData()
    }
}
