/*
 * Runs the launch screen: onCreate fires the startup requests and loads a boot ad from the CMS,
 * then the activity moves to WelcomeActivity on first launch or MainActivity afterwards. loadAd
 * picks one ad and hands it to showSplashAd. showSplashAd either leaves at once (push launch, no
 * ad, empty image, request error) or shows the image with a per-second countdown driven by
 * uiHandler. goToNextScreen is the single exit: it cancels pending uiHandler work, reuses the
 * launching intent and finishes. The Callback methods toggle resumed, which decides whether the
 * countdown may navigate on its own.
 */
package com.ralravo.kt_system

import utils.FragmentUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.callbacks.Callback
import app.logging.AppLogger
import by.kirich1409.viewbindingdelegate.viewBinding
import cms.CmsDataRepository
import com.ralravo.bean.product.BannerBean
import com.ralravo.cache.AppCacheManager
import app.binding.SplashAdBinding as ActivitySplashBinding
import com.ralravo.kt_cms.bean.CmsAdvertisingPit
import com.ralravo.kt_vm.SystemViewModel
import com.ralravo.module.base.YSBaseActivity
import com.ralravo.statistics.googleanalytics.EcommerceTracker
import com.ralravo.view.activity.system.WelcomeActivity
import com.ralravo.view.dialog.UpgradeDialogHelper
import com.fz.common.activity.apiWithAsyncCreated
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.debounceClick
import analytics.AnalyticsEvents
import java.util.Random

class SplashActivity : YSBaseActivity(), Callback {


    /**
     * 跳过按钮的文字
     */
    private val textSkip: String by lazy { getString(R.string.text_skip) }

    /**
     * 倒计时的秒数
     */
    private var countdown = 3

    /**
     * 是否点击了广告图片
     */
    private var adClicked = false

    /**
     * 广告
     */
    private var advertisement: CmsAdvertisingPit? = null

    /**
     * 是否是推送启动的
     */
    private var fromPush = false

    /**
     * 是否准备好
     */
    private var resumed = false

