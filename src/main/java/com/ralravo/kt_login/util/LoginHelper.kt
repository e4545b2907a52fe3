/*
 * Drives sign-in for an Android screen: email/password login and registration, Facebook and Google
 * sign-in, a forgot-password dialog, and theming of a sign-up button from remote theme data. The
 * public start methods check the network, then create a LoginViewModel bound to the host activity,
 * and every later step arrives as a LiveData result in one of the observer fields. Third-party
 * sign-in gathers profile data into the shared accountList and userBundle, asks the view model to
 * check the email, and branches on that answer: log in, bind an email in another screen, ask the
 * user for an email, or show a policy screen. A successful login fills in a missing email, hands
 * the user to UserManager and finishes the host activity with RESULT_OK. thirdLoginType records
 * which provider is in progress until a login completes or fails.
 */
package com.ralravo.kt_login.util

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.logging.AppLogger
import app.settings.Callback
import analytics.MessageEvent
import com.ralravo.MyApplication
import com.ralravo.bean.special.GrapCashBean
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.bean.user.UserBean
import com.ralravo.kt_beans.CheckThirdEmailBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DLActivity
import com.ralravo.kt_login.ui.ThirdLoginBindEmailActivity
import com.ralravo.kt_vm.LoginViewModel
import com.ralravo.remote.model.UserManager
import com.fz.common.utils.ColorUtils
import com.ralravo.utils.NetworkUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.StringUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.ValidateUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.RxUtils2
import com.ralravo.view.activity.user.ThirdLoginPolicyActivity
import com.ralravo.view.dialog.ForgetPasswordDialog
import com.ralravo.view.dialog.InputContentDialog
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.valvato.app.ralravo.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.zz.libcore.expand.CollectionExt
import com.zz.libcore.ui.ZBaseActivity
import com.zz.libcore.widget.ProgressDialogHolder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.Serializable
import java.net.URL
import java.util.Locale

class LoginHelper(context: FragmentActivity?) : Serializable {
    /**
     * Holds the profile extras for the policy screen. It is assigned only in the Google and
     * Facebook success paths, so saveAccountEmail and openThirdLoginPolicy must not run before one
     * of those has succeeded.
     */
    private lateinit var userBundle: Bundle
    /**
     * Positional arguments for the view model's login calls. Email login stores [email, password],
     * Facebook stores [email, fbToken], and Google stores [email, "0", displayName, avatar if
     * present, id], so the Google id sits at index 3 or 4.
     */
    private var accountList: MutableList<String?> = ArrayList()
    /**
     * One of the THIRD_LOGIN_* constants. It is set when a provider returns a profile and reset to
     * THIRD_LOGIN_DEFAULT on completion or failure.
     */
    private var thirdLoginType = THIRD_LOGIN_DEFAULT
    /**
     * Compared with "DefaultSignUp" to set the IS_REGISTER flag in userBundle, and passed on to
     * handleSignUpResult.
     */
    var loginType: String? = null
    private var callbackManager: CallbackManager? = null
    private var googleApiClient: GoogleSignInClient? = null
    private var activity: FragmentActivity? = null
    private var forgetPasswordDialog: ForgetPasswordDialog? = null
    private var isGoogleAvailable = false
    /**
     * Sent with every login request as the AUTO_SUBSCRIBE or NO_AUTO_SUBSCRIBE string.
     */
    var subscribeState = NO_AUTO_SUBSCRIBE
    var inputEmail: String? = null
    private var fbToken = ""
    private var googleId = ""
    /**
     * Receives the error code and message from notifyLoginFailed.
     */
    var onLoginFailed: ((Int, String?) -> Unit)? = null
    /**
     * Stored under "login_page_type" in userBundle and passed to handleSignUpResult.
     */
    var mediaSourceType = 0

    /**
     * The observers are fields so that initLoginViewModel registers the same instances against the
     * activity's lifecycle.
     */
    private val loginResultObserver = Observer<NetResult<UserBean>> { result ->
        onLoginResult(result)
    }

