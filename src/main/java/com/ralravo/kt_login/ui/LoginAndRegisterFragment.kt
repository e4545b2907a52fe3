/*
 * Shows a two-tab pager, with sign-up at index 0 and sign-in at index 1, and sends email, Google
 * and Facebook sign-in through one LoginHelper. initViews relies on enterType and loginPageType
 * having already been read from the host intent in initListeners. It then builds the helper and
 * the pager, and routes helper failures back to onLoginFailure. Selecting a page updates enterType
 * and loginType, shows or hides the sign-up-only group and animates the third-party buttons. Each
 * login path copies the login type, email and subscribe flag into the helper before starting it.
 * Theme data observed from SystemViewModel recolours the tab indicator, header image and buttons.
 */
package com.ralravo.kt_login.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.binding.LoginRegisterBinding
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.configs.ApiUrls
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_login.util.LoginHelper
import com.ralravo.kt_vm.SystemViewModel
import com.fz.common.utils.ColorUtils
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.ValidateUtils
import com.ralravo.view.activity.system.BrowserActivity
import com.ralravo.view.dialog.InputContentDialog
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.setUnderline
import ui.FragmentListPagerAdapter

class LoginAndRegisterFragment : DLFragment<LoginRegisterBinding>(R.layout.fragment_login_and_register) {

    /**
     * Read from the login_page_type extra, defaulting to 0, and passed to the helper as
     * mediaSourceType.
     */
    private var loginPageType: Int = 0
    private lateinit var loginHelper: LoginHelper
    private lateinit var loginFragment: LoginFragment
    private lateinit var registerFragment: RegisterFragment
    /**
     * The value register_type selects the sign-up tab; any other value, including null, means
     * sign-in.
     */
    private var enterType: String? = null
    /**
     * Holds the active flow as DefaultSignUp, DefaultLogin, GoogleLogin or FacebookLogin.
     */
    private var loginType: String? = null
    private lateinit var systemViewModel: SystemViewModel


