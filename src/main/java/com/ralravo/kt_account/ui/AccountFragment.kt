/*
 * Builds the account tab: a toolbar over a pull-to-refresh list whose header shows the user card,
 * status bubbles and a menu grid, and whose rows are banner floors and recommended goods.
 * initViews sets up the toolbar, list and header, then paints the header from the locally held
 * user before fetching fresh data. updateUserInfo is the hub: for a logged-in user it starts the
 * order-tracking and review requests, and in every case it starts the account data request.
 * AccountViewModel and ReviewViewModel results come back through LiveData observers that fill the
 * shipping bubble, the review menu entry and dataList. EventBus handlers for login, logout,
 * profile edits, reviews and messages feed new data into the same update methods.
 */
package com.ralravo.kt_account.ui

import account.AccountAdapter
import account.MenuWrapData
import app.adapter2.AccountMenuAdapter
import app.adapter2.OrderTrackPagerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collections.CollectionUtils
import com.ralravo.MyApplication
import com.ralravo.bean.order.OrderTrackBean
import com.ralravo.bean.product.GoodsBean
import com.ralravo.bean.special.GrapCashBean
import com.ralravo.bean.user.AccountBanner
import com.ralravo.bean.user.HomeStartBean
import com.ralravo.bean.user.UserBean
import com.ralravo.configs.ApiUrls
import com.ralravo.configs.AppConfig
import com.ralravo.kt_beans.AccountMenu
import com.ralravo.kt_beans.AccountResponse
import com.ralravo.kt_beans.UserReviewBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.kt_products.ui.CategoryProductActivity
import com.ralravo.kt_review.ui.ReviewMainActivity
import com.ralravo.kt_system.MainActivity
import com.ralravo.kt_system.MainMenu
import com.ralravo.kt_vm.AccountViewModel
import com.ralravo.kt_vm.ReviewViewModel
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.ralravo.message.ui.MessageMainActivity
import com.ralravo.module.product.HistoryListActivity
import com.ralravo.remote.model.OrderModel
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.BadgeViewUtils
import com.ralravo.utils.CacheStore
import com.ralravo.utils.DeviceUtils
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.PreferenceUtils2
import com.ralravo.utils.ScreenUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.view.activity.system.BrowserActivity
import com.ralravo.view.activity.system.HelpActivity
import com.ralravo.view.activity.user.AddressActivity
import com.ralravo.view.activity.user.EditProfileActivity
import com.ralravo.view.activity.user.MyCouponsActivity
import com.ralravo.view.activity.user.MyOrdersActivity
import com.ralravo.view.activity.user.MyPointsActivity
import com.ralravo.view.activity.user.SettingActivity
import com.ralravo.view.activity.user.WishListActivity
import com.ralravo.view.dialog.GrapCashDialog
import com.ralravo.view.dialog.TrackingDialog
import com.ralravo.view.fragment.inspire.InspireHomeActivity
import com.fz.common.utils.ContextUtils
import com.ralravo.utils.ResourceUtils
import com.fz.common.utils.toInt
import com.fz.common.utils.toStringValue
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import analytics.AnalyticsEvents
import analytics.LogoutEvent
import analytics.TypeCount
import analytics.MessageEvent
import analytics.ReviewSuccessEvent
import analytics.UserHolder
import analytics.UserInfoSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings.SettingsStore
import com.ralravo.utils.StringUtils
import app.analytics.promotion.PromotionTracker
import app.binding.MessageListBinding
import app.binding.UserCenterBinding
import java.util.concurrent.TimeUnit

class AccountFragment : DLFragment<MessageListBinding>(R.layout.fragment_account) {
    /**
     * Seven fixed entries, built lazily on first use in initMenus. Their order matters: the review
     * entry is inserted at index 3 and later removed from index 3, so it sits right after the
     * history entry.
     */
    private val menuAdapter: AccountMenuAdapter by lazy {
        AccountMenuAdapter(mutableListOf(
            AccountMenu(MenuType.MID_APP_ONLY, getString(R.string.account_item_app_only), R.mipmap.account_ic_phone),
            AccountMenu(MenuType.MID_WISH_LIST, getString(R.string.text_wish_my), R.mipmap.icon_menu_wish),
            AccountMenu(MenuType.MID_HISTORY, getString(R.string.recent_viewed_history), R.mipmap.icon_history),
            AccountMenu(MenuType.MID_ADDRESS, getString(R.string.account_menu_address), R.mipmap.icon_address),
            AccountMenu(MenuType.MID_SURVEY, getString(R.string.account_menu_survey), R.mipmap.icon_survery),
            AccountMenu(MenuType.MID_TICKET, getString(R.string.text_my_tickets), R.mipmap.icon_my_ticket),
            AccountMenu(MenuType.MID_HELP, getString(R.string.text_menu_help), R.mipmap.icon_help)
        ))
    }

