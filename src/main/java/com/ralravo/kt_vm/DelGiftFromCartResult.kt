/*
 * Removes a gift by pairing the current user id from UserManager with the given manzengId, then
 * suspends on the common API's removeGiftItem call and returns its untyped NetResult.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.remote.model.UserManager
import com.zz.libcore.network.params.RequestParams

/**
 * 删除赠品
 */
suspend fun delGiftFromCartResult(manzengId: Int): NetResult<Any> {
    val params: RequestParams = DlRequestParams()
    params.apply {
        put("userId", UserManager.getInstance().getUserId())
        put("manzengId", manzengId)
    }
    return ApiFactory.getCommonApi()
        .removeGiftItem(params.createRequestBody())
}
