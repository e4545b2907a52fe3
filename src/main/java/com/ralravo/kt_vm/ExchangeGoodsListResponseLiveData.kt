/*
 * Calling this object returns a new, empty MutableLiveData for a NetResult whose list of
 * ExchangeGoodsBean may be null.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_cart.bean.ExchangeGoodsBean

internal object ExchangeGoodsListResponseLiveData: () -> MutableLiveData<NetResult<MutableList<ExchangeGoodsBean>?>> {
    override fun invoke(): MutableLiveData<NetResult<MutableList<ExchangeGoodsBean>?>> {
        return MutableLiveData()
    }
}
