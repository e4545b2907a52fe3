/*
 * Runs the app's main tabbed screen. A bottom bar switches between the home, category, new product
 * and account fragments through FragmentHelper2, while the bag item opens CartActivity instead of
 * a tab. onCreate restores or reads the chosen tab and starts view-model loads whose LiveData
 * results are handled in observeViewModels. It also schedules the unpaid-order check and deep-link
 * handling with delays on handler2. EventBus subscribers react to login, logout, session expiry,
 * network, cart-count and deep-link events, mostly by returning to home or reloading data. The
 * shared fields currentMenu and advertisingPit decide what back presses do and whether the
 * right-side banner shows.
 */
package com.ralravo.kt_system

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import handler.MessageHandler2
import by.kirich1409.viewbindingdelegate.viewBinding
import c9.CheckUtils
import com.ralravo.MyApplication
import com.ralravo.bean.order.NoPayOrderBean
import com.ralravo.bean.order.OrderContinuePayBean
import com.ralravo.bean.special.GrapCashBean
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.bean.system.HomeV1Bean
import com.ralravo.bean.user.PopupCouponResponse
import com.ralravo.cache.AppCacheManager
import app.binding.MainHomeBinding as ActivityNewMainBinding
import com.ralravo.deeplink.DeepLinkLauncher
import com.ralravo.enums.BadgeType
import com.ralravo.kt_account.ui.AccountFragment
import com.ralravo.kt_cms.bean.CmsAdvertisingPit
import com.ralravo.kt_cms.ui.HomeFragment
import com.ralravo.kt_cms.ui.HomeNewProductFragment
import com.ralravo.kt_cms.viewmodel.AdvertisingViewModel
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.kt_system.dialog.UserCouponsPopupDialog
import com.ralravo.kt_vm.AccountViewModel
import com.ralravo.kt_vm.SystemViewModel
import com.ralravo.module.category.CategoryFragment
import com.ralravo.receiver.LocalChangedReceiver
import com.ralravo.receiver.NetworkConnectChangedReceiver
import com.ralravo.remote.config.RequestParam
import com.ralravo.remote.model.CartManager
import com.ralravo.remote.model.NetworkInfoUtils
import com.ralravo.remote.model.OrderModel
import com.ralravo.remote.model.UserManager
import com.ralravo.statistics.googleanalytics.EcommerceTracker
import com.ralravo.utils.AppUtils
import com.ralravo.utils.MessageCacheUtils
import com.ralravo.utils.NetworkUtils
import com.ralravo.utils.NotificationHelper
import com.ralravo.utils.PreferenceUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.utils.isNetResultDataSuccess
import com.ralravo.view.activity.base.FragmentHelper2
import com.ralravo.view.activity.cart.CartActivity
import com.ralravo.view.activity.system.NotificationGuideActivity
import com.ralravo.view.dialog.FloatingDialog
import com.ralravo.view.dialog.GrapCashDialog
import com.ralravo.view.dialog.UpgradeDialogHelper
import com.ralravo.view.dialog.WakeUpOrderDialog
import com.fz.common.model.RequestResult
import com.fz.common.model.isRequestSuccess
import com.fz.common.utils.apiWithAsyncCreated
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import app.api.ApiFactory
import androidx.core.app.NotificationManagerCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.push.PushManager2
import collections.CollectionUtils
import app.message.viewmodel.MessageViewModel
import app.deeplink.ShareLinkHelper
import app.logging.AppLogger
import analytics.AfDeepLinkChangeEvent
import analytics.AnalyticsEvents
import analytics.ItemCount
import analytics.LoginSuccessEvent
import analytics.LogoutEvent
import analytics.MenuBadge
import analytics.MessageEvent
import analytics.NetworkConnectionEvent
import analytics.SessionExpiredEvent
import analytics.TypeCount

/**
 * 首页
 */
class MainActivity : ZBaseActivity(), FragmentHelper2.HelperConfig {

    private val binding: ActivityNewMainBinding by viewBinding { ActivityNewMainBinding.bind(it) }

