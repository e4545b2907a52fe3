/*
 * Registration form that checks the email and password on the device, asks LoginViewModel to check
 * the email with the server, and passes valid credentials to a parent LoginAndRegisterFragment.
 * initListeners creates the view model and starts observing checkEmailResult. initViews wires the
 * coupon banner, the focus, text and click listeners, and the subscribe checkbox. Errors are shown
 * on the text input layouts: gaining focus clears them, while losing focus or editing the text
 * runs validation again. The newsletter flag combines MyApplication's isFlagC with the checkbox
 * state.
 */
package com.ralravo.kt_login.ui

import android.graphics.Color
import com.ralravo.view.widget.AutoFillEmailEditText
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralravo.utils.StringUtils
import com.ralravo.MyApplication
import com.ralravo.bean.user.HomeStartBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_vm.LoginViewModel
import com.ralravo.utils.KeyboardUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.ValidateUtils
import com.ralravo.utils.observeRegisterCoupon
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.hasText
import com.zz.libcore.expand.isVisible
import app.binding.RegisterFormBinding
import app.logging.AppLogger

class RegisterFragment : DLFragment<RegisterFormBinding>(R.layout.fragment_regist) {

    /**
     * Assigned in initListeners; until then every viewModel?. call is silently skipped.
     */
    private var viewModel: LoginViewModel? = null

