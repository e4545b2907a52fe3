package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.kt_common.DlRequestParams

/**
 * 兑换商品
 */
suspend fun requestCartExchangeGoods() = ApiFactory.instance.getCommonApi().getRedemptionList(DlRequestParams().createRequestBody())