    /**
     * Each tab fragment is created on first selection and then reassigned from attachFragment's
     * return value, so the field holds the instance FragmentHelper2 hands back.
     */
    private var homeFragment: Fragment? = null
    private var categoryFragment: Fragment? = null
    private var newProductFragment: Fragment? = null
    private var accountFragment: Fragment? = null

    /**
     * Last right-banner pit received with data; shouldShowAdBanner and the banner's click listener
     * read it when they run, so a newer result replaces the image check and the link target.
     */
    private var advertisingPit: CmsAdvertisingPit? = null

    private val deepLinkHelper by lazy { ShareLinkHelper() }

    /**
     * Time of the previous back press on the home tab; a second press within 2000 ms of it sends
     * the task to the background.
     */
    private var lastBackPressTime = 0L
    /**
     * Must be assigned in onCreate before fragmentHelper is first used, because the lazy
     * initializer captures this value once; selectMenu in onCreate is that first use.
     */
    private var savedState: Bundle? = null
    /**
     * Registered for ACTION_LOCALE_CHANGED in onCreate and unregistered in onDestroy.
     */
    private val localChangedReceiver: LocalChangedReceiver = LocalChangedReceiver()
    /**
     * Runs the delayed startup steps: the unpaid-order check after 1000 ms and deep-link handling
     * after 1500 ms.
     */
    private val handler2 = MessageHandler2(this)
    private val fragmentHelper: FragmentHelper2 by lazy {
        FragmentHelper2(supportFragmentManager, savedState, this)
    }

    private val mainViewModel: MessageViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    private val systemViewModel: SystemViewModel by viewModels()
    private val advertisingViewModel: AdvertisingViewModel by viewModels()

    /**
     * Tab whose fragment is showing; only fragment tabs set it, so opening the cart leaves it
     * unchanged. It is saved in onSaveInstanceState and checked by onBackPressed and
     * shouldShowAdBanner.
     */
    private var currentMenu: MainMenu = MainMenu.TO_HOME

    /**
     * Created on first use by setupStatusBar; throws if the activity has no window.
     */
    private val windowInsetsController by lazy {
        val window: Window = this.window ?: throw NullPointerException("error")
        WindowInsetsControllerCompat(window, window.decorView)
    }


    /**
     * Order matters here: the bar items are added before selectMenu selects one, and savedState is
     * stored before selectMenu first builds fragmentHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        // currentThreadTimeMillis counts time this thread spent running, so startupTime covers
        // only this thread's work between the two reads, reported as a timing event.
        val startTime = SystemClock.currentThreadTimeMillis()
        savedState = savedInstanceState
        // A restored state takes precedence over the launch intent; a missing or non-MainMenu
        // value becomes null and falls back to TO_HOME.
        val initMenuId = (savedInstanceState ?: getIntentBundle()).getSerializable("CHECKED_MENU_ID")
        val initMenu: MainMenu? = initMenuId as? MainMenu
        initBottomNavigationView()
        selectMenu(initMenu ?: MainMenu.TO_HOME)
        // Runs after selectMenu, which already set this from the menu id; a null initial menu is
        // not TO_ACCOUNT, so the value is then true.
        setContentFitsSystemWindows(initMenu != MainMenu.TO_ACCOUNT)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(localChangedReceiver, intentFilter)
        observeViewModels()
        initStartupTasks()
        handler2.postDelayed({ initDeepLink() }, 1500)
        val startupTime = SystemClock.currentThreadTimeMillis() - startTime
        EcommerceTracker.getInstance().sendTimingInterval(
            "App_Cost_Time",
            "app_laucher_time",
            "start_up_homepage",
            startupTime
        )
        // 首页网络请求
        advertisingViewModel.loadFloatingAd()
        advertisingViewModel.loadRightBanner()
        advertisingViewModel.loadHomeAds()
        if (UserManager.getInstance().isLogin()) {
            val couponPopupTime =
                PreferenceUtils.read("coupon_popup_time", 0L)
            val currentTimeMillis = System.currentTimeMillis()
            // 3L * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days; with the default 0 the first
            // logged-in launch always loads. The timestamp is written only when coupons are
            // actually shown, in observeViewModels.
            if (currentTimeMillis - couponPopupTime > 3L * 24 * 60 * 60 * 1000) {
                accountViewModel.loadPopupCoupons()
            }
        }
        if (NotificationHelper.shouldShowGuide()) {
            navigate(NotificationGuideActivity::class.java)
        }
    }

    override fun getLayoutId() = R.layout.activity_new_main

    /**
     * 初始化BottomNavigationView
     */
    private fun initBottomNavigationView() {
        // Five items are added with home checked at start; the bag item passes enabledChecked =
        // false, and its click reaches onNavigationItemSelected, which starts CartActivity rather
        // than switching fragments.
        binding.apply {
            bottomNavigation
                .addItem(
                    MainMenu.TO_HOME,
                    R.mipmap.nav_home_normal,
                    R.mipmap.nav_home_selected,
                    "",
                    "home",
                    checked = true
                )
                .addItem(
                    MainMenu.TO_CATEGORY,
                    R.mipmap.nav_category_normal,
                    R.mipmap.nav_category_selected,
                    "",
                    "category"
                )
                .addItem(
                    MainMenu.TO_NEW_PRODUCT,
                    R.mipmap.nav_new_normal,
                    R.mipmap.nav_new_selected,
                    "",
                    "new"
                )
                .addItem(
                    MainMenu.TO_CART,
                    R.mipmap.nav_bag_normal,
                    R.mipmap.nav_bag_selected,
                    "",
                    "bag",
                    enabledChecked = false
                )
                .addItem(
                    MainMenu.TO_ACCOUNT,
                    R.mipmap.nav_account_normal,
                    R.mipmap.nav_account_selected,
                    "",
                    "account"
                )
                .setOnItemClickListener(::onNavigationItemSelected)
        }
    }


