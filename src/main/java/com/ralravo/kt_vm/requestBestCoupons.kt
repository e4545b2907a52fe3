package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.kt_common.DlRequestParams

/**
 * 请求最佳优惠券列表
 */
private suspend fun requestBestCoupons() = ApiFactory.instance.getCommonApi().searchBestCoupon(DlRequestParams().createRequestBody())
