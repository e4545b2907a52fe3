/*
 * Calling this object returns a new, empty MutableLiveData for an untyped NetResult.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.kt_beans.NetResult

internal object DelGiftResponseLiveData : () -> MutableLiveData<NetResult<Any>> {
    override fun invoke(): MutableLiveData<NetResult<Any>> {
        return MutableLiveData()
    }
}
