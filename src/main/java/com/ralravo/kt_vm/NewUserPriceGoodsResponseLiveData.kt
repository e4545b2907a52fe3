/*
 * Each invocation returns a new MutableLiveData with no value, holding a NetResult whose
 * NewUserPriceGoodsBean list is allowed to be null.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_cart.bean.NewUserPriceGoodsBean

internal object NewUserPriceGoodsResponseLiveData : () -> MutableLiveData<NetResult<MutableList<NewUserPriceGoodsBean>?>> {
    override fun invoke(): MutableLiveData<NetResult<MutableList<NewUserPriceGoodsBean>?>> {
        return MutableLiveData()
    }
}