    /**
     * A click on the view with id bt_register starts submit; other ids are ignored.
     */
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.bt_register -> submit()
        }
    }

    override fun createBinding(contentView: View): RegisterFormBinding {
        return RegisterFormBinding.bind(contentView)
    }

    /** 检查Email格式 */
    private fun checkEmail(email: String) {
        // The answer arrives asynchronously through checkEmailResult, which observeResult handles.
        viewModel?.checkEmail(hostActivity, email, false)
    }


    fun clearEmailError() {
        if (bind.tilRegisterEmail != null) {
            bind.tilRegisterEmail.isErrorEnabled = false
        }
    }

    private fun getTrimmedText(editText: EditText): String {
        return editText.text.toString().trim { it <= ' ' }
    }

    private fun getEmail(): String {
        return getTrimmedText(bind.etRegisterEmail)
    }

    /**
     * The password is trimmed the same way, so "  abcd1234 " is submitted as "abcd1234".
     */
    fun getPassword(): String {
        return getTrimmedText(bind.etwPassword.editText)
    }

    fun getRegisterButton(): Button {
        return bind.btnRegister
    }

    /**
     * Returns "0" only when isFlagC is true and the box is unchecked. When isFlagC is false the
     * checkbox is hidden (see initViews), so the result is always "1".
     */
    fun getNewsletterFlag(): String {
        var flag = "1"
        if (MyApplication.getInstance().isFlagC && !bind.cbSubscribe.isChecked) {
            flag = "0"
        }
        return flag
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the soft keyboard tied to signUpLayout when the view is torn down.
        hostActivity?.let { KeyboardUtils.hideSoftInput(it, bind.signUpLayout) }
    }

    private fun observeResult() {
        // Only result code 4505 becomes an inline email error, using the result's msg; all other
        // results are ignored here.
        viewModel?.checkEmailResult?.observe(this) {
            if (it != null && it.code == 4505) {
                setEmailError(it.msg)
            }
        }
    }

    /**
     * Clearing focus first fires the focus-loss listeners, which validate the fields and may start
     * the server email check, before the explicit checks below.
     */
    fun submit() {
        bind.etRegisterEmail.clearFocus()
        bind.etwPassword.clearFocus()
        // Email is checked before password, and the first failure stops submission.
        if (!validateEmail()) {
            return
        }

        if (!validatePassword()) {
            return
        }

        // Registration goes ahead only when this fragment sits inside LoginAndRegisterFragment;
        // otherwise submit validates and does nothing more.
        val parent: Fragment? = this.parentFragment
        if (parent is LoginAndRegisterFragment) {
            (parent as LoginAndRegisterFragment).doRegister(getEmail(), getPassword())
        }

    }


    /** 设置Email错误信息 */
    private fun setEmailError(errorMssage: String?) {

        bind.tilRegisterEmail.error = errorMssage
        bind.tilRegisterEmail.isErrorEnabled = true
    }

    /**
     * Public entry so callers outside this class can show an email error, such as one from a
     * server response.
     */
    fun forwardEmailError(errorMssage: String?) {
        setEmailError(errorMssage)
    }

    override fun initListeners() {
        // Scoped to this fragment, so this view model instance is not the parent's.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        observeResult()
    }

    /** 检查Email合法性 */
    private fun validateEmail(): Boolean {
        val email = getEmail()
        AppLogger.infoFormatted("LoginFragment", "失去焦点")
        // An empty email gives tips_empty_email; a non-empty one that ValidateUtils rejects gives
        // tips_invalid_email.
        if (StringCheckUtils.isEmptyOrNullString(email)) {
            setEmailError(ResourceUtils.getString(R.string.tips_empty_email))
            return false
        } else if (!ValidateUtils.isEmail(email)) {
            setEmailError(ResourceUtils.getString(R.string.tips_invalid_email))
            return false
        }
        return true
    }

    /** 检查密码合法性 */
    private fun validatePassword(): Boolean {
        AppLogger.infoFormatted("LoginFragment", "失去焦点")
        val pwd = getTrimmedText(bind.etwPassword.editText)
        // Length is counted after trimming and must be 8 to 32 inclusive: "abc1234" (7) fails,
        // "abcd1234" passes.
        if (pwd.length < 8 || pwd.length > 32) {
            bind.etwPassword.til_register_password.isErrorEnabled = true
            bind.etwPassword.til_register_password.error =
                ResourceUtils.getString(R.string.login_error)
            return false
        }
        // At least one digit and one letter are required, so "abcdefgh" fails; both rules show the
        // same login_error text.
        if (!ValidateUtils.containsDigit(pwd) || !ValidateUtils.containsLetter(pwd)) {
            bind.etwPassword.til_register_password.isErrorEnabled = true
            bind.etwPassword.til_register_password.error =
                ResourceUtils.getString(R.string.login_error)
            return false
        }
        return true
    }

    override fun initViews(view: View) {
        // The tip banner is visible only when the coupon has non-empty tips; a null coupon or
        // empty tips hides it.
        observeRegisterCoupon { coupon: HomeStartBean.RegisterCoupon? ->
            val tips: String? = coupon?.tips
            bind.tvTips.visibility =
                if (StringUtils.isNotEmpty(tips)) View.VISIBLE else View.GONE
            if (StringUtils.isNotEmpty(tips)) {
                val startColor = Color.parseColor("#FFABDD")
                val centerColor = Color.parseColor("#FFB6BB")
                val endColor = Color.parseColor("#FF9377")
                // A horizontal three-colour linear gradient with 4dp rounded corners forms the
                // banner background.
                val gd = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(startColor, centerColor, endColor)
                )
                gd.gradientType = GradientDrawable.LINEAR_GRADIENT
                gd.cornerRadius = dpToPx(this@RegisterFragment, 4).toFloat()
                bind.tvTips.background = gd
                // Type 1 adds the text_extra_up_to prefix and uses text_for_new_users_2, giving
                // "<extra up to> <tips> <new users 2>". Any other type has no prefix and uses
                // text_for_new_users_1.
                val type = coupon!!.type
                val sb = StringBuilder()
                sb.append(if (type == 1) "${getString(R.string.text_extra_up_to)} " else "")
                    .append("$tips ")
                sb.append(getString(if (type == 1) R.string.text_for_new_users_2 else R.string.text_for_new_users_1))
                bind.tvTips.text = sb.toString()
            }
        }
        // Shown only under isFlagC, the same condition getNewsletterFlag reads.
        bind.cbSubscribe.isVisible = MyApplication.getInstance().isFlagC
        bind.etRegisterEmail.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                AppLogger.infoFormatted("LoginFragment", "hasFocus=$hasFocus")
                // On gaining focus the error is cleared, and the clear icon appears only if the
                // field already has text.
                if (hasFocus) {
                    bind.tilRegisterEmail.error = null
                    bind.tilRegisterEmail.isErrorEnabled = false
                    val email = (v as AutoCompleteTextView).text.toString()
                    bind.ivClose.isVisible = email.hasText()
                } else {
                    // The server check runs only after local validation passes, so malformed
                    // emails never reach the view model.
                    if (validateEmail()) {
                        checkEmail(getEmail())
                    }
                    bind.ivClose.isVisible = false
                }
                bind.etwPassword.updateFocusState(!hasFocus)
            }

        // Keeps the clear icon in step with whether the field still has text.
        bind.etRegisterEmail.setCancelClickListener(AutoFillEmailEditText.OnCancelClickListener {
            bind.ivClose.isVisible = it.hasText()
        })

        bind.etwPassword.editText.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                AppLogger.infoFormatted("LoginFragment", "获取焦点")
                bind.etwPassword.til_register_password.error = null
                bind.etwPassword.til_register_password.isErrorEnabled = false
            } else {
                // Losing focus validates the password and shows any error; gaining focus clears
                // it.
                validatePassword()
            }
        }

        bind.etRegisterEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit runs validation again: a failure sets the matching error on each
                // keystroke, and a pass clears it.
                if (validateEmail()) {
                    bind.tilRegisterEmail.error = null
                    bind.tilRegisterEmail.isErrorEnabled = false
                }
            }
        })
        bind.etwPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same live behaviour for the password field.
                if (validatePassword()) {
                    bind.etwPassword.til_register_password.error = null
                    bind.etwPassword.til_register_password.isErrorEnabled = false
                }
            }

        })
        bind.ivClose.setOnClickListener {
            // Setting empty text also fires the email TextWatcher, so validateEmail runs and shows
            // the empty-email tip.
            bind.etRegisterEmail.setText("")
            bind.ivClose.isVisible = false
        }

        // Sends register button clicks to onViewClick.
        addViewClickListeners(bind.btnRegister)

    }
}
