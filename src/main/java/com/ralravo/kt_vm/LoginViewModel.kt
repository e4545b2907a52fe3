/*
 * Drives the login and registration screens by sending each request through a DlRequestParams body
 * and a commonApi call, and posting the reply to a LiveData field for the UI to observe. Each
 * public method runs its call via sendRequest inside launchWithLoading, or inside launchUI for
 * checkEmail. Email, Google, Facebook and Apple login all share onLoginAndRegister, which rebuilds
 * the reply as a NetResult<UserBean> before posting it to loginResult. The check and bind calls
 * for third-party emails turn the type constants into a provider string for the server.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiFactory
import com.ralravo.bean.special.GrapCashBean
import com.ralravo.bean.user.UserBean
import com.ralravo.kt_beans.BindThirdEmailBean
import com.ralravo.kt_beans.CheckThirdEmailBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.fz.gson.GsonBuilderProvider
import com.google.gson.reflect.TypeToken

/**
 *  注册使用专门的ViewModel
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Observers of these fields receive the reply of the matching request once its launched block
     * has finished.
     */
    val loginResult: MutableLiveData<NetResult<UserBean>> = MutableLiveData() // 登录
    val thirdLoginResult: MutableLiveData<NetResult<String>> = MutableLiveData() // 第三方检测登录
    val checkEmailResult: MutableLiveData<NetResult<String>> = MutableLiveData() // 检测email是否可以注册
    val resetPasswordResult: MutableLiveData<NetResult<String>> = MutableLiveData() // 重置密码
    val grapCashResult: MutableLiveData<NetResult<GrapCashBean>> = MutableLiveData() // 优惠券
    val checkThirdEmailResult: MutableLiveData<CheckThirdEmailBean> = MutableLiveData() // 第三方email检测
    val bindThirdEmailResult: MutableLiveData<NetResult<BindThirdEmailBean>> = MutableLiveData() // 第三方拉取邮箱接口绑定


    /**
     * These values pick the endpoint in onLoginAndRegister; TYPE_EMAIL has no branch of its own
     * there and reaches register through the else case.
     */
    companion object {
        private const val TYPE_EMAIL = 0 // 邮箱登录or注册
        private const val TYPE_GOOGLE = 1 // 谷歌登录or注册
        private const val TYPE_FACEBOOK = 2 // facebook登录or注册
        private const val TYPE_APPLE = 3
    }


    fun bindThirdEmail(activity: FragmentActivity?, type: Int, token: String?, email: String?, pwd: String) {
        launchWithLoading(activity) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                // Every type other than TYPE_GOOGLE, TYPE_APPLE included, is sent as "facebook".
                requestParams.addParam("type", if (type == TYPE_GOOGLE) "google" else "facebook")
                // Null token or email are sent as empty strings, so the body always carries all
                // four keys.
                requestParams.addParam("accessToken", token ?: "")
                requestParams.addParam("email", email ?: "")
                requestParams.addParam("password", pwd) // 绑定的密码
                ApiFactory.instance.commonApi.bindThirdEmailByToken(requestParams.createRequestBody())
            }
            // The reply is posted unchanged; observers read success and data from it.
            bindThirdEmailResult.value = result
        }
    }


    /**
     * 检测Email是否可用
     * @param loadingRequired 是否需要loading
     */
    fun checkEmail(activity: FragmentActivity?, email: String, loadingRequired: Boolean) {
        // Unlike the other methods, this one lets the caller decide whether a loading indicator is
        // shown.
        launchUI(activity, loadingRequired) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                requestParams.addParam("email", email)
                ApiFactory.instance.commonApi.checkEmail(requestParams.createRequestBody())
            }
            checkEmailResult.value = result
        }
    }

    /**
     * facebook/google授权后,通过现有的email进行绑定
     */
    fun checkThirdEmail(activity: FragmentActivity?, type: Int, token: String?, email: String?) {
        launchWithLoading(activity) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                // The type string is chosen exactly as in bindThirdEmail: any value but
                // TYPE_GOOGLE gives "facebook".
                requestParams.addParam("type", if (type == TYPE_GOOGLE) "google" else "facebook")
                requestParams.addParam("accessToken", token ?: "")
                requestParams.addParam("email", email ?: "")
                ApiFactory.instance.commonApi.checkThirdEmailByToken(requestParams.createRequestBody())
            }
            // A bean is posted on every outcome, and loginType tells the observer which provider
            // asked.
            val bean = CheckThirdEmailBean()
            bean.loginType = type
            // Status and email are copied only when the call succeeded and returned data;
            // otherwise they keep the bean's defaults.
            if (result?.isSuccess == true && result.data != null) {
                bean.status = result.data!!.status
                bean.email = result.data!!.email
            }
            checkThirdEmailResult.value = bean
        }

    }

    /**
     * facebook登录/注册检查
     */
    fun facebookCheckLogin(activity: FragmentActivity?, accountList: List<String>, subscribeState: String) {
        launchWithLoading(activity) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                // The whole account list is passed as a single parameter value.
                requestParams.addParam("account", accountList)
                requestParams.addParam("newsletters", subscribeState)
                ApiFactory.instance.commonApi.checkFacebookLogin(requestParams.createRequestBody())
            }
            // The Google check posts to this same field, so the field alone does not show which
            // provider produced a value.
            thirdLoginResult.value = result
        }
    }

    fun facebookLogin(activity: FragmentActivity?, accountList: List<String>, subscribeState: String) {
        onLoginAndRegister(activity, TYPE_FACEBOOK, accountList, subscribeState)
    }

    /***
     * 领取优惠券
     */
    fun getGrapCrash(activity: FragmentActivity?) {
        launchWithLoading(activity) {
            val result = sendRequest {
                // The coupon request sends an empty parameter body.
                ApiFactory.instance.commonApi.getGrabCoupon(DlRequestParams().createRequestBody())
            }
            grapCashResult.value = result
        }
    }

    /**
     * google登录/注册检查
     */
    fun googleCheckLogin(activity: FragmentActivity?, accountList: List<String>, subscribeState: String) {
        launchWithLoading(activity) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                requestParams.addParam("account", accountList)
                requestParams.addParam("newsletters", subscribeState)
                ApiFactory.instance.commonApi.checkGoogleLogin(requestParams.createRequestBody())
            }
            thirdLoginResult.value = result
        }
    }

    fun googleLogin(activity: FragmentActivity?, accountList: List<String>, subscribeState: String) {
        onLoginAndRegister(activity, TYPE_GOOGLE, accountList, subscribeState)
    }


    fun appleLogin(activity: FragmentActivity?, accountList: List<String>, subscribeState: String) {
        onLoginAndRegister(activity, TYPE_APPLE, accountList, subscribeState)
    }

    /**
     * Every login type uses the same two parameters; only the endpoint changes. For example,
     * TYPE_APPLE calls appleLogin, while TYPE_EMAIL or any unknown value calls register.
     */
    private fun onLoginAndRegister(activity: FragmentActivity?, type: Int, accountList: List<String>, subscribeState: String) {
        launchWithLoading(activity) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                requestParams.addParam("account", accountList)
                requestParams.addParam("newsletters", subscribeState)
                when (type) {
                    TYPE_GOOGLE -> ApiFactory.instance.commonApi.googleLogin(requestParams.createRequestBody())
                    TYPE_FACEBOOK -> ApiFactory.instance.commonApi.facebookLogin(requestParams.createRequestBody())
                    TYPE_APPLE -> ApiFactory.instance.commonApi.appleLogin(requestParams.createRequestBody())
                    else -> ApiFactory.instance.commonApi.register(requestParams.createRequestBody())
                }
            }
            // 为了统一类型,这里自己进行解析为通用的UserBean
            val bean = NetResult<UserBean>()
            // When result is null, the bean is posted with default code and msg and no data.
            if (result != null) {
                bean.code = result.code
                bean.msg = result.msg
                // A parse failure is swallowed, so the observer still gets the server's code and
                // msg but data stays unset.
                try {
                    // The TypeToken lets Gson turn result.data into a UserBean, which gives every
                    // login path the same result type.
                    val beanType = object : TypeToken<UserBean?>() {}.type
                    val userBean: UserBean = GsonBuilderProvider.gson.fromJson(result.data, beanType)
                    // 邮箱类型时标记为注册
                    if (type == TYPE_EMAIL) {
                        // The email path always calls the register endpoint, so its user is marked
                        // as newly registered; the other providers keep the server's is_register
                        // value.
                        userBean.is_register = 1
                    }
                    bean.data = userBean
                } catch (ex: Exception) {

                }
            }
            // loginResult is set on every path, including the null and parse-failure cases.
            loginResult.value = bean
        }
    }

    /**
     * Email sign-in reaches the register endpoint through onLoginAndRegister.
     */
    fun emailLogin(activity: FragmentActivity?, accountList: List<String>, subscribeState: String) {
        onLoginAndRegister(activity, TYPE_EMAIL, accountList, subscribeState)
    }

    /**
     * 重置密码
     */
    fun resetPassword(activity: FragmentActivity?, email: String) {
        launchWithLoading(activity) {
            val result = sendRequest {
                val requestParams = DlRequestParams()
                requestParams.addParam("email", email)
                ApiFactory.instance.commonApi.resetPassword(requestParams.createRequestBody())
            }
            // The reply is posted unchanged to resetPasswordResult.
            resetPasswordResult.value = result
        }
    }
}
