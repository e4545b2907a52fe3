/*
 * Exposes Kotlin extension functions to Java as static methods; all but getAppVersion forward
 * their arguments unchanged to one extension on the first argument. They cover click listeners,
 * login gating, field copying, network result checks, Lottie playback, the new-user coupon flow
 * and URL encoding. Overloads that take a Boolean pass it as the extension's second argument,
 * while the one-argument forms leave the extension's default in place.
 */
package com.ralravo.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieDrawable
import com.ralravo.bean.user.HomeStartBean
import com.ralravo.bean.user.UserBean
import com.ralravo.data.remote.HttpResponse
import com.ralravo.kt_beans.NetResult
import com.ralravo.remote.config.base.NetResultData

object UtilsBridge {

    @JvmStatic
    fun setOnClick(view: View, onClickListener: (view: View) -> Unit) {
        // The Kotlin function type is converted to View.OnClickListener, so Java callers can pass
        // a lambda.
        view.setOnClickListener(onClickListener)
    }

    @JvmStatic
    fun runIfLoggedInContext(context: Context, phName: String, webLogin: Int, runnable: () -> Unit) {
        context.runIfLoggedIn(phName, webLogin, runnable)
    }

    @JvmStatic
    fun runIfLoggedInFragment(fragment: Fragment, phName: String, webLogin: Int, runnable: () -> Unit) {
        fragment.runIfLoggedIn(phName, webLogin, runnable)
    }

    @JvmStatic
    fun isLinkAllowed(context: Context, phName: String, webLogin: Int): Boolean {
        return context.requireLogin(phName, webLogin)
    }

    @JvmStatic
    fun isFragmentLinkAllowed(fragment: Fragment, actionPhName: String, webLogin: Int): Boolean {
        return fragment.requireLogin(actionPhName, webLogin)
    }

    @JvmStatic
    fun <T : Any> convertTo(classToConvert: Class<T>, other: Any): T {
        // The returned instance has type T, built from other by copyFields.
        return classToConvert.copyFields(other)
    }

    /**
     * The app's version name, as DeviceInfo reads it.
     */
    @JvmStatic
    fun getAppVersion(): String {
        return DeviceInfo.getAppVersion()
    }

    @JvmStatic
    fun isResponseSuccess(response: HttpResponse<*>?): Boolean {
        return response.isHttpSuccess()
    }

    @JvmStatic
    fun isResultSuccess(result: NetResult<*>?): Boolean {
        return result.isNetResultSuccess()
    }

    @JvmStatic
    fun isResultSuccess(result: NetResult<*>?, async: Boolean): Boolean {
        return result.isNetResultSuccess(async)
    }

    @JvmStatic
    fun isDataSuccess(result: NetResultData<*>?): Boolean {
        return result.isNetResultDataSuccess()
    }

    @JvmStatic
    fun isDataSuccess(result: NetResultData<*>?, async: Boolean): Boolean {
        return result.isNetResultDataSuccess(async)
    }

    @JvmStatic
    fun playAnimation(lottieDrawable: LottieDrawable, json: String) {
        // Hands the JSON text to applyLottieJson on the given drawable.
        lottieDrawable.applyLottieJson(json)
    }

    @JvmStatic
    fun observeRegisterCoupon(owner: LifecycleOwner, onChange: (homeStart: HomeStartBean.RegisterCoupon?) -> Unit) {
        // The listener's parameter is nullable, so it may be called with null.
        owner.readNewUserCoupon(onChange)
    }

    @JvmStatic
    fun reportRegister(activity: FragmentActivity, user: UserBean) {
        activity.showNewUserCouponDialog(user)
    }

    @JvmStatic
    fun normalizeString(url: String?): String {
        // A null url is passed through as is, since urlEncode is declared on a nullable receiver.
        return url.urlEncode()
    }

    /** Runs the action once the user is signed in; otherwise opens the sign-in page. */
    @JvmStatic
    fun executeAction(context: Context, action: () -> Unit) {
        // Only the callback is named, so runIfLoggedIn keeps its defaults for the other
        // parameters, unlike runIfLoggedInContext, which passes phName and webLogin.
        context.runIfLoggedIn(callback = action)
    }

    /**
     * The isSuccess overloads repeat isResultSuccess and isDataSuccess under one name; Java picks
     * the overload by the static type of result and whether a flag is given.
     */
    @JvmStatic
    fun isSuccess(result: NetResult<*>?): Boolean = result.isNetResultSuccess()

    @JvmStatic
    fun isSuccess(result: NetResult<*>?, showToast: Boolean): Boolean = result.isNetResultSuccess(showToast)

    @JvmStatic
    fun isSuccess(result: NetResultData<*>?): Boolean = result.isNetResultDataSuccess()

    @JvmStatic
    fun isSuccess(result: NetResultData<*>?, showToast: Boolean): Boolean = result.isNetResultDataSuccess(showToast)

    /**
     * The same call as isSuccess(NetResult, Boolean), kept under a separate name.
     */
    @JvmStatic
    fun isResultSuccessWithFlag(result: NetResult<*>?, showToast: Boolean): Boolean = result.isNetResultSuccess(showToast)

    @JvmStatic
    fun isDataSuccessWithFlag(result: NetResultData<*>?, showToast: Boolean): Boolean = result.isNetResultDataSuccess(showToast)
}
