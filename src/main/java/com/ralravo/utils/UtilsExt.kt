package com.ralravo.utils

import com.ralravo.bean.user.HomeStartBean
import com.ralravo.cache.AppCacheManager
import com.ralravo.remote.config.base.NetResultData

/** Whether the text holds a usable value (see TextFormatUtils.isValidString). */
fun String?.isValidString(): Boolean = TextFormatUtils.isValidString(this)

/**
 * Hands the new-user register coupon that the start-up config stored (or null) to the callback,
 * read off the main thread and delivered on it.
 */
fun observeRegisterCoupon(callback: (HomeStartBean.RegisterCoupon?) -> Unit) {
    AppCacheManager.asyncRead<HomeStartBean.RegisterCoupon?>(
        "group_app_config", "EXTRA_REGISTER_COUPON_INFO", null, callback
    )
}

/** A successful answer that carries data. */
fun NetResultData<*>?.isDataSuccess(): Boolean = this != null && isSuccess() && getData() != null

/** A successful answer; when showError is true a failure shows its message. */
fun NetResultData<*>?.isDataSuccessWithFlag(showError: Boolean): Boolean = this != null && isSuccess(showError)
