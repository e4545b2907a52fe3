/*
 * Wraps a server reply with a code, a message and typed data, and counts it as a success only when
 * the code is 200. The isSuccess overloads combine that check with optional toasts. On failure
 * with toasts turned on, they call showError, which shows the server msg first, then the caller's
 * default text, then the request_failed string resource.
 */
package com.ralravo.kt_beans

import android.content.Context

import com.ralravo.utils.ToastUtils
import com.valvato.app.ralravo.R
import messages.MessageToast
import com.ralravo.utils.StringUtils

open class NetResult<T> : BaseBean() {
    var code = 0
    var msg = ""
    var data: T? = null
    fun isSuccess(): Boolean {
        return code == 200
    }

    /** The property form of isSuccess() that Kotlin callers read. */
    val isSuccess: Boolean
        /**
         * JvmName renames this getter so that on the JVM it does not clash with the isSuccess()
         * method.
         */
        @JvmName("isSuccessValue") get() = isSuccess()

    /** An answer that carries no data: the pages show their empty state for it. */
    fun isResultNull(): Boolean = data == null

    /**
     * Returns true for code 4524 only; subclasses may override this.
     */
    open fun isAccountFreeze(): Boolean {
        return code == 4524
    }

    /**
     * 仅有网络错误信息会提示
     */
    open fun isSuccess(isShowToast: Boolean): Boolean {
        if (isSuccess()) {
            return true
        } else if (isShowToast) {
            showError()
        }
        return false
    }

    /**
     * 网络错误信息优先提示，请求失败信息其次
     */
    open fun isSuccess(isShowToast: Boolean, defaultMsg: String): Boolean {
        if (isSuccess()) {
            return true
        } else if (isShowToast) {
            showError(defaultMsg)
        }
        return false
    }

    /**
     * 仅网络错误信息会提示,除非没有返回错误信息的情况
     */
    open fun showError() {
        // Passing an empty default skips the middle branch, so a failure shows either msg or the
        // request_failed resource.
        showError("")
    }

    /**
     * 优先网络错误信息，
     * @param defaultMsg 网络错误信息空，则提示此msg
     */
    open fun showError(defaultMsg: String) {
        // Example: with msg "" and defaultMsg "Retry", a long "Retry" toast is shown; when both
        // are empty, the request_failed resource is shown. A non-empty msg goes through
        // MessageToast rather than ToastUtils.
        if (StringUtils.isNotEmpty(msg)) {
            MessageToast.show(msg)
        } else if (StringUtils.isNotEmpty(defaultMsg)) {
            ToastUtils.showLongToastText(defaultMsg)
        } else {
            ToastUtils.showLongToastRes(R.string.request_failed)
        }
    }

    /**
     * Ignores context. A non-empty msg shows as a short toast, otherwise the long request_failed
     * toast; there is no default-text step.
     */
    open fun showError(context: Context) {
        if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.showShortToastText(msg)
        } else {
            ToastUtils.showLongToastRes(R.string.request_failed)
        }
    }
}