    /**
     * These ids are matched against AccountMenu.menuType in the click listener, not against list
     * positions. MID_REVIEW is not in the initial menu list; it only enters through reviewMenu.
     */
    private object MenuType {
        const val MID_APP_ONLY = 0
        const val MID_WISH_LIST = 1
        const val MID_HISTORY = 2
        const val MID_REVIEW = 3
        const val MID_ADDRESS = 4
        const val MID_SURVEY = 5
        const val MID_TICKET = 6
        const val MID_HELP = 7
    }

    override val isEventBusEnabled: Boolean = true

    /**
     * Assigned in initHeader. Any read before that throws UninitializedPropertyAccessException,
     * which is why initViews calls initRecyclerView before anything else touches the header.
     */
    private lateinit var headerBinding: UserCenterBinding
    /**
     * The same list instance is handed to trackAdapter. updateOrderTrack clears and refills it in
     * place rather than replacing it, so the adapter sees the new rows.
     */
    private val orderTrackList: MutableList<OrderTrackBean.OrderBean> by lazy {
        mutableListOf()
    }

    private val trackAdapter: OrderTrackPagerAdapter by lazy {
        OrderTrackPagerAdapter(requireContext(), orderTrackList)
    }

    /**
     * One lazily created instance, so the contains checks in updateReviewBubble always compare
     * against the same object that was added.
     */
    private val reviewMenu: AccountMenu by lazy {
        AccountMenu(MenuType.MID_REVIEW, getString(R.string.account_my_review), R.mipmap.icon_account_review)
    }

    /**
     * Passes the whole order tracking result saved by updateOrderTrack, together with the tapped
     * pager position, so the dialog can open on that shipment.
     */
    private fun onOrderTrackItemClick(pos: Int) {
        TrackingDialog.newInstance(orderTrackBean, pos).show(childFragmentManager,
            "showTrack")
    }

    /**
     * Shows the enable-notifications banner only while system notifications are off. A stored
     * close time of 0 means the user never closed it, so it shows right away. Otherwise it stays
     * hidden for 7 days after the close: closed 3 days ago gives hidden, closed 8 days ago with
     * notifications still off gives visible.
     */
    private fun updateNotificationBanner() {
        val isEnable = ContextUtils.isNotificationEnabled(context)
        val data = PreferenceUtils2.getLong(
            "close_notification_set", 0L)

        if (data > 0) {
            val isDisplay = System.currentTimeMillis() - data >= TimeUnit.DAYS.toMillis(7)
            headerBinding.notificationGroup.visibility = if (!isEnable && isDisplay) View.VISIBLE else View.GONE
        } else {
            headerBinding.notificationGroup.visibility = if (!isEnable) View.VISIBLE else View.GONE
        }
    }

    /**
     * Dispatches header and toolbar taps by view id. Entries behind ensureLoggedIn open the login
     * screen instead of their target when no user is logged in.
     */
    override fun onViewClick(view: View) {
        when (view.id) {
            R.id.ll_coupon -> {
                if (ensureLoggedIn()) {
                    startActivity(Intent(context, MyCouponsActivity::class.java))
                }
            }
            R.id.ll_order -> {
                if (ensureLoggedIn()) {
                    val intent = Intent(context, MyOrdersActivity::class.java)
                        .putExtra("ORDER_LIST_MOD", false)
                    startActivity(intent)
                }
            }
            R.id.ll_points -> {
                if (ensureLoggedIn()) {
                    MyPointsActivity.launchMyPoints(context, false)
                }
            }
            R.id.iv_profile_avatar -> {
                startActivity(Intent(context, EditProfileActivity::class.java))
            }
            R.id.iv_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            R.id.iv_message -> {
                if (ensureLoggedIn()) {
                    startActivity(Intent(context, MessageMainActivity::class.java))
                }
            }
            R.id.iv_contact_us -> {
                if (ensureLoggedIn()) {
                    OrderModel.getInstance().openSupportCenter(activity)
                }
            }
            R.id.tv_user_name -> {
                startActivity(Intent(context, EditProfileActivity::class.java))
            }
            R.id.ll_share -> {
                BrowserActivity.openUrl(context, ApiUrls.getPullNewUrl())
                AnalyticsEvents.sendStringEvent("account_homepage", "Share&Earn")
            }
            R.id.tv_login_register -> {
                jumpToLogin()
            }
            R.id.bubble_coupon -> {
                // Opening coupons from the bubble also sets the coupon tips to closed, so
                // updateUserInfo keeps the bubble hidden on later refreshes.
                if(ensureLoggedIn()) {
                    startActivity(Intent(context, MyCouponsActivity::class.java))
                    MyApplication.getInstance().setCouponTipsClosed(true)
                    headerBinding.couponBubble.visibility = View.GONE
                }
            }
            R.id.iv_coupon_close -> {
                MyApplication.getInstance().setCouponTipsClosed(true)
                headerBinding.couponBubble.visibility = View.GONE
            }
            R.id.tv_open_notice -> {
                context?.let { ContextUtils.openAppNotificationSettings(it) }
            }
            // Stores the current time as the close time, which updateNotificationBanner uses to
            // keep the banner hidden for the next 7 days.
            R.id.iv_close_notice -> {
                headerBinding.notificationGroup.visibility = View.GONE
                PreferenceUtils2.putLong(
                    "close_notification_set", System.currentTimeMillis())
            }
        }
    }

