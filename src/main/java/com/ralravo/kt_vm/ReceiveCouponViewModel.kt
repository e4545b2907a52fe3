/*
 * Claims a coupon through the common API and reports the outcome both as a toast and as state in
 * modelState. Each receiveCoupon call marks its holder as starting before the request, then sets
 * success or error on the same LiveData. A finished request counts as success whatever its code,
 * so observers must read the code carried in CouponWrapperData.
 */
package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiFactory
import com.ralravo.remote.config.RequestParam
import com.ralravo.utils.ToastUtils
import com.fz.common.model.ApiModel2
import com.fz.common.model.apiRequest
import com.ralravo.kt_beans.NetResult
import com.fz.common.model.setError
import com.fz.common.model.setStarting
import com.fz.common.model.setSuccess
import com.ralravo.utils.ResourceUtils
import com.valvato.app.ralravo.R
import toast.ToastCompat
import com.ralravo.utils.StringUtils

class ReceiveCouponViewModel : ViewModel(){
    val modelState by lazy { MutableLiveData<ApiModel2<CouponWrapperData>>() }

    /**
     * 领券接口
     */
    fun receiveCoupon(couponId: String, position: Int) {
        apiRequest<NetResult<String>>(this) {
            // Built per call, so each claim's start, success and error go through its own holder
            // before they reach modelState.
            val holder = ApiModel2<CouponWrapperData>()

            onStart {
                holder.setStarting(modelState)
            }
            request {
                val params = RequestParam()
                params.put("couponId", couponId)
                // A null response is thrown as an exception instead of being passed on as a
                // result.
                ApiFactory.instance.getCommonApi().sendCouponCenter(params.createRequestBody())
                    ?: throw NullPointerException("error");
            }
            onSuccess {
                var msg = it.msg;
                // The server message wins, and a fallback text is picked by code only when it is
                // empty. For example, code 4701 with an empty msg shows coupon_status_claimed.
                when (it.code) {
                    200 -> {
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.text_coupon_claimed)
                        }
                    }
                    6 -> {
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.no_more_coupons)
                        }
                    }
                    4701 -> {
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.coupon_status_claimed)
                        }
                    }
                    4703 -> {
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.text_all_coupons_claimed)
                        }
                    }
                    4704 -> {
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.coupon_status_expired_tips)
                        }
                    }
                    4 -> {
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.coupon_status_pending_tips);
                        }
                    }
                    else -> {
                        // Any code that is not listed above falls back to the claim-again text.
                        if (StringUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(this, R.string.coupon_claim_again)
                        }
                    }
                }
                // Shown for every code, so failure codes also end up as a toast here.
                ToastUtils.showShortToastText(msg)
                // The code and position are passed on so the screen can update the coupon at that
                // position.
                holder.setSuccess(modelState, CouponWrapperData(couponId, it.code, position))
            }
            onError {
                // Shows a fixed text instead of the error's own message.
                ToastCompat.getInstance().showToastRes(R.string.coupon_claim_again)
                holder.setError(modelState, it)
            }
        }
    }
}
