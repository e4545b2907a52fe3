/*
 * Sends a change to whether a goods item is collected, and routes the outcome into wishGoods
 * through the request helper. sendWishGoods builds a body from goodsId and a flag, then calls
 * commonApi.changeCollect. On success it also posts an EventBus event before handing the result
 * back.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiFactory
import analytics.MessageEvent
import com.ralravo.bean.product.WishBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.utils.UtilsBridge
import com.fz.common.model.ApiModel2
import com.fz.common.model.request
import com.zz.libcore.network.params.RequestParams
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * goods收藏ViewModel
 */
class WishGoodsViewModel : ViewModel() {

    /**
     * 收藏
     */
    val wishGoods: MutableLiveData<ApiModel2<NetResult<WishBean>>> = MutableLiveData()

    /**
     * 收藏
     */
    fun sendWishGoods(
        isCollect: Boolean,
        goodsId: String
    ) {
        request(this, wishGoods, {
            val requestParams: RequestParams = DlRequestParams()
            requestParams.addParam("goodsId", goodsId)
            // The server receives 1 to collect and 0 to uncollect.
            requestParams.addParam("isCollect", if (isCollect) 1 else 0)
            val requestBody: RequestBody = requestParams.createRequestBody()
            val result = ApiFactory.commonApi.changeCollect(requestBody)
            // A result that UtilsBridge does not judge successful is never returned: the lambda
            // throws instead, and no event is posted.
            if (!UtilsBridge.isResultSuccess(result, true)) {
                throw NullPointerException()
            } else {
                // Only after a successful change does the default EventBus get a MessageEvent
                // carrying goodsId and the code 21.
                EventBus.getDefault().post(
                    MessageEvent(
                        goodsId, 21
                    )
                )
                return@request result
            }
        })
    }
}
