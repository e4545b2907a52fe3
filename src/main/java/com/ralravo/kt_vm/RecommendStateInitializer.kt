/*
 * Private singleton function object whose each call builds a new, empty LiveData for cart
 * recommendation result states.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import com.ralravo.bean.cart.CartRecommendResponse
import com.fz.common.model.ResultState

private object RecommendStateInitializer : Function0<MutableLiveData<ResultState<CartRecommendResponse>>> {
    /**
     * No initial value is set, so observers receive nothing until a state is posted.
     */
    override operator fun invoke(): MutableLiveData<ResultState<CartRecommendResponse>> =
            MutableLiveData()
}
