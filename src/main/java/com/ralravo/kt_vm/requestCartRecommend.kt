/*
 * Fetches one page of cart recommendations and unwraps the response, returning the data directly
 * instead of a NetResult.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.bean.cart.CartRecommendResponse
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.utils.UtilsBridge

/**
 * 请求推荐列表
 */
suspend fun requestCartRecommend(page: Int, pageSize: Int, type: String?): CartRecommendResponse {
    val req = DlRequestParams().apply {
        put("page", page)
        put("page_size", pageSize)
        put("type", type)
        put("cartPolicy", "1")
    }.createRequestBody()
    val result = ApiFactory.instance.getCommonApi().getCartRecommendGoods(req)
    // Both a failed result and a successful one without data throw the same NullPointerException,
    // so callers must catch it rather than check for null.
    if (UtilsBridge.isResultSuccess(result)) {
        return result.data ?: throw NullPointerException("no data found.")
    } else {
        throw NullPointerException("no data found.")
    }
}