    /**
     * The terms and privacy links open in BrowserActivity, back closes the host activity, and the
     * two social rows start a third-party login.
     */
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_terms_and_conditions -> {
                BrowserActivity.startWithUserInfo(
                    activity,
                    ApiUrls.ArticleUrls.termArticleUrl,
                    getString(R.string.terms_and_conditions),
                    false
                )
            }
            R.id.tv_agree_policy -> {
                BrowserActivity.startWithUserInfo(
                    activity,
                    ApiUrls.ArticleUrls.privacyArticleUrl,
                    getString(R.string.privacy_policy),
                    false
                )
            }
            R.id.img_back -> {
                hostActivity?.finish()
            }
            R.id.ln_google_login -> {
                startThirdPartyLogin("GoogleLogin")
            }
            R.id.ln_facebook_login -> {
                startThirdPartyLogin("FacebookLogin")
            }
            else -> {
            }
        }
    }

    override fun createBinding(contentView: View): LoginRegisterBinding {
        return LoginRegisterBinding.bind(contentView)
    }


    /**
     * Runs on every onPageScrolled callback, so email errors on both forms clear as soon as the
     * user swipes.
     */
    private fun resetFragments() {
        loginFragment.clearEmailError()
        registerFragment.clearEmailError()
    }

    /**
     * Only the sign-up tab supplies a newsletter flag; on sign-in the result is always "0".
     */
    private fun getSubscribeState(): String {
        return if (isRegisterType()) {
            registerFragment.getNewsletterFlag()
        } else "0"
    }

    private fun setupViewPager() {
        // The titles and fragments lists must keep the same order, index 0 sign-up and index 1
        // sign-in, which onPageSelected and the currentItem choice below also assume.
        val views = ArrayList<String>()
        views.add(getString(R.string.string_sign_up))
        views.add(getString(R.string.string_sign_in))
        val fragments = ArrayList<Fragment>()
        loginFragment = LoginFragment()
        // Both children receive the same arguments bundle as this fragment.
        loginFragment.arguments = arguments
        registerFragment = RegisterFragment()
        registerFragment.arguments = arguments

        fragments.add(registerFragment)
        fragments.add(loginFragment)
        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments).apply { titles = views }
        binding.tbLayout.setupWithViewPager(binding.viewPager)
        // The starting tab follows enterType, and the group shown only for sign-up is hidden with
        // INVISIBLE, so the layout keeps its space.
        if (isRegisterType()) {
            binding.viewPager.currentItem = 0
            binding.rlShowGroup.visibility = View.VISIBLE
        } else {
            binding.viewPager.currentItem = 1
            binding.rlShowGroup.visibility = View.INVISIBLE
        }
        // The listener is added after currentItem is set, so the initial tab does not trigger
        // onPageSelected or the switch animation.
        addPageChangeListener()
    }

    private fun isRegisterType() = "register_type" == enterType


    private fun observeActivityTheme() {
        // Null theme emissions are skipped.
        systemViewModel.themeData.observe(this, { dataVm ->
            dataVm?.run {
                applyThemeColors(this)
            }
        })
    }

    /**
     * Code 4516 opens the email prompt, 4505 shows the message on the sign-up email field, and any
     * other code becomes a long toast; a null message is toasted as an empty string.
     */
    private fun onLoginFailure(requestCode: Int, errorMsg: String?) {
        when (requestCode) {
            4516 -> {
                showEmailDialog()
            }

            4505 -> {
                registerFragment.forwardEmailError(errorMsg)
            }
            else -> {
                ToastUtils.showLongToastText(errorMsg.orEmpty())
            }
        }
    }

    /**
     * Request code 273 ties the input listener to this dialog. Text that passes
     * ValidateUtils.isEmail retries Facebook login with that email; anything else only shows the
     * empty-email toast.
     */
    private fun showEmailDialog() {
        InputContentDialog.newBuilder(context, childFragmentManager)
            .setTitle(R.string.email_get_fail)
            .setPositiveButtonResId(R.string.dialog_ok)
            .setNegativeButtonResId(R.string.dialog_cancel)
            .setRequestCode(273)
            .setHint(R.string.enter_email)
            .show()
            .setOnInputListener { requestCode, result ->
                if (requestCode == 273) {
                    if (ValidateUtils.isEmail(result)) {
                        loginHelper.onFacebookLogin(result)
                    } else {
                        showToastResId(R.string.tips_empty_email)
                    }
                }
            }
    }

    override fun initListeners() {
        hostActivity?.run {
            intent?.run {
                enterType = getStringExtra("enter_type")
                loginPageType = getIntExtra("login_page_type", 0)
            }
        }
        // Sign-up is the default flow until a page is selected or a login starts.
        loginType = "DefaultSignUp"
    }

    override fun initViews(view: View) {
        systemViewModel = ViewModelProvider(this).get(SystemViewModel::class.java)

        loginHelper = LoginHelper(hostActivity)
        loginHelper.mediaSourceType = loginPageType
        // Failures reported by the helper come back through onLoginFailure.
        loginHelper.onLoginFailed = ::onLoginFailure

        //初始化 viewpager
        setupViewPager()

        binding.tvAgreePolicy.setUnderline()
        binding.tvTermsAndConditions.setUnderline()
        observeActivityTheme()
        // The request follows observeActivityTheme, so its result is delivered to
        // applyThemeColors.
        systemViewModel.requestActivityThemeInfo(requireActivity())
        addViewClickListeners(binding.imgBack)
        addViewClickListeners(binding.lnGoogleLogin)
        addViewClickListeners(binding.lnFacebookLogin)
        addViewClickListeners(binding.tvTermsAndConditions)
        addViewClickListeners(binding.tvAgreePolicy)
    }

    private fun addPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                resetFragments()
            }

            // Only the two pager positions exist, so any other position changes nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        enterType = "register_type"
                        loginType = "DefaultSignUp"
                        binding.rlShowGroup.visibility = View.VISIBLE
                        animateSwitchIndicator(true)
                    }
                    1 -> {
                        enterType = "login_type"
                        loginType = "DefaultLogin"
                        binding.rlShowGroup.visibility = View.INVISIBLE
                        animateSwitchIndicator(false)
                    }
                }
            }

        })
    }

    private fun applyThemeColors(themeData: ActivityThemeInfo.DataJsonBean) {
        // Nothing is themed unless the helper approves this theme data.
        val showAtomach = loginHelper.isShowAtomach(themeData)
        if (showAtomach) {
            themeData.sign.android?.run {
                // Only a non-blank string that ColorUtils accepts reaches Color.parseColor, which
                // throws on an invalid colour.
                if (!NumberUtils.isBlank(this.tabBscolor) && ColorUtils.isValidColor(this.tabBscolor)) {
                    binding.tbLayout.setSelectedTabIndicatorColor(Color.parseColor(this.tabBscolor))
                }
                if (!NumberUtils.isBlank(this.topPic)) {
                    // A failure while loading the header image is printed and otherwise ignored.
                    try {
                        binding.imgShow.loadImage(this.topPic, ImageView.ScaleType.FIT_XY)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The buttons on both tabs are restyled, whichever tab is showing.
            loginHelper.refreshSinReigsterButton(themeData, loginFragment.signInButton)
            loginHelper.refreshSinReigsterButton(themeData, registerFragment.getRegisterButton())
        }
    }


    fun showForgetPwdDialog(emailText: String?) {
        loginHelper.showFrogetPwdDialog(emailText)
    }

    /**
     * 邮箱登录
     */
    fun doLogin(email: String, pwd: String) {
        // The type, email and subscribe flag must be set on the helper before startLogin reads
        // them.
        loginType = "DefaultLogin"
        loginHelper.loginType = loginType
        loginHelper.inputEmail = email
        loginHelper.subscribeState = getSubscribeState()
        loginHelper.startLogin(email, pwd)
    }

    /**
     * 邮箱注册
     */
    fun doRegister(email: String, pwd: String) {
        // This mirrors doLogin but starts registration; on the sign-up tab the subscribe flag
        // comes from the newsletter choice.
        loginType = "DefaultSignUp"
        loginHelper.loginType = loginType
        loginHelper.subscribeState = getSubscribeState()
        loginHelper.inputEmail = email
        loginHelper.startRegist(email, pwd)
    }

    /**
     * 第三方登录
     */
    private fun startThirdPartyLogin(loginType: String) {
        // Any type other than GoogleLogin is treated as Facebook, which also needs the host to be
        // a LoginAndRegisterActivity to provide the CallbackManager; otherwise nothing starts.
        this.loginType = loginType
        loginHelper.loginType = loginType
        loginHelper.subscribeState = getSubscribeState()
        if ("GoogleLogin" == loginType) {
            loginHelper.startGoogleLogin()
        } else {
            hostActivity?.run {
                if (this is LoginAndRegisterActivity) {
                    loginHelper.startFaceBookLogin(this.getCallbackManager())
                }
            }
        }
    }

    /**
     * 增加动画
     */
    private fun animateSwitchIndicator(isRegisterTag: Boolean) {
        // For example, switching to sign-up moves the third-party buttons from their current
        // offset to minus dp_12 and fades the group from 0 to 1. Switching to sign-in moves them
        // to plus dp_12 and fades the group out. Both animations run together for 100 ms.
        val startMargin = hostActivity!!.resources.getDimension(R.dimen.dp_12)
        val translationAnim =
            ObjectAnimator.ofFloat(binding.clThirdButton, "translationY",
                binding.clThirdButton.translationY,if (isRegisterTag) -startMargin else startMargin)
        val alphaAnim =
            ObjectAnimator.ofFloat(binding.rlShowGroup, "alpha", if (isRegisterTag) 0f else 1f,if(isRegisterTag)1f else 0f)

        val animatorSet = AnimatorSet()
        animatorSet.play(translationAnim).with(alphaAnim)
        animatorSet.duration = 100
        animatorSet.start()
    }
}