    private val checkLoginResultObserver = Observer<NetResult<String>> { result ->
        onCheckLoginResult(result)
    }

    private val grapCouponObserver = Observer<NetResult<GrapCashBean>> { result ->
        onGrapCouponResult(result)
    }

    private val resetPwdObserver = Observer<NetResult<String>?> { result ->
        onResetPasswordResult(result)
    }

    private val checkThirdEmailResult = Observer<CheckThirdEmailBean> { result ->
        onCheckThirdEmailResult(result)
    }

    private var onGoogleConnectFailedListener =
        GoogleApiClient.OnConnectionFailedListener { connectionResult ->
            onGoogleConnectionFailed(connectionResult)
        }

    /**
     * True only when sign.isShow equals "1" (case ignored, so "1" passes and "0" or null fails)
     * and an Android section is present. refreshSinReigsterButton returns early when this is
     * false.
     */
    fun isShowAtomach(dataJsonBean: ActivityThemeInfo.DataJsonBean?): Boolean {
        return dataJsonBean != null &&
                dataJsonBean.sign != null &&
                dataJsonBean.sign.isShow.equals("1", true) &&
                dataJsonBean.sign.android != null
    }

    /**
     * A null result is shown as a timeout. Code 301 keeps the dialog open and shows the message
     * next to the email field. Any other failure closes the dialog and toasts the message. Success
     * closes the dialog and tells the user to check their mail.
     */
    private fun onResetPasswordResult(result: NetResult<String>?) {
        if (result == null) {
            ToastUtils.showShortToastRes(R.string.tips_request_timeout)
            return
        }
        if (result.isSuccess()) {
            dismissForgetPasswordDialog()
            val dialog = AlertDialog.Builder(activity!!)
                .setTitle(R.string.title_check_email)
                .setMessage(R.string.tips_forgot_pwd)
                .setPositiveButton(R.string.dialog_ok, null)
                .create()
            dialog.show()
        } else if (result.code == 301) {
            forgetPasswordDialog?.showEmailError(result.msg)
        } else {
            dismissForgetPasswordDialog()
            ToastUtils.showShortToastText(result.msg)
        }
    }

    /**
     * Status 0 goes straight to login, 1 opens the bind-email screen, and 2 asks the user to type
     * an email. Any other status is ignored. The loginType inside the result uses the
     * checkThirdEmail numbering, where 1 is Google and 2 is Facebook.
     */
    private fun onCheckThirdEmailResult(result: CheckThirdEmailBean) {
        val status = result.status
        val loginType = result.loginType
        val email = result.email
        when (status) {
            0 -> {
                proceedLogin(loginType, email)
            }
            1 -> {
                openBindEmailActivity(loginType, email)
            }
            2 -> {
                showEmailInputDialog(loginType)
            }
        }
    }

    /**
     * A null email from the dialog is dropped without any message.
     */
    private fun onForgetPasswordInput(email: String?) {
        email?.let {
            submitForgotPassword(email)
        }
    }

