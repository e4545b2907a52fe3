/*
 * Drives the email and password login form: it pre-fills the stored email, checks both fields when
 * they lose focus, on each text change and on submit, and shows or clears errors on their input
 * layouts. validateEmail and validatePassword are the shared checks; each one writes the error
 * state itself and returns whether the field passed. submitLogin runs them in order and only then
 * hands the trimmed values to a LoginAndRegisterFragment parent, which also receives the
 * forgot-password request.
 */
package com.ralravo.kt_login.ui

import android.text.Editable
import com.ralravo.view.widget.AutoFillEmailEditText
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.Button
import com.ralravo.kt_common.DLFragment
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.KeyboardUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.ValidateUtils
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.vis
import app.logging.AppLogger
import app.binding.LoginFormBinding

class LoginFragment : DLFragment<LoginFormBinding>(R.layout.fragment_login) {

    override fun createBinding(contentView: View) = LoginFormBinding.bind(contentView)

    override fun initViews(view: View) {

        // The stored email is filled in before the text watcher is attached further down, so this
        // prefill does not trigger validation or show an error.
        bind.emailEdit.setText(UserManager.getInstance().userEmail)

        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after submitLogin. IME_NULL also covers the Enter key on a hardware keyboard.
        bind.passwordEdit.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_GO) {
                submitLogin()
            }
            false
        }

        bind.emailEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AppLogger.infoFormatted("LoginFragment", "获取焦点")
                //清除错误信息, 以便重新验证
                bind.emailLayout.error = null
                bind.emailLayout.isErrorEnabled = false
                bind.closeIcon.vis((v as AutoCompleteTextView).text.toString().isNotEmpty())
            } else {
                // When the field loses focus, any email error is shown right away and the clear
                // icon is hidden.
                validateEmail()
                bind.closeIcon.vis(false)
            }
            // passwordEdit is set inactive while the email field has focus and active again once
            // the email field loses it.
            bind.passwordEdit.setActive(!hasFocus) //关闭密码加密启用
        }
        bind.emailEdit.setCancelClickListener(AutoFillEmailEditText.OnCancelClickListener {
            bind.closeIcon.vis(it.isNotEmpty())
        })
        bind.closeIcon.setOnClickListener {
            // Setting empty text fires the email TextWatcher, so validateEmail runs and shows the
            // empty-email tip.
            bind.emailEdit.setText("")
            bind.closeIcon.vis(false)
        }
        bind.passwordEdit.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_GO) {
                submitLogin()
            }
            false
        }
        bind.passwordEdit.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AppLogger.infoFormatted("LoginFragment", "获取焦点")
                //清除错误信息, 以便重新验证
                bind.passwordEdit.til_register_password.error = null
                bind.passwordEdit.til_register_password.isErrorEnabled = false
            } else {
                validatePassword()
            }
        }

        bind.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(editable: Editable?) {
                // validateEmail sets the error itself for bad input, so tips appear live while
                // typing. The branch below clears the tip on the first change that passes.
                if (validateEmail()) {
                    bind.emailLayout.error = null
                    bind.emailLayout.isErrorEnabled = false
                }
            }
        })
        bind.passwordEdit.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(editable: Editable?) {
                // This follows the same live pattern as the email field. A 5-character entry shows
                // the invalid-password tip, and reaching 6 trimmed characters clears it.
                if (validatePassword()) {
                    bind.passwordEdit.til_register_password.error = null
                    bind.passwordEdit.til_register_password.isErrorEnabled = false
                }
            }
        })

        addViewClickListeners(signInButton)
        addViewClickListeners(bind.forgotPasswordText)
    }

    /**
     * Dispatches by view id. Any id other than the sign-in button or the forgot-password text is
     * ignored.
     */
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.sign_in_button -> {
                submitLogin()
            }
            R.id.tv_forgot_password -> {
                onForgotPasswordClick()
            }
        }
    }

    val signInButton: Button
        get() = bind.signInButton

    /**
     * Disables the error display of the email input layout.
     */
    fun clearEmailError() {
        // This only hides the error area and does not reset the error text. The focus and
        // text-change handlers also set error to null.
        bind.emailLayout.isErrorEnabled = false
    }

    /**
     * Obtains and returns a trimmed version of the email address entered by the user.
     */
    val trimmedEmail: String
        get() = bind.emailEdit.text.toString().trim { it <= ' ' }

    /**
     * Obtains and returns the password entered by the user.
     */
    val trimmedPassword: String
        get() = bind.passwordEdit.editText.text.toString().trim { it <= ' ' }

    override fun onDestroyView() {
        super.onDestroyView()
        hostActivity?.let {
            // The keyboard is hidden only when the host activity is still available.
            KeyboardUtils.hideSoftInput(it, bind.signUpLayout)
        }
    }

    /**
     * Callback for the click event on "forgot password". Passes the entered email address
     * to the parent fragment.
     */
    fun onForgotPasswordClick() {
        (parentFragment as? LoginAndRegisterFragment)?.showForgetPwdDialog(trimmedEmail)
    }

    /**
     * Validates the user inputs and hands them to the parent fragment to log in. In case of invalid
     * inputs, error messages are shown in the corresponding input fields.
     */
    fun submitLogin() {

        // Check the validity of the email address.
        if (!validateEmail()) {
            // The email is checked first. When it fails, the password check is skipped, so only
            // the email error is shown.
            return
        }

        // Check the password string's length.
        if (!validatePassword()) {
            // The call below is reached only when both checks pass. If the parent is not a
            // LoginAndRegisterFragment, the safe cast gives null and nothing is sent.
            return
        }
        (parentFragment as? LoginAndRegisterFragment)?.doLogin(trimmedEmail, trimmedPassword)
    }

    /**
     * Validates the user's input string for the email address.
     */
    fun validateEmail() : Boolean{
        AppLogger.infoFormatted("LoginFragment", "失去焦点")
        // Check for a valid email address.
        if (StringCheckUtils.isEmptyOrNullString(trimmedEmail)) {
            // Empty input gets its own tip and returns before the format check, so the
            // invalid-email tip is shown only for non-empty text.
            bind.emailLayout.error = ResourceUtils.getString(R.string.tips_empty_email)
            bind.emailLayout.isErrorEnabled = true
            return false
        } else if (!ValidateUtils.isEmail(trimmedEmail)) {
            bind.emailLayout.error = ResourceUtils.getString(R.string.tips_invalid_email)
            bind.emailLayout.isErrorEnabled = true
            return false
        }
        return true
    }

    /**
     * Validates the user's input string for the password and indicates error messages.
     */
    fun validatePassword(): Boolean {
        AppLogger.infoFormatted("LoginFragment", "失去焦点")
        // Check for a valid password.
        if (StringCheckUtils.isEmptyOrNullString(trimmedPassword)) {
            // The checked value is trimmed by the same rule as the email, which drops leading and
            // trailing characters up to and including space.
            bind.passwordEdit.til_register_password.error =
                ResourceUtils.getString(R.string.tips_empty_password)
            bind.passwordEdit.til_register_password.isErrorEnabled = true
            return false
        } else if (trimmedPassword.length < 6) {
            // Length is counted after trimming, so " abcde " has 5 characters and fails the
            // minimum of 6, while "abcdef" passes.
            bind.passwordEdit.til_register_password.error =
                ResourceUtils.getString(R.string.invalid_password)
            bind.passwordEdit.til_register_password.isErrorEnabled = true
            return false
        }
        return true
    }
}