    private val systemViewModel: SystemViewModel by viewModels()
    private val binding: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind)

    /**
     * 该请求码的结果返回时重新发起启动请求
     */
    private val requestCode: Int = 0x1001

    /**
     * 刷新系统数据
     */
    private fun refreshSystemData() {
        systemViewModel.requestCommandUrl()
    }

    private fun loadAd() {
        apiWithAsyncCreated {
            // Asks the CMS for the "Advertising" / "AppBootAd" slot. Both the success and error
            // branches end in showSplashAd, so the screen always moves on.
            request { CmsDataRepository.loadCMSInfo("Advertising", "AppBootAd") }

            onSuccess { banner: List<CmsAdvertisingPit>? ->
                if (!banner.isNullOrEmpty()) {
                    // Picks uniformly at random, e.g. 3 ads give an index of 0, 1 or 2. The field
                    // keeps the choice so the image click handler and trackAdPromotion can use it.
                    advertisement = banner[Random().nextInt(banner.size)]
                    showSplashAd(advertisement)
                } else {
                    showSplashAd(null)
                }
            }

            onError {
                showSplashAd(null)
            }
        }
    }

    /**
     * 组件启动项配置信息接口
     */
    private fun sendRequest() {
        // When this returns early, none of the startup requests below are sent, including the
        // config, command URL and token calls.
        if (!FragmentUtils.canRequest()) return

        val liveData = systemViewModel.getStartInfo()
        // The observer is bound to this activity's lifecycle, so results arriving after finish()
        // are not delivered.
        liveData.observe(
            this,
            { apiData ->
                if (apiData.isSuccess) {
                    val dataBean = apiData.data

                    val upgradeBean =
                        dataBean?.forceUpgrade
                    if (upgradeBean != null) {
                        // Passes this activity as the Callback, so the upgrade flow can reach
                        // onReady and onFinished.
                        UpgradeDialogHelper.getInstance().checkUpgrade(
                            this@SplashActivity, upgradeBean, this@SplashActivity
                        )
                    }

                    val bootBean: BannerBean? = dataBean?.boot
                    trackBannerImpression(bootBean)
                }
            })
        // Sent right after the observer is registered, independent of the start-info result.
        systemViewModel.requestAppConfigInfo()
        refreshSystemData()
        systemViewModel.reqVerifyToken()
    }

    override fun onReady() {
        resumed = true
    }

    override fun onFinished() {
        resumed = false
        goToNextScreen(null)
    }

    private fun goToNextScreen(banner: CmsAdvertisingPit?) {
        // Drops the countdown runnable so it cannot call this method a second time after the ad
        // was skipped or clicked.
        uiHandler.removeCallbacksAndMessages(null)
        val intent = intent
        // The flag defaults to true, and a null read is also treated as a first start. It is
        // cleared before the target is chosen.
        var isFirst =
            AppCacheManager.readDefault("is_app_first_start", true) ?: true
        // 设置下次启动不是第一次
        AppCacheManager.saveDefault("is_app_first_start", false)

        // Reuses the launching intent so push data and extras reach the next screen. A new Intent
        // is built only when getIntent() returns null.
        val target = if (isFirst) {
            intent?.apply {
                setClass(this@SplashActivity, WelcomeActivity::class.java)
            } ?: Intent(this@SplashActivity, WelcomeActivity::class.java)
        } else {
            // 启动主页
            intent?.apply {
                setClass(this@SplashActivity, MainActivity::class.java)
            } ?: Intent(this@SplashActivity, MainActivity::class.java)
        }
        // The clicked ad goes only to MainActivity, never to the welcome screen.
        if (!isFirst && banner != null)
            target.putExtra("SPLASH_BANNER", banner)
        // Clears the flags carried over from the launching intent before it is started again.
        target.flags = 0
        startActivity(target)
        finish()
    }


    private fun showSplashAd(banner: CmsAdvertisingPit?) {
        dismissLoading();
        AppLogger.debug("from push=$fromPush")
        // remote push start main activity from fcm
        if (fromPush) {
            // A push launch never shows the ad and leaves immediately.
            goToNextScreen(null);
        } else {
            if (banner != null && !banner.image.isNullOrEmpty()) {
                with(binding) banner@{
                    image.setImageUrl(banner.image)
                    image.visibility = View.VISIBLE
                    skipAd.text = "$countdown $textSkip"
                    skipAd.visibility = View.VISIBLE
                    // Trace from countdown 3: the first run shows "3", reschedules and sets the
                    // count to 2. One second later it shows "2" and sets 1. At about two seconds
                    // it shows "1" and navigates, unless resumed is true. A click on the ad sets
                    // adClicked, which stops the loop.
                    uiHandler.post(object : Runnable {
                        override fun run() {
                            if (!adClicked) {
                                skipAd.text = "$countdown $textSkip"
                                if (countdown > 1) {
                                    uiHandler.postDelayed(this, 1000)
                                    countdown--
                                } else if (!resumed) {
                                    goToNextScreen(null)
                                }
                            }
                        }
                    })
                }
            } else {
                goToNextScreen(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compares the field with the incoming code. On a match the whole startup request set is
        // sent again.
        if (this.requestCode == requestCode) {
            sendRequest()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.sendCloseEvent()
        // 启动接口
        sendRequest()
        // Set before loadAd so showSplashAd sees the push state when the ad result arrives.
        fromPush = isFcmPush(intent)
        with(binding) {
            skipAd.debounceClick {
                goToNextScreen(null)
                AnalyticsEvents.sendEmailEvent("skip")
            }
            image.debounceClick {
                // Clicks are ignored until loadAd has chosen an ad.
                if (advertisement != null) {
                    adClicked = true
                    goToNextScreen(advertisement)
                    trackAdPromotion()
                }
            }
        }
        loadAd()
    }

    /**
     * 创建Fragment
     */
    override fun createFragment(): Fragment? {
        // No fragment; the layout from getLayoutId is used directly.
        return null
    }

    /**
     * 布局Id
     *
     * @return int layoutId
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    fun trackBannerImpression(bannerBean: BannerBean?) {
        bannerBean?.let {
            val tracker = EcommerceTracker.getInstance()
            // The position is built from the banner name. A null banner sends nothing.
            val position = "impression_startuppage_banner_" + bannerBean.name
            tracker.trackPromotionImpression(
                this, "StartUpPage_Banner",
                position, "SplashActivity", "1"
            )
        }
    }

    private fun trackAdPromotion() {
        val ad = advertisement ?: return
        val promotion = com.google.android.gms.analytics.ecommerce.Promotion()
        val position = "impresion_startupPage_" + ad.name
        val image = ad.image
        // A missing image URL gives an empty promotion id.
        promotion.setId(image ?: "")
        promotion.setName(position)
        promotion.setCreative(ad.url)
        promotion.setPosition(position)
        EcommerceTracker.getInstance().sendPromotionClick(this, promotion)
    }

    private fun isFcmPush(intent: Intent?): Boolean {
        // Compares the "channel" extra with "FCM" ignoring case. A missing extra gives false.
        return intent != null && "FCM".equals(intent.getStringExtra("channel"), true)
    }

    companion object LAUNCHER {
        @JvmStatic
        fun start(context: Context, intent: Intent) {
            AppLogger.debug("SplashActivity>>>startSplashActivity")
            // Builds a fresh intent carrying only the caller's data and extras, without its action
            // or flags.
            val it = Intent(context, SplashActivity::class.java)
            it.data = intent.data
            val extras: Bundle? = intent.extras
            if (extras != null) {
                it.putExtras(extras)
            }
            context.startActivity(it)
        }
    }
}
