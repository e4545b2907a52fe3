/*
 * Asks the server to switch the selected new-user discount item to the given goods id.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.kt_common.DlRequestParams

/**
 * 切换新用户专享折扣购专区指定商品
 */
suspend fun requestSwitchNewUserPriceGoods(goodsId: String?)
        = ApiFactory.instance.getCommonApi().switchNewUserPrice(DlRequestParams().apply {
    put("goodsId", goodsId)
}.createRequestBody())
