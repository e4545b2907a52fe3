/*
 * Calling this object returns a new, valueless MutableLiveData that carries a CartEditResponse
 * directly, with no NetResult wrapper.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.kt_cart.bean.CartEditResponse

internal object EditCartResponseLiveData: () -> MutableLiveData<CartEditResponse> {
    override fun invoke(): MutableLiveData<CartEditResponse> {
        return MutableLiveData()
    }
}
