package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.kt_common.DlRequestParams

/**
 * 请求最佳优惠券列表
 */
suspend fun requestBestCoupons() = ApiFactory.instance.getCommonApi().searchBestCoupon(DlRequestParams().createRequestBody())
