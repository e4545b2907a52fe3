/*
 * Each call returns a new MutableLiveData with no initial value, meant to carry a NetResult of
 * PayPalQuickPayBean.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.bean.response.product.PayPalQuickPayBean
import com.ralravo.kt_beans.NetResult

internal object PayPalQuickPalResponseLiveData: () -> MutableLiveData<NetResult<PayPalQuickPayBean>> {
    override fun invoke(): MutableLiveData<NetResult<PayPalQuickPayBean>> {
        return MutableLiveData()
    }
}
