/*
 * Shows a bottom-sheet share panel that opens fully expanded and fills either a goods preview or a
 * rewards section. It animates the share icons in one after another and turns each icon tap into a
 * callback on the builder's ShareCallback. ShareBuilder collects the title, image, URL, page
 * source and listener, and build() hands itself to the constructor, whose field initializers copy
 * those values once. onCreateDialog inflates the layout and calls setupBinding, which chooses the
 * goods or rewards layout and wires the click listeners and entry animations. The fragment
 * registers on EventBus in onAttach and unregisters in onDetach, so a login-success event can
 * refresh the adapter and notify the listener.
 */
package com.ralravo.share

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShareDialogBinding
import app.decoration.RewardTipsDecoration
import analytics.LoginSuccessEvent
import com.ralravo.utils.StringUtils
import com.ralravo.cache.AppCacheManager
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.AppUtils
import com.ralravo.utils.NumberUtils
import com.ralravo.view.activity.system.BrowserActivity
import com.ralravo.view.widget.RatioImageView
import com.valvato.app.ralravo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zz.libcore.expand.setClickListener
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil

class ShareCustomDialog(builder: ShareBuilder?) : BottomSheetDialogFragment() {

    /**
     * No-argument form, as the framework needs when it re-creates a fragment; every
     * builder-derived field is then null, so share taps reach no listener and the goods row stays
     * hidden.
     */
    constructor() : this(null)

    /**
     * Copied from the builder once, during construction; changing the builder afterwards does not
     * reach the dialog.
     */
    private var title: String? = builder?.title
    private var listener: ShareCallback? = builder?.listener
    private var pageSource: String? = builder?.pageSource
    private var imageUrl: String? = builder?.image
    private var url: String? = builder?.url

    /**
     * Rules page address from the in-memory cache, empty when absent; it decides whether the help
     * icon shows and is what a help tap opens.
     */
    private var ruleUrl: String = AppCacheManager.readMemory("share_rule_url", "")
    lateinit var binding: ShareDialogBinding
    var adapter: ShareRewardAdapter? = null

    /**
     * Pairs with the registration in onAttach; EventBus rejects registering the same subscriber
     * twice, so each attach must be matched by this detach.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is built.
        val dialog = BottomSheetDialog(context!!, R.style.TransparentBottomSheetStyle)
        val view = View.inflate(context, R.layout.share_sheet_fragment_custom_dialog, null)
        dialog.setContentView(view)
        // 找到Dialog根视图
        val parent = view.parent as View
        // 找到Dialog根视图对应的BottomSheetBehavior
        val behavior = BottomSheetBehavior.from(parent)
        // 设置默认状态为展开
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Binding happens here because the inflated view is the dialog's content rather than a
        // view returned from onCreateView.
        setupBinding(view)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers before the dialog is created, so onLoginSuccessEvent can receive events while
        // the sheet is up.
        EventBus.getDefault().register(this)
    }

    private fun setupBinding(view: View) {
        // The goods row shows only when isLoggedIn() is false and both imageUrl and title are
        // non-blank; for example, a title with a null imageUrl leaves the row gone.
        val groupGoods: Boolean = !isLoggedIn()
                && !NumberUtils.isBlank(imageUrl)
                && !NumberUtils.isBlank(title)
        binding = ShareDialogBinding.bind(view)
        binding.llGoods.visibility = if (groupGoods) View.VISIBLE else View.GONE
        // The two branches are exclusive: the logged-in path inflates the rewards stub and may
        // keep help, while the other fills the goods row and hides help.
        if (isLoggedIn()) {
            setupRewards()
        } else {
            binding.ivHelp.visibility = View.GONE
            binding.ivGoodsImg.setUrl(imageUrl)
            binding.tvGoodsTitle.text = title
            binding.tvTitle.setText(R.string.share_title)
        }
        setupClickListeners()
    }

    private fun setupRewards() {
        binding.tvTitle.setText(R.string.share_rewards_title)
        // Help shows only when ruleUrl is non-empty, so a help tap is reachable only when there is
        // a rule address to open.
        binding.ivHelp.visibility = if (StringUtils.isNotEmpty(ruleUrl)) View.VISIBLE else View.GONE
        // Inflating the stub replaces it in the hierarchy, so this can run only once per binding;
        // the reward views are then looked up in the inflated result.
        val processedView = binding.vsRewards.inflate()
        // The !! makes a layout that lacks these ids fail here rather than later.
        val ivGoodsImg: RatioImageView = processedView.findViewById(R.id.iv_goods)!!
        val rvRewards: RecyclerView = processedView.findViewById(R.id.rv_rewards)!!
        ivGoodsImg.setUrl(imageUrl)
        val tipsArray = listOf(*resources.getStringArray(R.array.share_reward_tips))
        rvRewards.layoutManager = WrapLinearLayoutManager(context)
        // 避免重复绘制
        if (rvRewards.itemDecorationCount == 0) {
            rvRewards.addItemDecoration(
                RewardTipsDecoration(activity)
            )
        }
        // Kept in a field so onLoginSuccessEvent can refresh it; the field stays null when this
        // method has not run.
        adapter = ShareRewardAdapter(tipsArray)
        rvRewards.adapter = adapter
        // Nested scrolling is off so the list moves with the sheet instead of scrolling on its
        // own.
        rvRewards.isNestedScrollingEnabled = false
    }

    private fun isLoggedIn(): Boolean {
        // Constant result: with false, setupBinding takes the goods path and shouldInterceptClick
        // returns false at its second check.
        return false
    }

    /**
     * Start delay in ms for the first icon's entry animation; animateViews adds 20 per icon, and
     * the field keeps its value between calls.
     */
    private var animationDelay: Long = 50
    private fun setupClickListeners() {
        // 全部元素生成时机一样，只嵌套一层循环，对每个元素执行入场动画
        val views = arrayOf(
            binding.ivWhatsapp,
            binding.ivFb,
            binding.ivMessenger,
            binding.ivSms,
            binding.ivCopy,
            binding.ivMore,
            binding.ivClose
        )
        binding.ivWhatsapp.setClickListener { onViewClick(it) }
        binding.ivFb.setClickListener { onViewClick(it) }
        binding.ivMessenger.setClickListener { onViewClick(it) }
        binding.ivSms.setClickListener { onViewClick(it) }
        binding.ivCopy.setClickListener { onViewClick(it) }
        binding.ivMore.setClickListener { onViewClick(it) }
        binding.ivClose.setClickListener { onViewClick(it) }
        // ivHelp gets a listener but is not in views, so it appears without the entry animation.
        binding.ivHelp.setClickListener { onViewClick(it) }
        animateViews(*views)
    }