    /**
     * Opens the ticket page only inside withLoginUser's callback, passing the logged-in user bean
     * as an extra. activity!! throws if the fragment has been detached by the time the callback
     * runs.
     */
    private fun jumpToMyTicket() {
        UserManager.getInstance().withLoginUser { userBean ->
            val intent = Intent(context, BrowserActivity::class.java)
                .putExtra("WEB_VIEW_URL", "https://support.shop.example/ticket/ticket/ticket-list?type=app")
                .putExtra("WEB_VIEW_TITLE", getString(R.string.text_my_tickets))
                .putExtra("CATCH_TITLE", false)
                .putExtra("is_myticket", true)
                .putExtra("user_info", userBean)
            activity!!.startActivity(intent)
        }
    }

    /**
     * Opens login for a result. When login returns RESULT_OK and the host is MainActivity, the
     * account tab is selected again, so the user lands back on this screen.
     */
    private fun jumpToLogin() {
        val intent = Intent(context, LoginAndRegisterActivity::class.java).apply {
            putExtra("enter_type", "login_type")
            putExtra("login_page_type", 5)
        }
        launchForResult(intent, object : ZBaseActivity.ResultListener {
            override fun onResult(activityResult: ActivityResult) {
                if (activityResult.resultCode == Activity.RESULT_OK && activity is MainActivity) {
                    (activity as MainActivity).selectMenu(MainMenu.TO_ACCOUNT)
                }
            }
        })
    }

    /**
     * Returns true when a user is logged in. Otherwise it starts the login flow as a side effect
     * and returns false, so callers only need an if around their action.
     */
    private fun ensureLoggedIn(): Boolean {
        if (!UserManager.getInstance().isLogin()) {
            jumpToLogin()
            return false
        }
        return true
    }

    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Running total of every dy reported by the list's scroll listener. It approximates how far
     * the list has scrolled and drives the toolbar's background alpha.
     */
    private var scrollOffset = 0

    /**
     * Backing list handed to AccountAdapter by reference. Row types are 1 for a banner floor's
     * positions, 2 for a data-less entry placed before the goods, 3 for one goods item, and 4 for
     * the entry added in initRecyclerView. The span lookup and updateAccountResponse rely on these
     * codes.
     */
    private val dataList: MutableList<MenuWrapData<Any>> = mutableListOf()
    private lateinit var mAccountAdapter: AccountAdapter

    private val accountViewModel: AccountViewModel by viewModels()
    private val reviewViewModel: ReviewViewModel by viewModels()

    /**
     * A survey URL saved in preferences wins. If it is blank, a default is picked by
     * AppConfig.IS_TEST_ENVIRONMENT, and the page opens only if the final URL is not blank.
     */
    private fun openSurvey() {
        val prefs = SettingsStore.createPrefs()
        var url = prefs.preferences.getString("EXTRA_URL_SURVERY", null)
        if (NumberUtils.isBlank(url)) {
            url = if (AppConfig.IS_TEST_ENVIRONMENT) "http://test.shop.example/m-article.htm?id=286&is_app=1" else "https://www.shop.example/m-article.htm?id=281&is_app=1"
        }
        if (!NumberUtils.isBlank(url)) {
            BrowserActivity.startWithUserInfo(context, url, null, false)
        }
    }

    /**
     * Last order tracking result given to updateOrderTrack. It is null until then, and
     * onOrderTrackItemClick passes it to TrackingDialog.
     */
    private var orderTrackBean: OrderTrackBean? = null