    override fun onStart() {
        super.onStart()

        intent?.data

        // Requested on every start; the result is broadcast as TypeCount and cached in
        // observeViewModels.
        mainViewModel.loadUnreadMessage()

        // The flag is cleared before the market opens, so each time it is set the market opens
        // only once.
        if (MyApplication.getInstance().isShowRating()) {
            MyApplication.getInstance().setShowRating(false)
            AppUtils.openAppMarket(this, "com.valvato.app.ralravo")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the receiver registrations from onCreate and initStartupTasks and the EventBus
        // registration, so no event reaches a destroyed activity.
        unregisterReceiver(localChangedReceiver)
        NetworkConnectChangedReceiver.unregister(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any tab other than home returns to home first; on home, two presses within 2000 ms call
     * moveTaskToBack, which moves the task to the background without finishing the activity.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentMenu == MainMenu.TO_HOME) {
            if (currentTimeMillis - lastBackPressTime < 2 * 1000) {
                moveTaskToBack(true)
            } else {
                lastBackPressTime = currentTimeMillis
                ToastUtils.showShortToastRes(R.string.app_exit_tips)
            }
        } else selectMenu(MainMenu.TO_HOME)
    }

    /**
     * The deep link uses the new intent argument directly, while setIntent must come before
     * getIntentBundle so the tab is read from the new intent; a missing or wrongly typed tab keeps
     * the current one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 路由跳转
        deepLinkHelper.launchDeepLink(this, intent)
        fetchSystemConfig()
        setIntent(intent)
        val menu = getIntentBundle().getSerializable("CHECKED_MENU_ID")
        if (menu is MainMenu) {
            selectMenu(menu)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreate; fragmentHelper's saved state reaches the
        // helper through savedState on recreation.
        outState.putSerializable("CHECKED_MENU_ID", currentMenu)
        fragmentHelper.saveState(outState)
    }

    private fun observeViewModels() {
        // Only non-null successful results are used; the count is broadcast as a TypeCount event
        // and also stored in MessageCacheUtils.
        mainViewModel.getUnreadMessageResult().observe(this) { result ->
            if (result != null && result.isSuccess()) {
                val data = result.data
                EventBus.getDefault().post(TypeCount(data.tips_type, data.total))
                MessageCacheUtils.getInstance().put("msg_tips_type", result.data.tips_type)
                MessageCacheUtils.getInstance().put("msg_count", result.data.total)
            }
        }
        // Each successful result with a pit opens a new floating dialog.
        advertisingViewModel.getFloatingAdResult().observe(this) {
            if (it.isSuccess) {
                val pit = it.data
                if (pit != null) {
                    FloatingDialog.builder(this, supportFragmentManager)
                        .setData(pit)
                        .show()
                }
            }
        }
        // The pit is stored first so updateAdBanner sees it; it still stays hidden unless the home
        // tab is current with its fragment added.
        advertisingViewModel.getRightBannerResult().observe(this) {
            if (it.isSuccess) {
                val pit = it.data
                if (pit != null) {
                    advertisingPit = pit
                    updateAdBanner()
                }
            }
        }
        systemViewModel.getThemeInfoResult().observe(this) {
            if (it.isSuccess()) {
                applyThemeInfo(it.data)
            }
        }
        // Both parts are optional and independent: a register coupon is rebroadcast over EventBus,
        // and a force-upgrade entry opens the upgrade dialog.
        systemViewModel.getHomeStartResult().observe(this) {
            if (it.isSuccess()) {
                val bean = it.data
                val forceUpgrade = bean?.forceUpgrade
                val registerCoupon = bean?.registerCoupon
                if (registerCoupon != null) {
                    EventBus.getDefault().post(registerCoupon)
                }
                if (forceUpgrade != null) {
                    UpgradeDialogHelper.getInstance().showForceUpgrade(this, forceUpgrade, null)
                }
            }
        }
        accountViewModel.getPopupCouponResult().observe(this) {
            if (it.isRequestSuccess()) {
                // isRequestSuccess is checked first, so this cast holds. An empty list leaves
                // coupon_popup_time untouched, so the next logged-in launch asks again.
                val response = (it as RequestResult.Success<PopupCouponResponse>).data
                if (CollectionUtils.isNotEmpty(response.list)) {
                    PreferenceUtils.putLong("coupon_popup_time", System.currentTimeMillis())
                    UserCouponsPopupDialog.builder(this)
                        .setCoupons(response.list)
                        .setScene(response.scen)
                        .show()
                }
            }
        }
    }

    /**
     * 初始化执行任务
     */
    private fun initStartupTasks() {
        // User info refresh, network info, push registration, network receiver and system config
        // start now; the cart reset waits for the bar's queue and the unpaid-order check waits
        // 1000 ms.
        checkAccountInfo()
        NetworkInfoUtils.getInstance().init(this)
        PushManager2.getInstance().register()
        NetworkConnectChangedReceiver.register(this)
        fetchSystemConfig()
        // post defers the cart reset to the main thread's queue, so it runs after onCreate
        // returns.
        binding.bottomNavigation.post { resetRemoteModel() }
        handler2.postDelayed({ checkNoPayOrderDelayed() }, 1000)
    }

    fun onHandleMessage(message: Message) {
    }

    /**
     * The cached ad deep link is handled first, then the link carried by the current intent; both
     * can launch in the same run.
     */
    private fun initDeepLink() {
        AppLogger.debug("DL_AppsFlyer,初始化进入MainActivity,处理deeplink跳转")
        checkAdDelayDeepLink()
        // 跳转通知消息Deeplink
        deepLinkHelper.launchDeepLink(this, intent)
    }


    /**
     * 处理缓存的广告延迟deeplink
     */
    private fun checkAdDelayDeepLink() {
        // A missing key reads as an empty string, which handleDeepLink ignores.
        val deepLinkString =
            AppCacheManager.readMemory("ad_delay_deeplink", "")
        handleDeepLink(deepLinkString)
    }

    /**
     * 获取系统配置
     */
    private fun fetchSystemConfig() {
        systemViewModel.loadSystemConfig()
    }

    private fun applyThemeInfo(info: ActivityThemeInfo?) {
        // Returns without restyling or posting when info, dataJson or homeV1 is null; otherwise
        // the bar is restyled and the whole info object is broadcast.
        val home: HomeV1Bean = info?.dataJson?.homeV1 ?: return
        // 导航栏
        binding.bottomNavigation.updateFromInfo(home)
        EventBus.getDefault().post(info)
    }

    /** 重置远程model*/
    private fun resetRemoteModel() {
        CartManager.getInstance().reset()
    }

    /**
     * 检查是否需要提醒支付订单
     */
    private fun checkNoPayOrderDelayed() {
        val showTime = PreferenceUtils.getLong("no_pay_order_show_time", 0L)
        AppLogger.debug("nopay show = ${UserManager.getInstance().isLogin() && System.currentTimeMillis() - showTime >= 24 * 60 * 60 * 1000}")
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; with the default 0 a logged-in user
        // passes the first check. The log line above evaluates the same condition.
        if (UserManager.getInstance().isLogin() && System.currentTimeMillis() - showTime >= 24 * 60 * 60 * 1000) {
            loadNoPayOrderInfo()
        }
    }

    private fun checkAccountInfo() {
        if (UserManager.getInstance().isLogin()) {
            // Called at startup and again after login; logged-out users skip the refresh.
            accountViewModel.refreshUserInfo(this)
        }
    }

    /**
     * 订单二次支付
     */
    private fun continuePayNoPayOrder(orderId: String) {
        // Any failed or empty response throws inside request, so onSuccess runs only with a real
        // OrderContinuePayBean, which OrderModel.continuePay uses to resume payment.
        apiWithAsyncCreated<OrderContinuePayBean> {
            request {
                val requestParam = RequestParam().apply {
                    put("orderId", orderId)
                    put("pageSource", "index")
                }
                // Common push parameters are added before the body is built, so they are sent with
                // the orderId and pageSource.
                PushManager2.getInstance().addCommonParams(requestParam)
                val netResult = ApiFactory.orderApi
                    .payOrder(requestParam.createRequestBody())
                if (netResult.isNetResultDataSuccess(true)) netResult.data ?: throw NullPointerException()
                else throw NullPointerException()
            }

            onSuccess { orderBean ->
                OrderModel.getInstance().continuePay(this@MainActivity, orderBean)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Calls the cart handler directly with a count of 0, which publishes a MenuBadge of 0 for
        // the bag item.
        onCartCountEvent(ItemCount(0))
        selectMenu(MainMenu.TO_HOME)
        AnalyticsEvents.onLogout()
        // 未读消息
        mainViewModel.loadUnreadMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only code 25 acts; it needs a GrapCashBean with a non-null coupon and a reward that
        // CheckUtils accepts.
        when (messageEvent.code) {
            3 -> {
            }

            25 -> {
                // GRAPAH_IS_SHOW counts how many times the dialog was reached; it rises only
                // inside the valid branch, e.g. a stored 2 becomes 3.
                var isShow = PreferenceUtils.getInt("GRAPAH_IS_SHOW", 0)
                val grapCashBean = messageEvent.data as? GrapCashBean ?: return
                if (grapCashBean.coupon != null && CheckUtils.isValid(grapCashBean.reward)) {
                    // 展示抢红包弹窗
                    showGrapCashDialog(grapCashBean)
                    isShow += 1
                    PreferenceUtils.putInt(
                        "GRAPAH_IS_SHOW",
                        isShow
                    )
                }
            }
        }
    }

    /**
     * 刷新购物车Badge
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartCountEvent(event: ItemCount) {
        // 更新Badge显示
        val menuBadge = MenuBadge(
            MainMenu.TO_CART.menuId,
            BadgeType.BADGE_NUMBER,
            event.count
        )
        // The bag badge is not set on the bar here; it is published as a MenuBadge event for
        // whatever listens for it.
        EventBus.getDefault().post(menuBadge)
    }

    /**
     * Sticky, so a link posted before registration in onCreate is delivered at registration;
     * removing it stops a later registration from running it again. A null link is dropped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAfDeepLinkChangeEvent(config: AfDeepLinkChangeEvent) {
        EventBus.getDefault().removeStickyEvent(config)
        val deepLinkString = config.deepLink ?: return
        handleDeepLink(deepLinkString)
    }

    private fun handleDeepLink(deepLinkString: String?) {
        // Null or blank strings do nothing; after any launch the cached ad link is cleared, even
        // when this link came from the sticky event, so checkAdDelayDeepLink will not launch it
        // later.
        if (!StringUtils.isBlank(deepLinkString)) {
            DeepLinkLauncher.launchUrl(this, deepLinkString)
            AppCacheManager.removeMemory("ad_delay_deeplink")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        selectMenu(MainMenu.TO_HOME)

        // 推送通知
        PushManager2.getInstance().register()
        // 刷新用户信息
        checkAccountInfo()
        CartManager.getInstance().reset()

        val showNotificationGuideTime =
            PreferenceUtils.read("showNotificationGuideTime", System.currentTimeMillis())
        // The default is the current time, so with no stored value the comparison is false. The
        // guide opens only when notifications are off and the stored time is at least 259,200,000
        // ms (three days) old.
        val guideTime = showNotificationGuideTime <= System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000
        if (!NotificationManagerCompat.from(MyApplication.getContext()).areNotificationsEnabled() && guideTime) {
            navigate(NotificationGuideActivity::class.java)
        }
        val user = event.user
        // Only users flagged as newly registered are reported.
        if (user.isRegister) {
            // 注册上报
            UtilsBridge.reportRegister(this, user)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(tokenExpiredEvent: SessionExpiredEvent) {
        // Home is selected first, then navigateToLogin logs out and opens the login screen.
        selectMenu(MainMenu.TO_HOME)
        navigateToLogin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectionEvent(event: NetworkConnectionEvent) {
        // Disconnect events are ignored; only a reconnection reloads and reconnects system data.
        if (event.connected) {
            systemViewModel.reloadData()
            systemViewModel.reconnect()
        }
    }

    /**
     * Goes through the same handler as a bar click, with position -1, then marks the item on the
     * bar; an exception is printed and swallowed.
     */
    fun selectMenu(menuItem: MainMenu) {
        try {
            onNavigationItemSelected(menuItem.menuId, -1)
            binding.bottomNavigation.selectItem(menuItem.menuId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadNoPayOrderInfo() {
        // Skipped when offline. A failed result or null data throws inside request, so onSuccess
        // is not reached, and an order with an empty goodsList shows nothing.
        if (NetworkUtils.isConnected()) {
            apiWithAsyncCreated<NoPayOrderBean> {
                request {
                    val requestBody = RequestParam().createRequestBody()
                    val netResultData = ApiFactory
                        .orderApi
                        .getNoPayOrderDetail(requestBody)
                    if (netResultData.isNetResultDataSuccess()) {
                        val noPayOrderBean = netResultData.data
                        if (noPayOrderBean != null) {
                            return@request noPayOrderBean
                        }
                    }

                    throw NullPointerException()
                }
                onSuccess { noPayOrderBean ->
                    if (CollectionUtils.isNotEmpty(noPayOrderBean.goodsList)) {
                        val wakeUpOrderDialog = WakeUpOrderDialog.newInstance(noPayOrderBean)
                        // Paying from the dialog starts continuePayNoPayOrder with the chosen
                        // orderId.
                        wakeUpOrderDialog.setPayListener { orderId ->
                            continuePayNoPayOrder(orderId)
                        }
                        wakeUpOrderDialog.show(
                            supportFragmentManager,
                            "show order"
                        )
                        // 展示上报
                        EcommerceTracker.getInstance().trackPromotionImpression(
                            this@MainActivity,
                            "floatingwindow_order",
                            ResourceUtils.getString(R.string.impression_floatingwindow_order_call),
                            "floatingwindow_order",
                            "0"
                        )
                    }
                }
            }
        }
    }

    private fun onNavigationItemSelected(menuId: Int, position: Int) {

        // menuId is matched against the R.id.nav_* ids; an id matching none only refreshes the
        // banner and status bar below.
        when (menuId) {
            R.id.nav_home -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                }
                currentMenu = MainMenu.TO_HOME
                homeFragment = attachFragment(homeFragment!!)
            }

            R.id.nav_category -> {
                if (categoryFragment == null) {
                    categoryFragment = CategoryFragment()
                }
                currentMenu = MainMenu.TO_CATEGORY
                categoryFragment = attachFragment(categoryFragment!!)
            }

            // Opens a separate screen, so currentMenu and the shown fragment stay as they were.
            R.id.nav_cart -> {
                val intent = Intent(this, CartActivity::class.java)
                startActivity(intent)
            }

            R.id.nav_new_product -> {
                currentMenu = MainMenu.TO_NEW_PRODUCT
                if (newProductFragment == null) {
                    newProductFragment = HomeNewProductFragment()
                }
                newProductFragment = attachFragment(newProductFragment!!)
            }

            R.id.nav_account -> {
                currentMenu = MainMenu.TO_ACCOUNT
                if (accountFragment == null) {
                    accountFragment = AccountFragment()
                }
                accountFragment = attachFragment(accountFragment!!)

            }

            else -> {
            }
        }

        // 右侧广告
        val adBanner = binding.rivRightBanner
        // Requires menuId to be nav_home here and currentMenu to be TO_HOME inside
        // shouldShowAdBanner, so the cart branch still hides the banner.
        adBanner.visibility = if (menuId == R.id.nav_home
            && shouldShowAdBanner(advertisingPit)
        ) View.VISIBLE else View.GONE

        // 首页沉节状态栏
        setContentFitsSystemWindows(menuId != R.id.nav_account)
        // The account tab keeps fitsSystemWindows false and its status bar untouched; every other
        // id calls setupStatusBar, which sets fitsSystemWindows back to true.
        if (menuId != R.id.nav_account) {
            setupStatusBar()
        }
    }

    override fun getContainerId() = R.id.fragment_container


    override fun setupStatusBar() {
        setContentFitsSystemWindows(true)

        val window: Window = this.window ?: return
        window.also {
            // From API 23 the app draws a transparent status bar with dark icons
            // (isAppearanceLightStatusBars = true) and hides the IME and caption bar; older
            // versions get a fixed opaque color and only LAYOUT_STABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //清除透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                windowInsetsController.isAppearanceLightStatusBars = true
                windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
                window.statusBarColor = Color.TRANSPARENT
                windowInsetsController.hide(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.captionBar())
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.statusBarColor = Color.parseColor("#2D2D2D")
            }
        }
    }

    private fun setContentFitsSystemWindows(fitsSystemWindows: Boolean) {
        binding.root.fitsSystemWindows = fitsSystemWindows
    }

    private fun navigateToLogin() {
        // Logging out first means the login screen opens with no session; FLAG_ACTIVITY_CLEAR_TOP
        // is set on the login intent.
        UserManager.getInstance().logout()
        val intent = Intent(this, LoginAndRegisterActivity::class.java)
        intent.putExtra("enter_type", "login_type")
        intent.putExtra("login_token_fail", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * True only when the home tab is current, the home fragment exists and is added, and the pit
     * has a non-empty image.
     */
    private fun shouldShowAdBanner(pit: CmsAdvertisingPit?) =
        currentMenu == MainMenu.TO_HOME && homeFragment != null && homeFragment!!.isAdded &&
                pit != null && !StringUtils.isEmpty(pit.image)

    /**
     * 更新广告
     */
    private fun updateAdBanner() = binding.run {
        val shouldShow = shouldShowAdBanner(advertisingPit)
        if (shouldShow) {
            rivRightBanner.visibility = View.VISIBLE
            rivRightBanner.setImageUrl(advertisingPit!!.image)
            // The listener checks again when clicked and reads advertisingPit at that moment, so a
            // newer banner result changes where it leads.
            rivRightBanner.setOnClickListener {
                if (homeFragment!!.isAdded && advertisingPit != null) {
                    DeepLinkLauncher.launchDeepLink(
                        this@MainActivity,
                        advertisingPit!!.toDeepLink()
                    )
                }
            }
        } else {
            rivRightBanner.visibility = View.GONE
        }
    }

    private fun showGrapCashDialog(bean: GrapCashBean) {
        // Failures while building or showing the dialog are printed and swallowed.
        try {
            GrapCashDialog.builder(this, supportFragmentManager)
                .setData(bean)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns FragmentHelper2.switchTo's result, which each caller stores back into its fragment
     * field.
     */
    private fun <T : Fragment?> attachFragment(fragment: T): T {
        return fragmentHelper.switchTo(fragment)
    }


    companion object
}