    /**
     * 撒点元素依次展示
     */
    private fun animateViews(vararg views: View) {
        views.forEach { view ->
            showWithDelay(view, animationDelay)
            // Stagger: the seven icons get delays of 50, 70, 90, 110, 130, 150 and 170 ms, which
            // leaves the field at 190.
            animationDelay += 20
        }
    }

    private fun showWithDelay(view: View, delay: Long) {
        // Posting on the view defers each icon's animation by its own delay, so the icons start
        // one after another instead of together.
        view.postDelayed(
            { startDifferentAnimations(view) },
            delay
        )
    }

    /**
     * 执行入场弹簧动画
     */
    private fun startDifferentAnimations(view: View?) {
        if (view == null) return
        // Slides the icon up from 300 px below its place to 0; stiffness 500 with damping 0.5 lets
        // it overshoot and bounce before it settles.
        val translationAnim = createSpringAnimation(
            view,
            DynamicAnimation.TRANSLATION_Y,
            300f,
            0f,
            500f,
            0.5f
        )

        // Fades alpha from 0 to 1; the low stiffness of 40 makes it slow, and damping 1.0 keeps it
        // from overshooting full opacity.
        val rotationAnim = createSpringAnimation(
            view,
            DynamicAnimation.ALPHA,
            0f,
            1f,
            40f,
            1.0f
        )

        // 执行动画
        rotationAnim.start()
        // Both springs run at the same time on the same view; the order of the two start calls
        // does not delay either one.
        translationAnim.start()
    }

    private fun createSpringAnimation(
        target: View,
        property: DynamicAnimation.ViewProperty,
        fromValue: Float,
        toValue: Float,
        stiffness: Float,
        dampingRatio: Float
    ): SpringAnimation {
        // 创建弹簧动画
        val springAnimation = SpringAnimation(target, property)
        // 设置弹簧参数
        val springForce = SpringForce(toValue)
        // A non-positive stiffness is skipped because SpringForce rejects it, which leaves the
        // default stiffness in place.
        if(stiffness>0f)springForce.stiffness=stiffness
        springForce.dampingRatio=dampingRatio
        springAnimation.setSpring(springForce)
        // Without an explicit start value the spring would begin from the view's current value, so
        // the slide and fade would not start from 300 px and alpha 0.
        springAnimation.setStartValue(fromValue)
        return springAnimation
    }