    /**
     * Treats a MainActivity host as the main tab. There the title is hidden and the navigation
     * icon opens InspireHomeActivity; in any other host the title is shown and navigation goes
     * back.
     */
    private fun initToolbar() {
        val fromMain = context is MainActivity
        bind.toolbar.setNavigationIcon(
            if (fromMain) R.mipmap.ic_menu_community else R.mipmap.arrow_back)
        if (fromMain) {
            bind.titleText.text = ""
            bind.titleText.visibility = View.GONE
            bind.toolbar.title = ""
        } else {
            bind.titleText.visibility = View.VISIBLE
            bind.titleText.setText(R.string.navigation_account)
        }
        bind.toolbar.setNavigationOnClickListener {
            if (fromMain) startActivity(Intent(context, InspireHomeActivity::class.java)) else { hostActivity?.onBackPressed() }
        }
        // Makes the spacer view exactly as tall as the status bar, so the toolbar sits below it.
        val layoutParams = bind.statusBarView.layoutParams
        layoutParams.height = DeviceUtils.getStatusBarHeight(context)
        bind.statusBarView.layoutParams = layoutParams
    }

    private fun requestAccountInfo() {
        // The result arrives through the accountResponse observer, which hands it to
        // updateAccountResponse.
        accountViewModel.requestAccountData(activity)
    }

