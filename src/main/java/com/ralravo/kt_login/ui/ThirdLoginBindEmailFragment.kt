/*
 * Screen that links a third-party login to an existing account email by asking for that account's
 * password. initListeners reads the email, login token and login type from the host activity's
 * intent extras. initViews creates LoginViewModel, observes bindThirdEmailResult, fills in the
 * texts, wires the clicks and validates the password again on each edit. Confirm validates on the
 * device and then calls bindThirdEmail. A success with status 1 returns RESULT_OK with the email
 * and finishes the activity; any other outcome shows a message in the error view.
 */
package com.ralravo.kt_login.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_login.util.LoginHelper
import com.ralravo.kt_vm.LoginViewModel
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringCheckUtils
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.isVisible
import app.binding.PasswordDialogBinding
import app.logging.AppLogger

/**
 * @Description: 第三方登录绑定邮箱
 */
class ThirdLoginBindEmailFragment :
    DLFragment<PasswordDialogBinding>(R.layout.fragment_third_login_bind_email) {
    /**
     * Assigned in initViews; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var loginViewMode: LoginViewModel
    /**
     * Assigned in initListeners.
     */
    lateinit var loginHelper: LoginHelper
    private var email: String? = null
    private var loginToken: String? = null
    /**
     * Starts at 1 and is replaced when extras exist; Bundle.getInt returns 0 for a missing key. A
     * value of 1 shows "Google" in the description, and any other value shows "FaceBook".
     */
    private var loginType = 1

    override fun onViewClick(view: View) {
        when (view.id) {
            // Both of these finish the host activity without setting a result.
            R.id.iv_close, R.id.tv_change_account -> hostActivity?.finish()
            R.id.btn_confirm -> confirmBind()
            R.id.iv_notice -> showBindTips()
            R.id.tv_forget_pwd -> onForgetPassword()
        }
    }

    private fun confirmBind() {
        // The request is sent only for a non-empty password of at least 6 characters.
        if (!validatePassword()) return
        loginViewMode.bindThirdEmail(
            hostActivity, loginType, loginToken, email,
            password
        )
    }

    override fun createBinding(contentView: View): PasswordDialogBinding {
        return PasswordDialogBinding.bind(contentView)
    }

    private fun onForgetPassword() {
        loginHelper.showFrogetPwdDialog(email)
    }

    override fun initListeners() {
        // Runs only when the intent has extras; otherwise email and loginToken stay null.
        hostActivity?.intent?.extras?.apply {
            email = getString("email")
            loginToken = getString("login_token")
            loginType = getInt("login_type")
        }
        loginHelper = LoginHelper(hostActivity)
    }

    /**
     * Read fresh from the field on each access and trimmed of characters at or below space.
     */
    private val password: String
        get() = bind.passwordField.text.toString().trim { it <= ' ' }

    override fun initViews(view: View) {
        loginViewMode = ViewModelProvider(this).get(LoginViewModel::class.java)
        observeBindResult()
        bind.email.text = email
        bind.description.text = getString(
            R.string.thirdlogin_bind_desc,
            if (loginType == 1) "Google" else "FaceBook"
        )
        addViewClickListeners(bind.closeIcon)
        addViewClickListeners(bind.changeAccount)
        addViewClickListeners(bind.confirmButton)
        addViewClickListeners(bind.forgetPassword)
        addViewClickListeners(bind.noticeIcon)
        bind.passwordField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only a passing check hides the error; a failure shows its message while the user
                // types.
                if (validatePassword()) {
                    bind.error.isVisible = false
                }
            }

        })
    }

    private fun observeBindResult() {
        loginViewMode.bindThirdEmailResult.observe(this, Observer {
            // A null result shows the request_failed toast.
            if (it == null) {
                showToastResId(R.string.request_failed)
            } else if (it.isSuccess() && it.data != null && it.data!!.status == 1) {
                hostActivity?.run {
                    // The caller receives the bound email under the "email" extra.
                    setResult(Activity.RESULT_OK, Intent().putExtra("email", email))
                    finish()
                }
            } else {
                var msg: String? = null
                it.data?.apply {
                    msg = this.msg
                }
                // data.msg is used first; the response's own msg is the fallback.
                msg = if (msg == null) it.msg else msg
                bind.error.isVisible = true
                bind.error.text = msg
            }
        })
    }

    private fun showBindTips() {
        // A cancelable dialog whose OK button only dismisses it.
        AlertDialog.Builder(hostActivity!!).setMessage(R.string.thirdlogin_bind_dialog_tips)
            .setCancelable(true)
            .setPositiveButton(ResourceUtils.getString(R.string.text_ok),
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() })
            .show()
    }

    /**
     * 检查密码合法性
     */
    private fun validatePassword(): Boolean {
        AppLogger.infoFormatted("LoginFragment", "失去焦点")
        // The empty check comes first, then length: "12345" gives invalid_password, and "123456"
        // passes.
        if (StringCheckUtils.isEmptyOrNullString(password)) {
            bind.error.isVisible = true
            bind.error.text = ResourceUtils.getString(R.string.tips_empty_password)
            return false
        } else if (password.length < 6) {
            bind.error.isVisible = true
            bind.error.text = ResourceUtils.getString(R.string.invalid_password)
            return false
        }
        return true
    }
}
