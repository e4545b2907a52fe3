package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.kt_common.DlRequestParams

/**
 * 获取新用户折扣购专区商品
 */
suspend fun requestNewUserPriceGoods() = ApiFactory.instance.getCommonApi().getNewUserPriceGoods(DlRequestParams().createRequestBody())