    /**
     * Paints the header from the user already held by UserManager, or in the logged-out state,
     * before any network refresh completes.
     */
    private fun loadCachedUserInfo() {
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().withLoginUser { bean -> updateUserInfo(bean) }
        } else {
            updateUserInfo(null)
        }
    }

    /**
     * With no user there is nothing to fetch, so the pull-to-refresh spinner is stopped at once.
     * With a user, the spinner is stopped later in onGetUserInfoSuccessEvent.
     */
    private fun refreshAccountData() {
        if (UserManager.getInstance().isLogin()) {
            accountViewModel.requestUserInfo(activity)
        }else {
            bind.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Runs only for a logged-in user. The result reaches updateReviewBubble through the
     * getUserReview observer.
     */
    private fun refreshReviewInfo() {
        if (UserManager.getInstance().isLogin()) {
            reviewViewModel.requestUserReviewCheck(activity)
        }
    }

    /**
     * The fragment itself is the lifecycle owner, so callbacks stop once it is destroyed. A failed
     * or null tracking result hides the shipping bubble; a failed review result leaves the review
     * entry as it was.
     */
    private fun observeViewModels() {
        accountViewModel.orderTrackResult.observe(this) { result ->
            if (result != null && result.isSuccess()) {
                updateOrderTrack(result.data)
            } else {
                headerBinding.shippingBubble.visibility = View.GONE
            }
        }
        reviewViewModel.getUserReview().observe(this) { result ->
            if (result != null && result.isSuccess()) {
                updateReviewBubble(result.data)
            }
        }
        accountViewModel.accountResponse.observe(this) { response ->
            updateAccountResponse(response)
        }
    }

    /**
     * The review entry and bubble appear only when config.status is 1. When the entry is added,
     * the bubble shows the points text if points is positive, for example 50 gives the
     * account_review_points string with "50". The entry is added once and removed once, guarded by
     * contains.
     */
    private fun updateReviewBubble(userReview: UserReviewBean?) {
        val isHasReview = userReview?.config != null && userReview.config!!.status == 1
        if (isHasReview) {
            if (!menuAdapter.data.contains(reviewMenu)) {
                menuAdapter.data.add(3, reviewMenu)
                menuAdapter.setUserReview(userReview)
                menuAdapter.notifyDataSetChanged()
                if (userReview?.config == null) {
                    headerBinding.reviewBubble.visibility = View.GONE
                    return
                }
                userReview?.config?.let {
                    val points = it.points
                    if (points > 0) {
                        headerBinding.reviewBubble.visibility = View.VISIBLE
                        val s = getString(R.string.account_review_points, points.toString())
                        headerBinding.reviewPointsText.text = s
                    } else {
                        headerBinding.reviewBubble.visibility = View.GONE
                    }
                }
            }
        }
        if (!isHasReview) {
            // Removes from index 3, the position the add branch used, then clears the adapter's
            // review data so the grid no longer shows it.
            if (menuAdapter.data.contains(reviewMenu)) {
                menuAdapter.data.removeAt(3)
                menuAdapter.setUserReview(null)
                menuAdapter.notifyItemRemoved(3)
                headerBinding.reviewBubble.visibility = View.GONE
            }
        }
    }

    /**
     * Saves the result for the tracking dialog, then shows the shipping bubble only when there is
     * at least one shipment.
     */
    private fun updateOrderTrack(orderTrack: OrderTrackBean?) {
        orderTrackBean = orderTrack
        if (CollectionUtils.isNotNullOrEmpty(orderTrack?.shipTrackingList)) {
            headerBinding.shippingBubble.visibility = View.VISIBLE
            orderTrackList.clear()
            orderTrackList.addAll(orderTrack!!.shipTrackingList)
            // Setting the adapter again on each update makes the pager rebuild from the refilled
            // orderTrackList.
            headerBinding.deliverPager.setAdapter(trackAdapter)

            trackAdapter.setOnItemClickListener(::onOrderTrackItemClick)
            // A single shipment needs no page dots. With two or more, the indicator is bound to
            // the pager and reset to the first page.
            if (orderTrack.shipTrackingList.size == 1) {
                headerBinding.pageIndicator.visibility = View.GONE
            } else {
                headerBinding.pageIndicator.visibility = View.VISIBLE
                headerBinding.pageIndicator.setViewPager(headerBinding.deliverPager)
                headerBinding.pageIndicator.setCurrentItem(0)
            }
        } else {
            headerBinding.shippingBubble.visibility = View.GONE
        }
    }

    private fun postUpdate() {
        // Posting defers the measurement until after the header has been laid out; before that,
        // getLocationOnScreen and width would report zero.
        headerBinding.containerLayout.post { updateTriangleOffsets() }
    }

    // Points the shipping bubble at the order entry and the coupon bubble at the coupon entry.
    private fun updateTriangleOffsets() {
        // Each offset is the entry's horizontal center minus the screen center. With a 1080 px
        // screen and an order entry at x = 100 that is 200 wide, the offset is 100 + 100 - 540 =
        // -340, which moves the triangle left of center.
        val orderLocation = IntArray(2)
        val couponLocation = IntArray(2)

        val orderView = headerBinding.orderLayout
        val couponView = headerBinding.couponLayout

        orderView.getLocationOnScreen(orderLocation)
        couponView.getLocationOnScreen(couponLocation)

        val orderTriangleOffset = orderLocation[0] + (orderView.width / 2) -
                ScreenUtils.getScreenWidth() / 2
        val couponTriangleOffset = couponLocation[0] + (couponView.width / 2) -
                ScreenUtils.getScreenWidth() / 2

        headerBinding.shippingBubble.setTriangleOffset(orderTriangleOffset)
        headerBinding.couponBubble.setTriangleOffset(couponTriangleOffset)

    }

    /**
     * Switches the header between the logged-out and logged-in states, then starts the account
     * data request and re-anchors the order row in both cases.
     */
    private fun updateUserInfo(user: UserBean?) {
        // Skips all header work once the fragment is detached, since the views and activity may no
        // longer be usable.
        if (isDetached) return
        try {
            if (user == null) {
                headerBinding.loginGroup.visibility = View.GONE
                headerBinding.unLoginGroup.visibility = View.VISIBLE
                headerBinding.avatarImage.setImageResource(R.mipmap.default_user_head)
                headerBinding.userNameText.setText(R.string.text_login_or_sign_up)
                // The logged-out header shows the register coupon text, so it subscribes to
                // register coupon data here.
                UtilsBridge.observeRegisterCoupon(this) { register -> updateRegisterCoupon(register) }
                headerBinding.orderBadge.visibility = View.GONE
                headerBinding.orderNumText.text = "0"
                headerBinding.couponNumText.text = "0"
                headerBinding.couponBubble.visibility = View.GONE
                headerBinding.shippingBubble.visibility = View.GONE
                updateReviewBubble(null)
            } else {
                headerBinding.loginGroup.visibility = View.VISIBLE
                headerBinding.unLoginGroup.visibility = View.GONE
                headerBinding.avatarImage.setImageUrl(user.avatar)
                headerBinding.userNameText.text = ResourceUtils.getString(
                    headerBinding, R.string.account_hi, user.nickName)
                headerBinding.orderBadge.visibility =
                    if (user.waitOrder > 0) View.VISIBLE else View.GONE
                headerBinding.orderNumText.text = formatCount(user.orderCount)
                headerBinding.couponNumText.text = formatCount(user.validCoupon)
                // The coupon bubble needs at least one expiring coupon and tips not closed before.
                // Either condition failing hides it.
                val isCouponBubbleDisplay = !MyApplication.getInstance().isCouponTipsClosed() && user.expireCouponCount > 0
                headerBinding.couponBubble.visibility = if (isCouponBubbleDisplay) View.VISIBLE else View.GONE
                val expireTips = ResourceUtils.getString(
                    headerBinding, R.string.coupons_expire_tips, user.expireCouponCount.toString())
                // Colours and bolds the first occurrence of the count inside the formatted text.
                // For a count of 3 in text starting with "3 ", the span covers index 0 up to 1.
                val startIndex = expireTips.indexOf(user.expireCouponCount.toString())
                val endIndex = startIndex + user.expireCouponCount.toString().length
               val styleEnd = SpannableString(expireTips)
                styleEnd.setSpan(ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.color_ff4545)),
                    startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                styleEnd.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                headerBinding.couponExpireText.text = styleEnd
                // Only a logged-in user has order tracking and review data to fetch.
                accountViewModel.requestOrderTrackInfo(activity)
                refreshReviewInfo()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the try in both branches, even when an exception was caught, so the list
        // data is always requested.
        requestAccountInfo()
        val constraintSet = ConstraintSet()
        constraintSet.clone(headerBinding.containerLayout)
        constraintSet.clear(R.id.ll_order, ConstraintSet.TOP)
        // The logged-out header shows the welcome text, so the order row hangs 16 dp under it. The
        // logged-in header hangs it 24 dp under the avatar instead.
        if (user == null) {
            constraintSet.connect(
                R.id.ll_order, ConstraintSet.TOP, R.id.tv_main_enjoy, ConstraintSet.BOTTOM, dpToPx(this, 16)
            )
        } else {
            constraintSet.connect(
                R.id.ll_order, ConstraintSet.TOP, R.id.iv_profile_avatar, ConstraintSet.BOTTOM, dpToPx(this, 24)
            )
        }
        constraintSet.applyTo(headerBinding.containerLayout)
    }

    /**
     * Caps the shown number at two digits: 99 gives "99" and 100 gives "99+".
     */
    private fun formatCount(count: Int): String {
        return if (count > 99) "99+" else count.toString()
    }

    /**
     * Sends one analytics event per banner position, using an empty string when actionType has no
     * value.
     */
    private fun reportBannerPositions(position: List<AccountBanner.AppSpecialFloorBean.PositionsBean>?) {
        if (CollectionUtils.isNotNullOrEmpty(position)) {
            for (bean in position!!) {
                AnalyticsEvents.sendAccountEvent(
                    "Accountpage", bean.name, bean.actionType.toStringValue(""),
                    bean.positionId
                )
            }
        }
    }

    /**
     * Shows the dialog and then increments a stored show counter, so the counter grows by one for
     * each dialog shown.
     */
    private fun showGrapCashDialog(grapDialogData: GrapCashBean?) {
        if (context == null || grapDialogData == null) return
        val pvNum = PreferenceUtils2.getInt("GRAPAH_IS_SHOW", 0)
        GrapCashDialog.builder(context, childFragmentManager).setData(grapDialogData).show()
        PreferenceUtils2.putInt("GRAPAH_IS_SHOW", pvNum + 1)
    }

    /**
     * Uses the badge values cached under these two keys, and only when both are present. Later
     * counts arrive through onMessageCountEvent.
     */
    private fun updateMessageIcon() {
        val msgTipsType = CacheStore.getInstance().get("msg_tips_type")
        val msgCount = CacheStore.getInstance().get("msg_count")
        if (msgTipsType != null && msgCount != null) {
            BadgeViewUtils.updateBadge(bind.messageIcon,
                msgCount.toInt(), msgTipsType.toInt())
        }
    }

    private fun initHeader() {
        // The header is inflated without a parent and handed to the adapter, so its headerBinding must
        // exist before initMenus and postUpdate use it.
        val headerView = View.inflate(requireContext(), R.layout.item_account_header, null)
        headerBinding = UserCenterBinding.bind(headerView)
        mAccountAdapter.addHeaderView(headerView)
        // The post is queued now but runs after layout, so it sees the menu grid that initMenus
        // adds next.
        postUpdate()
        initMenus()
    }

    /**
     * Four columns. Clicks are dispatched by the entry's menuType rather than its position, so
     * inserting the review entry at index 3 does not shift the other actions.
     */
    private fun initMenus() {
        headerBinding.menuList.layoutManager = WrapGridLayoutManager(activity, 4)
        headerBinding.menuList.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { adapter, _, position ->
            val accountMenu = adapter.getItem(position) as AccountMenu
            when (accountMenu.menuType) {
                MenuType.MID_APP_ONLY -> {
                    val intent = Intent(context, CategoryProductActivity::class.java)
                    intent.putExtra("CATEGORY_ID", "-7")
                    intent.putExtra("TITLE", getString(R.string.account_item_app_only))
                    startActivity(intent)
                }
                MenuType.MID_WISH_LIST -> if (ensureLoggedIn()) {
                    startActivity(Intent(context, WishListActivity::class.java))
                }
                MenuType.MID_HISTORY -> {
                    startActivity(Intent(context, HistoryListActivity::class.java))
                }
                MenuType.MID_ADDRESS -> if (ensureLoggedIn()) {
                    startActivity(Intent(context, AddressActivity::class.java))
                }
                MenuType.MID_REVIEW -> if (ensureLoggedIn()) {
                    startActivity(Intent(context, ReviewMainActivity::class.java))
                }
                MenuType.MID_SURVEY -> {
                    openSurvey()
                }
                MenuType.MID_TICKET -> if (ensureLoggedIn()) {
                    jumpToMyTicket()
                }
                MenuType.MID_HELP -> if (ensureLoggedIn()) {
                    startActivity(Intent(context, HelpActivity::class.java))
                }
            }
        }
    }

    /**
     * Sends the list event only while attached and only when goods are present.
     */
    private fun reportRecommendGoods(goods: List<GoodsBean>?) {
        if (context != null && CollectionUtils.isNotNullOrEmpty(goods)) {
            AnalyticsEvents.sendListEvent("recommend_personal", null, goods)
        }
    }

    /**
     * Reports the positions of every floor that has at least one position. Floors that are null or
     * empty are skipped.
     */
    private fun handleBanner(accountBanner: AccountBanner?) {
        if (accountBanner?.appSpecialFloor == null) return
        for (floorBean in accountBanner.appSpecialFloor!!) {
            if (floorBean?.positions == null || floorBean.positions!!.isEmpty()) continue
            reportBannerPositions(floorBean.positions)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditProfileSuccess(holder: UserHolder?) {
        accountViewModel.requestUserInfo(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserInfoSuccessEvent(userInfoSuccessEvent: UserInfoSuccessEvent?) {
        if (userInfoSuccessEvent != null) {
            updateUserInfo(userInfoSuccessEvent.user)
        }
        bind.refreshLayout.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(holder: LogoutEvent?) {
        updateUserInfo(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(messageCountEvent: TypeCount) {
        // The badge is touched only while the fragment is added, since events can arrive when its
        // views are not available.
        if (isAdded) {
            BadgeViewUtils.updateBadge(bind.messageIcon,
                messageCountEvent.count, messageCountEvent.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null && event.code == 25) {
            val grapCashBean = event.data as GrapCashBean
            if (grapCashBean.coupon != null && StringUtils.isNotEmpty(grapCashBean.reward)) {
                showGrapCashDialog(grapCashBean)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks notification permission on every resume, so a change made in the settings
        // opened by tv_open_notice is picked up on return.
        updateNotificationBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReviewSuccess(successEvent: ReviewSuccessEvent?) {
        if (successEvent != null) {
            refreshReviewInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(coupon: HomeStartBean.RegisterCoupon) {
        if (isAdded) {
            updateRegisterCoupon(coupon)
        }
    }

    /**
     * Runs only for a logged-out user and hides the text when tips is empty. For type 1 it builds
     * "<extra up to> <tips> <new users 2>"; for any other type it builds "<tips> <new users 1>".
     */
    private fun updateRegisterCoupon(coupon: HomeStartBean.RegisterCoupon?) {
        if (!UserManager.getInstance().isLogin()) {
            val mainEnjoy = coupon?.tips
            headerBinding.mainEnjoyText.visibility =
                if (StringUtils.isNotEmpty(mainEnjoy)) View.VISIBLE else View.GONE
            if (StringUtils.isNotEmpty(mainEnjoy)) {
                val type = coupon!!.type
                var buildString = if (type == 1) {
                    ResourceUtils.getString(headerBinding, R.string.text_extra_up_to) + " "
                } else {
                    ""
                }
                buildString = "$buildString$mainEnjoy "
                buildString = if (type == 1) {
                    buildString + ResourceUtils.getString(headerBinding, R.string.text_for_new_users_2)
                } else {
                    buildString + ResourceUtils.getString(headerBinding, R.string.text_for_new_users_1)
                }
                headerBinding.mainEnjoyText.text = buildString
            }
        }
    }

    override fun createBinding(contentView: View): MessageListBinding = MessageListBinding.bind(contentView)

    override fun initListeners() {

    }

    override fun initViews(contentView: View) {
        initToolbar()
        // Call order matters. initRecyclerView ends in initHeader, which assigns the header
        // headerBinding; the observers, cached user info and click listeners below all read that
        // headerBinding.
        initRecyclerView()
        observeViewModels()
        loadCachedUserInfo()
        refreshAccountData()
        updateMessageIcon()

        addViewClickListeners(bind.messageIcon, bind.contactUsIcon, bind.settingIcon)
        // These views belong to the header layout, so this call is valid only after
        // initRecyclerView has run initHeader.
        addViewClickListeners(headerBinding.openNoticeText, headerBinding.closeNoticeImage, headerBinding.couponBubble, headerBinding.couponCloseImage,
            headerBinding.orderLayout, headerBinding.couponLayout, headerBinding.shareLayout, headerBinding.pointsLayout, headerBinding.avatarImage, headerBinding.userNameText,
            headerBinding.loginRegisterText)
        // Pull-to-refresh reuses refreshAccountData, so a logged-out pull just stops the spinner.
        bind.refreshLayout.setOnRefreshListener { refreshAccountData() }
    }

    /**
     * Sends banner and goods analytics first, then rebuilds dataList from scratch and redraws the
     * whole list once.
     */
    private fun updateAccountResponse(accountResponse: AccountResponse?) {
        if (accountResponse == null) return
        val accountBanner = accountResponse.accountBanner
        val goodsList = accountResponse.goodsList
        handleBanner(accountBanner)
        reportRecommendGoods(goodsList)
        PromotionTracker.trackProductImpressions("af_account_just_for_you", goodsList)
        // Clearing also drops the type 4 entry added in initRecyclerView, so after the first
        // response the list holds only banner and goods rows.
        dataList.clear()

        if (accountBanner?.appSpecialFloor != null) {
            for (floorBean in accountBanner.appSpecialFloor!!) {
                // Only floors of type 1 or 2 that have positions become type 1 rows; other floor
                // types are reported to analytics but not listed.
                if (CollectionUtils.isNotNullOrEmpty(floorBean.positions) &&
                    (floorBean.floorType == 1 || floorBean.floorType == 2)) {
                    dataList.add(MenuWrapData<Any>().apply {
                        type = 1
                        data = floorBean.positions
                    })
                }
            }
        }
        // The type 2 entry appears once, and only when there is at least one goods item, so it
        // always directly precedes the type 3 rows.
        if (CollectionUtils.isNotNullOrEmpty(goodsList) == true) {
            dataList.add(MenuWrapData<Any>().apply {
                type = 2
                data = null
            })
        }
        goodsList?.forEach {
            dataList.add(MenuWrapData<Any>().apply {
                type = 3
                data = it
            })
        }
        mAccountAdapter.notifyDataSetChanged()
    }

    /**
     * Uses a two-column grid in which goods take one column and every other row spans both. It
     * adds the type 4 entry before the adapter is created, so the list starts with one row.
     */
    private fun initRecyclerView() {
        bind.refreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(
            requireContext(), R.color.colorPrimaryDark))
        gridLayoutManager = WrapGridLayoutManager(activity, 2)
        dataList.add(MenuWrapData<Any>().apply { type = 4 })
        mAccountAdapter = AccountAdapter(activity, dataList)
        // Goods items take one column, everything else spans the full width
        mAccountAdapter.setSpanSizeLookup { _: GridLayoutManager, position1: Int ->
            if (dataList[position1].type == 3) 1 else 2
        }
        bind.listRecycler.layoutManager = gridLayoutManager
        bind.listRecycler.adapter = mAccountAdapter
        val white = ResourceUtils.getColor(this, R.color.white)
        // The toolbar and status bar fade from transparent to white over the first 250 dp of
        // scrolling.
        val mActionBarSize = dpToPx(this, 250)
        bind.listRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy //获取滚动距离
                var alpha = 255
                // Alpha grows linearly until scrollOffset reaches mActionBarSize and stays 255
                // after that. If mActionBarSize is 750 px, a scrollOffset of 375 gives 375 * 255 /
                // 750 = 127 with integer division.
                if (scrollOffset < mActionBarSize) {
                    alpha = scrollOffset * 255 / mActionBarSize
                }
                alpha = Color.argb(alpha, Color.red(white), Color.green(white), Color.blue(white))
                bind.toolbar.setBackgroundColor(alpha)
                bind.statusBarView.setBackgroundColor(alpha)
            }
        })
        initHeader()
    }

    companion object
}