    fun onViewClick(v: View) {
        // The intercept check comes first, so a blocked tap opens the login screen and no share
        // callback fires.
        if (shouldInterceptClick(v.id)) {
            startActivity(Intent(context, LoginAndRegisterActivity::class.java))
            return
        }
        when (v.id) {
            R.id.iv_whatsapp -> {
                val packageName = "com.whatsapp"
                // checkAppInstalled opens the app market when the package is missing and returns
                // false, so the listener is called only for installed apps.
                if (checkAppInstalled(packageName)) {
                    val channel = getString(R.string.share_channel_whatsapp)
                    listener?.onItemClick(
                        v,
                        createShareItem(channel, packageName),
                        url
                    )
                }
            }

            R.id.iv_fb -> {
                // Facebook
                val packageName = "com.facebook.katana"
                if (checkAppInstalled(packageName)) {
                    val channel = getString(R.string.share_channel_fb)
                    listener?.onItemClick(
                        v,
                        createShareItem(channel, packageName),
                        url
                    )
                }
            }

            R.id.iv_messenger -> {
                val packageName = "com.facebook.orca"
                if (checkAppInstalled(packageName)) {
                    val channel = getString(R.string.share_channel_messenger)
                    listener?.onItemClick(
                        v,
                        createShareItem(channel, packageName),
                        url
                    )
                }
            }

            R.id.iv_sms -> {
                // 短信
                val channel = getString(R.string.share_channel_sms)
                // SMS, copy and more need no installed app, so their share item carries a null
                // package name.
                listener?.onItemClick(v, createShareItem(channel), url)
            }

            R.id.iv_copy -> {
                val channel = getString(R.string.share_channel_copy)
                listener?.onItemClick(v, createShareItem(channel), url)
            }

            R.id.iv_more -> {
                val channel = getString(R.string.share_channel_more)
                listener?.onItemClick(v, createShareItem(channel), url)
            }

            R.id.iv_help -> {
                BrowserActivity.openUrl(context, ruleUrl)
            }

            // Close dismisses the dialog without calling the listener.
            R.id.iv_close -> dismiss()
        }
    }

    private fun shouldInterceptClick(vId: Int): Boolean {
        // 未登录用户拦截
        if (UserManager.getInstance().isLogin) return false
        // Returns false when UserManager reports a login or when isLoggedIn() is false; only past
        // both checks do the six share icons return true, while help and close fall through to
        // false.
        if (!isLoggedIn()) return false
        // 点击规则说明和关闭按钮不拦截
        when (vId) {
            R.id.iv_whatsapp,
            R.id.iv_fb,
            R.id.iv_messenger,
            R.id.iv_sms,
            R.id.iv_copy,
            R.id.iv_more -> return true
        }
        return false
    }

    private fun createShareItem(
        appName: String,
        pkgName: String? = null
    ): ShareItemBean {
        // Every item built here is marked selected; the package name is null for channels that
        // need no app.
        val shareItem = ShareItemBean(1)
        shareItem.selected = true
        shareItem.appName = appName
        shareItem.packageName = pkgName
        return shareItem
    }

    private fun checkAppInstalled(pkgName: String): Boolean {
        val installed = AppUtils.isPackageInstalled(pkgName)
        // Side effect: a missing app sends the user to its market listing, and then the tap is
        // dropped.
        if (!installed) AppUtils.openAppMarket(activity, pkgName)
        return installed
    }

    /**
     * 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {
        // Runs on the main thread as the subscription requests; the adapter is null when the
        // rewards view was never set up, and the dialog is not dismissed here.
        adapter?.notifyDataSetChanged()
        listener?.onClose()
        ToastUtil.showResId(this, R.string.share_sign_in_successfully)
    }

    /**
     * Fluent builder: each setter assigns one field and returns this, so the calls chain and end
     * in build().
     */
    class ShareBuilder : Serializable {
        var title: String? = null
        var pageSource: String? = null
        var image: String? = null
        var url: String? = null
        var listener: ShareCallback? = null

        fun setPageSource(page: String?): ShareBuilder {
            pageSource = page
            return this
        }

        fun setShareTitle(shareTitle: String?): ShareBuilder {
            title = shareTitle
            return this
        }

        fun setShareImage(shareImage: String?): ShareBuilder {
            image = shareImage
            return this
        }

        fun setShareUrl(shareUrl: String?): ShareBuilder {
            url = shareUrl
            return this
        }

        fun setShareListener(shareListener: ShareCallback?): ShareBuilder {
            listener = shareListener
            return this
        }

        fun build(): ShareCustomDialog {
            // The new dialog reads these fields once in its initializers, so changing the builder
            // afterwards does not affect it.
            return ShareCustomDialog(this)
        }
    }
}