    /**
     * Handles the answer to googleCheckLogin or facebookCheckLogin. If the data is missing or is
     * not JSON, the exception is caught and status stays 0, so the flow goes to the policy screen
     * rather than logging in.
     */
    private fun onCheckLoginResult(result: NetResult<String>) {
        if (result.isSuccess()) {
            var status = 0
            try {
                val jsonObject = JSONObject(result.data!!)
                status = jsonObject.optInt("status")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 0 continues with Facebook, 1 with Google
            proceedAfterLoginCheck(if (THIRD_LOGIN_FACEBOOK == thirdLoginType) 0 else 1, status)
        } else {
            showLoginError(result.code, result.msg)
        }
    }

    /**
     * Coupon failures are silent. The event is posted only when a coupon exists and the reward
     * text is not blank.
     */
    private fun onGrapCouponResult(result: NetResult<GrapCashBean>) {
        if (result.isSuccess()) {
            val bean = result.data
            if (bean?.coupon != null && !StringUtils.isBlank(bean.reward)) {
                EventBus.getDefault().post(MessageEvent(25, bean))
            }
        }
    }

    /**
     * The freeze check comes first, so a frozen account shows the freeze dialog even when the
     * result also reports success.
     */
    private fun onLoginResult(result: NetResult<UserBean>) {
        if (result.isAccountFreeze()) {
            UserManager.getInstance().showAccountFreezeDialog(activity)
        } else if (result.isSuccess() && result.data != null) {
            completeLogin(result.data!!)
        } else {
            notifyLoginFailed(result.code, result.msg)
        }
    }

    /**
     * Logs the error code with the has-resolution flag and toasts the code alone. It also hides
     * the loading dialog that a Google sign-in had shown.
     */
    private fun onGoogleConnectionFailed(connectionResult: ConnectionResult) {
        val logInfo = String.format(
            Locale.getDefault(),
            "GoogleApiClient onConnectionFailed, error code: %d, with resolution: %b",
            connectionResult.errorCode, connectionResult.hasResolution()
        )
        AppLogger.info(logInfo)
        val msg = String.format(
            "GoogleApiClient onConnectionFailed, error code: %d",
            connectionResult.errorCode
        )
        ToastUtils.showShortToastText(msg)
        hideLoading()
    }

    private fun completeLogin(loginBean: UserBean) {
        var emailFrom = "email"
        if (StringCheckUtils.isEmpty(loginBean.email)) {
            var inputEmail = this.inputEmail
            if (THIRD_LOGIN_FACEBOOK == thirdLoginType) {
                inputEmail = firstAccount
                emailFrom = "facebook"
            } else if (THIRD_LOGIN_GOOGLE == thirdLoginType) {
                inputEmail = firstAccount
                emailFrom = "google"
            }
            loginBean.email = inputEmail
        }
        if (THIRD_LOGIN_FACEBOOK == thirdLoginType) {
            // Only Facebook logins request the grab-cash reward. Its result comes back through
            // grapCouponObserver.
            loginViewModel?.getGrapCrash(activity)
        }
        // thirdLoginType is reset before handleSignUpResult, so loginTypeName, which reads it, is
        // evaluated before the reset. Any use of the third-party type has to come before the reset,
        // as the grab-cash call above does.
        val typeName = loginTypeName
        thirdLoginType = THIRD_LOGIN_DEFAULT
        UserManager.getInstance().handleSignUpResult(
            activity, loginBean, typeName, loginType, emailFrom,
            mediaSourceType
        )
        AppLogger.debug("登录成功")
        // Hands the host activity's own intent back with RESULT_OK and closes the screen.
        activity?.let {
            val data = it.intent
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    /**
     * The dialog is tagged with INPUT_THIRD_LOGIN_EMAIL so that handleEmailDialogResult can tell
     * its result apart. loginType is captured here for the listener.
     */
    private fun showEmailInputDialog(loginType: Int) {
        InputContentDialog.newBuilder(
            activity,
            activity?.supportFragmentManager
        )
            .setMessageResId(R.string.email_get_fail)
            .setPositiveButtonResId(R.string.dialog_ok)
            .setNegativeButtonResId(R.string.dialog_cancel)
            .setRequestCode(INPUT_THIRD_LOGIN_EMAIL)
            .setHint(R.string.enter_email)
            .show()
            .setResultListener { requestCode, content ->
                handleEmailDialogResult(loginType, requestCode, content)
            }
    }

    // Third-party login type 1 is Google, 2 is Facebook
    private fun handleEmailDialogResult(loginType: Int, requestCode: Int, content: String) {
        // An invalid email only shows a toast. The dialog is not shown again, so the third-party
        // flow stops until the user starts it over.
        if (requestCode == INPUT_THIRD_LOGIN_EMAIL) {
            if (ValidateUtils.isEmail(content)) {
                // The Google branch sends the typed email but leaves accountList untouched. The
                // Facebook branch first rewrites accountList to [email, fbToken].
                if (1 == loginType) {
                    loginViewModel?.checkThirdEmail(
                        activity,
                        1,
                        googleId, content
                    )
                } else {
                    saveAccountEmail(content)
                    loginViewModel?.checkThirdEmail(
                        activity,
                        2,
                        fbToken, content
                    )
                }
            } else {
                ToastUtils.showShortToastRes(R.string.tips_empty_email)
            }
        }
    }

    /**
     * Replaces accountList with exactly [email, fbToken], the Facebook layout, and updates EMAIL
     * in userBundle.
     */
    private fun saveAccountEmail(email: String?) {
        accountList.clear()
        accountList.add(email)
        accountList.add(fbToken)
        userBundle.putString("EMAIL", email)
    }

    /**
     * Maps thirdLoginType to the label handed to handleSignUpResult. Anything other than Google or
     * Facebook reads as "Email".
     */
    private val loginTypeName: String
        get() {
            var loginTypeName = "Email"
            if (THIRD_LOGIN_GOOGLE == thirdLoginType) {
                loginTypeName = "Google"
            } else if (THIRD_LOGIN_FACEBOOK == thirdLoginType) {
                loginTypeName = "Facebook"
            }
            return loginTypeName
        }

    private fun showLoading() {
        activity?.let {
            ProgressDialogHolder.show(it)
        }
    }

    private fun hideLoading() {
        ProgressDialogHolder.dismiss()
    }

    /**
     * Works only when the host is a DLActivity, because it needs launchForResult. The loading
     * dialog is hidden on every result, but the Google result is parsed only when result data is
     * present.
     */
    private fun startGoogleSignIn() {
        val signInIntent = googleApiClient?.signInIntent
        activity?.let { activity ->
            if (activity is DLActivity) {
                activity.launchForResult(signInIntent!!, object : ZBaseActivity.ResultListener {
                    override fun onResult(result: ActivityResult) {
                        hideLoading()
                        val fromResult = result.data
                        if (fromResult != null) {
                            val googleSignInResult =
                                Auth.GoogleSignInApi.getSignInResultFromIntent(fromResult)
                            AppLogger.info(
                                "处理google登录返回结果" + (googleSignInResult?.isSuccess
                                    ?: false)
                            )
                            handleGoogleSignIn(googleSignInResult)
                        }
                    }
                })
            }
        }
    }

    /**
     * Sends the bind screen the email, the provider token (googleId for type 1, fbToken otherwise)
     * and the type. Only a RESULT_OK with data continues, using the email that screen returns. A
     * cancel ends the flow quietly.
     */
    private fun openBindEmailActivity(loginType: Int, email: String?) {
        if (activity != null) {
            val bundle = Bundle()
            bundle.putString("email", email)
            bundle.putString(
                "login_token",
                if (1 == loginType) googleId else fbToken
            )
            bundle.putInt("login_type", loginType)
            val activity1 = activity
            if (activity1 is DLActivity) {
                activity1.launchForResult(
                    ThirdLoginBindEmailActivity::class.java,
                    bundle,
                    object : ZBaseActivity.ResultListener {
                        override fun onResult(result: ActivityResult) {
                            if (result.resultCode == Activity.RESULT_OK) {
                                val data = result.data
                                if (data != null) {
                                    val checkEmail = data.getStringExtra("email")
                                    proceedLogin(loginType, checkEmail)
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * A null or failed sign-in result is ignored, with no message.
     */
    private fun handleGoogleSignIn(result: GoogleSignInResult?) {
        if (result != null) {
            if (result.isSuccess) {
                // A fresh bundle drops extras left from an earlier provider, such as a Facebook
                // gender.
                userBundle = Bundle()
                val acct = result.signInAccount!!
                userBundle.putString("EMAIL", acct.email)
                accountList.clear()
                accountList.add(acct.email) // 0
                accountList.add("0") // 1
                accountList.add(acct.displayName) // 2
                val avatarUri = acct.photoUrl
                if (avatarUri != null) {
                    accountList.add(avatarUri.toString()) // 3
                    userBundle.putString("AVATAR", avatarUri.toString())
                }
                userBundle.putInt("GENDER", 0)
                userBundle.putString("NICK_NAME", acct.displayName)
                userBundle.putInt("LOGIN_TYPE", 1) // 登录类型，0：facebook登录，1：google登录
                userBundle.putString(
                    "GOOGLE_ACC_TOKEN",
                    acct.id
                )
                userBundle.putInt("login_page_type", mediaSourceType)
                userBundle.putBoolean(
                    "IS_REGISTER", "DefaultSignUp" == loginType
                )
                // googleId is kept so the email dialog and the bind screen can send the same id
                // later.
                googleId = acct.id ?: ""
                accountList.add(acct.id)
                // Signing out the client after the account data is copied means the next sign-in
                // does not reuse the same session.
                googleApiClient?.signOut()
                // Set before the email check so that completeLogin and onCheckLoginResult know
                // Google is in progress.
                thirdLoginType = THIRD_LOGIN_GOOGLE
                loginViewModel?.checkThirdEmail(
                    activity,
                    1, acct.id, acct.email
                )
            }
        }
    }

    /**
     * The policy screen receives userBundle as its extras. PolicyResultCallback finishes the host
     * only on RESULT_OK.
     */
    private fun openThirdLoginPolicy() { //  Goto third_party login policy
        activity?.let { fragmentActivity ->
            if (fragmentActivity is DLActivity) {
                fragmentActivity.launchForResult(
                    ThirdLoginPolicyActivity::class.java,
                    userBundle,
                    PolicyResultCallback(fragmentActivity)
                )
            }
        }
    }

    private fun dismissForgetPasswordDialog() {
        forgetPasswordDialog?.dismissAllowingStateLoss()
    }

    /**
     * When isFlagC is set, a check-login call runs first and its reply goes through
     * onCheckLoginResult. Otherwise login happens at once. The loginType here uses the
     * checkThirdEmail numbering, where 1 is Google.
     */
    private fun proceedLogin(loginType: Int, email: String?) {
        if (MyApplication.getInstance().isFlagC) {
            if (1 == loginType) {
                loginViewModel?.googleCheckLogin(activity, accountList as List<String>, subscribeState)
            } else {
                loginViewModel?.facebookCheckLogin(activity, accountList as List<String>, subscribeState)
            }
        } else {
            if (1 == loginType) {
                loginViewModel?.googleLogin(activity, accountList as List<String>, subscribeState)
            } else {
                // The direct Facebook path rebuilds accountList around the given email, using an
                // empty string if there is none.
                onFacebookLogin(email ?: "")
            }
        }
    }

    /**
     * Only status 1 logs in directly. Every other value, including the 0 left after a parse
     * failure, sends the user to the policy screen.
     */
    private fun proceedAfterLoginCheck(loginType: Int, status: Int) {
        if (status != 1) {
            openThirdLoginPolicy()
        } else {
            if (loginType == 0) {
                loginViewModel?.facebookLogin(activity, accountList as List<String>, subscribeState)
            } else {
                loginViewModel?.googleLogin(activity, accountList as List<String>, subscribeState)
            }
        }
    }

    /**
     * The code is not used. A null message shows as an empty toast.
     */
    private fun showLoginError(code: Int, msg: String?) {
        ToastUtils.showShortToastText(msg.orEmpty())
    }

    /**
     * Resetting the provider here keeps a later email login from being labelled as Facebook or
     * Google.
     */
    private fun notifyLoginFailed(code: Int, msg: String?) {
        thirdLoginType = THIRD_LOGIN_DEFAULT
        onLoginFailed?.invoke(code, msg)
    }

    /**
     * Text colour and background are applied only when the colour string is both non-blank and
     * valid, because Color.parseColor throws on bad input. A button picture takes priority over
     * the background colour.
     */
    @SuppressLint("AutoDispose")
    fun refreshSinReigsterButton(dataJsonBean: ActivityThemeInfo.DataJsonBean, button: Button?) {
        if (!isShowAtomach(dataJsonBean)) {
            return
        }
        val info = dataJsonBean.sign.android
        if (info != null) {
            if (!StringUtils.isBlank(info.btnFcolor) && ColorUtils.isValidColor(info.btnFcolor) && button != null) {
                button.setTextColor(Color.parseColor(info.btnFcolor))
            }
            if (!StringUtils.isBlank(info.btnPic)) {
                try {
                    // The picture is fetched through fromCallable, so the download runs when the
                    // stream is subscribed, and the drawable is delivered to
                    // ButtonBackgroundCallback.
                    RxUtils2.fromCallable { loadButtonImage(info) }
                        .compose(RxUtils2.ioToMain())
                        .compose(RxUtils2.applySchedulers())
                        .subscribe(RxUtils2.callbackObserver(ButtonBackgroundCallback(button)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (!StringUtils.isBlank(info.btnBcolor) && ColorUtils.isValidColor(info.btnBcolor) && button != null) {
                button.setBackgroundColor(Color.parseColor(info.btnBcolor))
            }
        }
    }

    /**
     * Blocking network read, so it must not run on the main thread. The use block closes the
     * stream even if decoding throws.
     */
    private fun loadButtonImage(info: ActivityThemeInfo.DataJsonBean.SignBean.AndroidSignBean): Drawable? {
        val url = URL(info.btnPic)
        return url.openStream().use { Drawable.createFromStream(it, null) }
    }

    /**
     * A failed or null drawable leaves the button's background as it was.
     */
    class ButtonBackgroundCallback(val button: Button?) :
        Callback<Drawable?> {
        override fun onSuccess(data: Drawable?) {
            if (data != null && button != null) {
                button.background = data
            }
        }

        override fun onFailure(error: String) {}

    }

    /**
     * Index 0 holds the email in every accountList layout. An empty list gives "".
     */
    private val firstAccount: String?
        get() =
            if (CollectionExt.isNotEmpty(accountList))
                accountList[0] else ""

    /**
     * Needs a non-null activity. The view model is created first so that resetPwdObserver is
     * registered before any reset request is sent.
     */
    fun showFrogetPwdDialog(defaultInputEmail: String?) {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            return
        }
        initLoginViewModel()
        forgetPasswordDialog = ForgetPasswordDialog()
        val args = Bundle()
        args.putString("default_input_email", defaultInputEmail)
        forgetPasswordDialog!!.setArguments(args)
        forgetPasswordDialog!!.setListener { email -> onForgetPasswordInput(email) }
        forgetPasswordDialog!!.show(
            activity!!.supportFragmentManager,
            "forget password"
        )
    }

    /**
     * Callers must route the Facebook activity result into the callbackManager they pass in,
     * because registerCallback in loginWithFacebook attaches to it.
     */
    fun startFaceBookLogin(callbackManager: CallbackManager) {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            return
        }
        initLoginViewModel()
        this.callbackManager = callbackManager

        // already logged in
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        } else {
            loginWithFacebook()
        }
    }

    /**
     * Asks for email, photo and public profile. On success, a Graph "me" request fetches the
     * profile before the email check.
     */
    private fun loginWithFacebook() {
        if (activity == null) {
            return
        }
        LoginManager.getInstance().logInWithReadPermissions(
            activity!!,
            listOf("email", "user_photos", "public_profile")
        )
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    AppLogger.debugFormatted("devuser", "Facebook登录成功，并获取到新的AccessToken")
                    showLoading()
                    // The token is saved before the Graph call so that the bundle and accountList
                    // can include it.
                    fbToken = result.accessToken.token
                    val request = GraphRequest.newMeRequest(
                        result.accessToken
                    ) { json, response ->
                        try {
                            if (json != null && response != null && null == response.error) {
                                // The profile is used only when the JSON is present and the
                                // response has no error. Otherwise it is just logged, and the
                                // loading dialog shown above stays up.
                                userBundle = Bundle()
                                AppLogger.debug(
                                    "Facebook Login Success,json-->$json"
                                )
                                AppLogger.debug(
                                    "Facebook Login Success,response-->$response"
                                )
                                accountList.clear()
                                val email_face = json.optString("email")
                                val avatar = json.optJSONObject("picture")
                                if (null != avatar) {
                                    val data = avatar.optJSONObject("data")
                                    if (null != data) {
                                        val picUrl = data.optString("url")
                                        userBundle.putString(
                                            "AVATAR",
                                            picUrl
                                        )
                                    }
                                }
                                accountList.add(email_face)
                                val genderStr = json.optString("gender")
                                val nickname = json.optString("name")
                                // Gender maps "male" to 1, "female" to 2 and anything else,
                                // including missing, to 0.
                                if ("male" == genderStr) {
                                    userBundle.putInt("GENDER", 1)
                                } else if ("female" == genderStr) {
                                    userBundle.putInt("GENDER", 2)
                                } else {
                                    userBundle.putInt("GENDER", 0)
                                }
                                userBundle.putString("EMAIL", email_face)
                                userBundle.putString("NICK_NAME", nickname)
                                userBundle.putInt("LOGIN_TYPE", 0)
                                userBundle.putString(
                                    "FACEBOOK_ACC_TOKEN", fbToken
                                )
                                userBundle.putInt(
                                    "login_page_type", mediaSourceType
                                )
                                userBundle.putBoolean(
                                    "IS_REGISTER",
                                    "DefaultSignUp" == loginType
                                )
                                accountList.add(fbToken)
                                thirdLoginType = THIRD_LOGIN_FACEBOOK
                                loginViewModel?.checkThirdEmail(
                                    activity,
                                    2, fbToken, email_face
                                )
                                // Logs out of Facebook after the email check is queued, so no
                                // Facebook session stays active once its token is stored.
                                LoginManager.getInstance().logOut()
                            } else {
                                AppLogger.debug("Facebook Login Error")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val parameters = Bundle()
                    parameters.putString(
                        "fields",
                        "id,name,gender,email,picture,first_name,last_name"
                    )
                    request.setParameters(parameters)
                    request.executeAsync()
                }

                override fun onCancel() {
                    AppLogger.debug("facebook onCancel")
                }

                override fun onError(exception: FacebookException) {
                    AppLogger.debug("facebook onError")
                }
            })
    }

    /**
     * isGoogleAvailable is only recomputed while the client is still null. After that, the first
     * availability result is reused.
     */
    fun startGoogleLogin() {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            return
        }
        initLoginViewModel()
        if (googleApiClient == null) {
            initGoogleClient()
        }
        if (isGoogleAvailable) {
            showLoading()
            startGoogleSignIn()
        } else {
            ToastUtils.showShortToastRes(R.string.user_google_not_available)
        }
    }

    /**
     * Sets isGoogleAvailable from the Play services check and builds a client only when the result
     * is SUCCESS. The options request an id token for the web client id, plus the account id,
     * email and profile.
     */
    private fun initGoogleClient() {
        if (activity != null) {
            val code = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(MyApplication.getAppContext())
            var available = false
            if (ConnectionResult.SUCCESS == code) {
                available = true
            }
            isGoogleAvailable = available
            if (available) {
                val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity!!.getString(R.string.default_web_client_id))
                    .requestId()
                    .requestEmail()
                    .requestProfile()
                    .build()
                if (googleApiClient == null) {
                    googleApiClient =
                        GoogleSignIn.getClient(
                            MyApplication.getAppContext(),
                            signInOptions
                        )
                }
            }
        }
    }

    /**
     * Sends [email, password] through the view model's appleLogin. The reply arrives at
     * onLoginResult.
     */
    fun startLogin(email: String, pwd: String) {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            return
        }
        initLoginViewModel()
        accountList.clear()
        accountList.add(email) // 0
        accountList.add(pwd) // 1
        loginViewModel?.appleLogin(activity, accountList as List<String>, subscribeState)
    }

    /**
     * Same list layout as startLogin, but sent through emailLogin.
     */
    fun startRegist(email: String, pwd: String) {
        if (!NetworkUtils.checkNetworkAvailable(true)) {
            return
        }
        initLoginViewModel()
        accountList.clear()
        accountList.add(email) // 0
        accountList.add(pwd) // 1
        loginViewModel?.emailLogin(activity, accountList as List<String>, subscribeState)
    }

    /**
     * Needs userBundle to have been assigned by a Facebook sign-in, because saveAccountEmail
     * writes into it.
     */
    fun onFacebookLogin(newInputEmail: String) {
        saveAccountEmail(newInputEmail)
        loginViewModel?.facebookLogin(activity, accountList as List<String>, subscribeState)
    }

    var loginViewModel: LoginViewModel? = null

    /**
     * Runs once per helper. If activity is null, the model stays null and every loginViewModel?.
     * call becomes a silent no-op. The model is scoped to the activity, and the observers stop
     * when the activity is destroyed.
     */
    private fun initLoginViewModel() {
        if (loginViewModel == null) {
            activity?.let {
                loginViewModel = ViewModelProvider(it).get(LoginViewModel::class.java)
                loginViewModel!!.loginResult.observe(it, loginResultObserver)
                loginViewModel!!.thirdLoginResult.observe(it, checkLoginResultObserver)
                loginViewModel!!.grapCashResult.observe(it, grapCouponObserver)
                loginViewModel!!.checkThirdEmailResult.observe(it, checkThirdEmailResult)
                loginViewModel!!.resetPasswordResult.observe(it, resetPwdObserver)
            }
        }
    }

    /**
     * A valid email clears any shown error before the request. An invalid one shows the error and
     * sends nothing.
     */
    private fun submitForgotPassword(inputEmail: String) {
        if (ValidateUtils.isEmail(inputEmail)) {
            forgetPasswordDialog?.showEmailError("")
            loginViewModel?.resetPassword(activity, inputEmail)
        } else {
            forgetPasswordDialog?.showEmailError(ResourceUtils.getString(R.string.tips_empty_email))
        }
    }

    /**
     * Finishes the host activity with RESULT_OK after the policy screen succeeds. The cast assumes
     * the host is a DLActivity, which openThirdLoginPolicy checks before launching.
     */
    class PolicyResultCallback(private val activity: FragmentActivity) : ZBaseActivity.ResultListener {
        override fun onResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK, (activity as DLActivity).intent)
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * Request code that handleEmailDialogResult checks before reading the typed email.
         */
        const val INPUT_THIRD_LOGIN_EMAIL = 0x111

        /**
         * Values for thirdLoginType. Note that Google is 2 here but 1 in the checkThirdEmail and
         * proceedLogin numbering.
         */
        const val THIRD_LOGIN_DEFAULT = 0
        const val THIRD_LOGIN_FACEBOOK = 1
        const val THIRD_LOGIN_GOOGLE = 2

        /**
         * String values for subscribeState, sent with each login request.
         */
        const val AUTO_SUBSCRIBE = "1"
        const val NO_AUTO_SUBSCRIBE = "0"
    }

    init {
        // A null context leaves activity null, so dialogs, the view model and provider sign-in do
        // nothing or stop early.
        activity = context
    }
}
