/*
 * Builds a content-driven home screen: a tab strip paired with a ViewPager2 of channel fragments,
 * a replaceable toolbar with search and message entry points, and a top advertising banner.
 * onViewCreated registers for EventBus events, inflates the toolbar, wires the pager callback,
 * shows loading, starts observing both view models and then requests the menu and the top ad. Menu
 * responses go through onSuccess into showNavigations, or into onError, which can make one
 * backup-data request before showing the error state. Bus events update the message badge,
 * remember the category for search, and switch tabs or navigate by name, while the two search-bar
 * animations share the animating and searchExpanded flags so they never overlap.
 */
package com.ralravo.kt_cms.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import b6.NavigatorHelper
import com.ralravo.utils.StringUtils
import com.ralravo.MyApplication
import com.ralravo.deeplink.DeepLinkLauncher
import com.ralravo.kt_cms.adapter.HomeAdapter
import com.ralravo.kt_cms.bean.CmsAdvertisingPit
import com.ralravo.kt_cms.bean.CmsResponse
import com.ralravo.kt_cms.viewmodel.AdvertisingViewModel
import com.ralravo.kt_cms.viewmodel.HomeMenuViewModel
import com.ralravo.message.ui.MessageMainActivity
import com.ralravo.statistics.googleanalytics.EcommerceTracker
import com.ralravo.utils.BadgeViewUtils
import com.ralravo.utils.MessageCache
import com.ralravo.utils.NumberUtil
import com.ralravo.utils.TextFormatUtils
import com.ralravo.utils.setPagerOverScrollMode
import com.ralravo.view.activity.product.SearchActivity
import com.fz.common.CodeException
import com.fz.common.utils.ColorUtils
import com.fz.common.model.isSuccess
import com.fz.common.utils.logDebug
import com.fz.common.utils.toInt
import com.ralravo.view.widget.RatioImageView
import com.valvato.app.ralravo.R
import com.google.android.gms.analytics.ecommerce.Promotion
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zz.libcore.expand.setOnClick
import com.zz.libcore.ui.ZBaseFragment
import compat.ColorCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import collections.isNotNullOrEmpty
import app.binding.HomeCmsFragmentBinding
import app.binding.HomeToolbarBinding
import app.logging.AppLogger
import analytics.AnalyticsEvents
import analytics.CategoryId
import analytics.GoHomeEvent
import analytics.TypeCount
import java.util.Locale

/**
 * The page code and backup flag are kept in fields because onCreate pushes them into the menu view
 * model again.
 */
open class HomeFragment (pageCode:String = "Homepage",hasS3BackupData:Boolean=true): ZBaseFragment(R.layout.home_cms_fragment) {
    private var pageCode: String = pageCode
    private val hasBackupData: Boolean = hasS3BackupData
    /**
     * A no-argument constructor lets the system recreate the fragment. It passes a blank page code
     * and leaves hasS3BackupData at its default of true.
     */
    constructor():this("")
    /**
     * Built directly rather than through viewModels(), so it lives only as long as this fragment
     * instance.
     */
    private val menuViewModel = HomeMenuViewModel(pageCode,hasS3BackupData)
    /**
     * Passed to every menu and backup request. After tabs are shown it becomes the inverse of
     * hasMore, so a page that expects more data asks without cache next time.
     */
    private var allowCache = true
    private var adapter: HomeAdapter? = null
    /**
     * Set only in onError and never cleared here, so each fragment instance makes at most one
     * backup-data request.
     */
    private var retryAttempted = false

    private val binding by viewBinding(HomeCmsFragmentBinding::bind)
    /**
     * index is 1-based, so index 1 selects page 0, and a value outside 1..tabCount is ignored.
     */
    private fun selectTab(index: Int) {
        if (index in 1..binding.tabLayout.tabCount) {
            binding.viewPager.currentItem = index - 1
        }
    }

    private val advertisingViewModel by viewModels<AdvertisingViewModel>()
    private var advertisingPit: CmsAdvertisingPit? = null
    private var adImageView: RatioImageView? = null

    /**
     * Keys are the lowercased page title followed by its position. Each titled page is reported at
     * most once per fragment instance.
     */
    private val reportedBannerTitles=HashMap<String, Boolean>()

    /**
     * A 1-based tab requested by goHome before enough tabs exist. Zero means there is no pending
     * request, and showNavigations uses the value up once tabs are built.
     */
    private var pendingTabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuViewModel.pageCode = this.pageCode
        menuViewModel.hasS3BackupData = hasBackupData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(layResId, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so bus events that touch binding arrive
        // only while a view exists.
        EventBus.getDefault().unregister(this)
    }

    private fun setViewModelState() {
        // Observers are tied to viewLifecycleOwner and stop with the view. A success with null
        // data is dropped, and an error without a throwable becomes a generic exception.
        menuViewModel.liveData.observe(viewLifecycleOwner) { response->
            if (response.isSuccess){
                response.data?.let { onSuccess(it) }
            }else if(response.isError){
                onError(response.error?:Exception("Unknown"))
            }
        }
       // A loaded ad is stored and bound to the banner. A failed load only hides the banner view,
       // if one has been captured.
       advertisingViewModel.getTopAd().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess){
                advertisingPit=response.data
                bindAdvertising()
            }else if (response.isError){ adImageView?.visibility = View.GONE
            }
        }
    }
    /**
     * The hasMore value from the latest successful menu response. onError uses it to decide
     * whether an error still matters.
     */
    var hasMore = true
    /**
     * Example: backup data with hasMore false sets flag F true and flag H false, while live data
     * sets only flag G to hasMore. Every path that neither returns early nor shows tabs ends in
     * onError with a code-200 CodeException, including a response whose isSuccess is false.
     */
    private fun onSuccess(result: CmsResponse<List<Fragment>>) {
        logDebug { "HomeFragmentMenu>>>" + result }
        if (result.isSuccess) {
            val navigations = result.data
            hasMore=result.hasMore
            // more data is expected, so an empty page is not an error yet
            if (result.hasMore && navigations.isNullOrEmpty()) return
            if (navigations.isNotNullOrEmpty()){
                if(result.isBackupData) {
                    MyApplication.setFlagF(!result.hasMore)
                    MyApplication.setFlagH(result.hasMore)
                } else {
                    MyApplication.setFlagG(result.hasMore)
                }
                showNavigations(navigations)
                allowCache= !result.hasMore
                return
            }
        }
        onError(CodeException("Cms data is null", 200))
    }

    private fun reportAdvertising(pit: CmsAdvertisingPit) {
        // Reports the banner under the "Homepage" label with the ad's name, action type and id.
        AnalyticsEvents.sendAccountEvent("Homepage", pit.name, pit.actionType, pit.advertsId)
    }

    /**
     * Example: with hasMore false and three loaded pages, the error is ignored. With hasMore true,
     * the first error requests backup data if allowed and otherwise shows the error screen. Later
     * errors show the error screen only when no page is loaded.
     */
    private fun onError(error: Throwable) {
        logDebug { "HomeFragmentMenu>>>" + error }
        val hasNoCache = (adapter?.itemCount ?: 0) <= 0
        if (!hasMore && !hasNoCache) return
        if (retryAttempted) {
            if (hasNoCache) {
                binding.multiStateView.showError()
            }
            return
        }
        retryAttempted=true
        if (hasBackupData){
            menuViewModel.requestBackupData(allowCache)
        }else{
            binding.multiStateView.showError()
        }

    }

    /**
     * Opens the ad's deep link first, then sends the click to both trackers. The action type is
     * converted with NumberUtil before the phone event.
     */
    private fun onAdClick(pit: CmsAdvertisingPit) {
        DeepLinkLauncher.launchDeepLink(context, pit.toDeepLink())
        val adsName = "impression_Home_Gift_" + pit.name
        EcommerceTracker.getInstance().trackPromotionClick(context, adsName, adsName, "HomeFragment", "1")
        AnalyticsEvents.sendPhoneEvent("HomePage", pit.name, NumberUtil.toInteger(pit.actionType).toInt(), pit.advertsId)
    }

    /**
     * Needs both the banner view captured by initToolbarLayout and a loaded ad, and returns early
     * without the view. Impression tracking and reporting run on every call while the ad has an
     * image.
     */
    private fun bindAdvertising() {
        val adImageView=adImageView?:return
        val pit = advertisingPit
        if (pit != null && StringUtils.isNotEmpty(pit.image)) {
            adImageView.visibility = View.VISIBLE
            adImageView.setImageUrl(pit.image)
            adImageView.setOnClickListener{
                onAdClick(pit)
            }
            val adsName = "impression_Home_Gift_" + pit.name
            EcommerceTracker.getInstance().trackPromotionImpression(context, adsName, adsName, "HomeFragment", "1")
            reportAdvertising(pit)
        }
        // Sets the final visibility from hasAdImage, so the banner ends up hidden whenever the ad
        // has no image.
        adImageView.visibility=if (hasAdImage()) View.VISIBLE else View.GONE
    }

    private fun updateMsgUnreadCount(msgType: Int, msgUnreadCount: Int) {
        // Skipped when detached. ivMessage is looked up on each call and yields null without a
        // view, in which case no badge is drawn.
        if (isAdded) {
            ivMessage?.let {
                BadgeViewUtils.updateBadge(it,  msgUnreadCount,msgType)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: TypeCount) {
        // Delivered on the main thread, so the badge view can be changed directly.
        updateMsgUnreadCount(event.type, event.count)
    }

    private var selectedCategory=""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCategoryEvent(selectEvent: CategoryId) {
        // Only remembered here. The category is used on the next search click.
        selectedCategory = selectEvent.cateId
    }

    /**
     * Opens search with the last category from a CategoryId event, which stays blank until one
     * arrives, then tracks a search promotion.
     */
    fun onSearchClick(v: View) {
        SearchActivity.start(context, selectedCategory, "homepage")
        val prom = Promotion()
            .setId("impression_search")
            .setName("impression_search")
            .setCreative("impression_search")
            .setPosition("")
        EcommerceTracker.getInstance().trackPromotion(context, prom)
    }

    /**
     * The cast to T is unchecked. The caller must ask for the type the view with that id really
     * has.
     */
    fun <T : View> findChildView(id: Int): T? {
        return view?.findViewById(id)
    }

    /**
     * Each lookup runs on every access, so it always reflects the current view, or null without one.
     */
    private val llSearch get() = findChildView<View>(R.id.ll_search)

    private val flSearch get() = findChildView<View>(R.id.fl_search)

    private val ivLogo get() = findChildView<ImageView>(R.id.iv_logo)

    private val ivSearch get() = findChildView<ImageView>(R.id.iv_search)

    private val ivMessage get() = findChildView<ImageView>(R.id.iv_message)

    /**
     * Inflates without attaching so onViewCreated can add the root itself. Subclasses may supply
     * another toolbar layout.
     */
    open fun ViewGroup.createToolbarBinding(): ViewBinding {
        return HomeToolbarBinding.inflate(layoutInflater, this, false)
    }

    /**
     * Casts to HomeToolbarBinding, so a subclass that changes createToolbarBinding must also
     * override this method. It also captures the banner view for bindAdvertising.
     */
    open fun initToolbarLayout(binding: ViewBinding) {
        (binding as HomeToolbarBinding).apply {
            adImageView = bannerImage
            searchText.setOnClick { onSearchClick(it) }
            searchIcon.setOnClick { onSearchClick(it) }
            searchLayout.setOnClick { onSearchClick(it) }
            messageIcon.setOnClick {
                startActivity(Intent(context, MessageMainActivity::class.java))
            }
        }
    }

    /**
     * Order matters: the toolbar must exist before the ad can bind to it. Observers and the
     * loading state are set before the menu and ad requests go out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        bindAdvertising()
        // Toolbar
        binding.flToolbar.removeAllViews()
        val toolbarBinding = binding.flToolbar.createToolbarBinding()
        binding.flToolbar.addView(toolbarBinding.root)
        initToolbarLayout(toolbarBinding)
        binding.viewPager.apply {
            setPagerOverScrollMode(2)
            // Each page selection sends a pair event the first time a titled
            // NewHomeChannelFragment appears at that position.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    try {
                        val title=this@HomeFragment.adapter?.getPageTitle(position)
                        if (StringUtils.isNotEmpty(title)){
                            AppLogger.debug("banner title:$title")
                            // Example: the title "Sale" at position 2 gives the key "sale2".
                            val titleKey= StringBuffer().append(title).append(position).toString().lowercase(
                                Locale.getDefault()
                            )
                            if(!reportedBannerTitles.containsKey(titleKey)) {
                                val fragment= this@HomeFragment.adapter?.getFragment(position)
                                // Only channel fragments are reported and recorded. Other pages
                                // are checked again on every selection.
                                if (fragment is NewHomeChannelFragment) {
                                    AnalyticsEvents.sendPairEvent(fragment.menuName,fragment.menuId)
                                    reportedBannerTitles.put(titleKey, true)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        binding.multiStateView.run {
            // The retry button on the no-network view shows loading again and repeats the menu
            // request.
            noNetworkView.findViewById<View>(R.id.errorStateButton).setOnClickListener {
                binding.multiStateView.showLoading()
                loadHomeData()
            }
            showLoading()
        }
        setViewModelState()
        loadHomeData()
        advertisingViewModel.loadTopAd()
        // Restores the badge from cached values. Both keys must be present, and each is converted
        // to an Int.
        val msgTips = MessageCache.getInstance().get("msg_tips_type")
        val count = MessageCache.getInstance().get("msg_count")
        if (msgTips != null && count != null) {
            updateMsgUnreadCount(msgTips.toInt(), count.toInt())
        }
    }
    /**
     * Drives the banner visibility in bindAdvertising and is also open to outside callers.
     */
    fun hasAdImage():Boolean{
        return StringUtils.isNotEmpty(advertisingPit?.image)
    }

    private var navigator: NavigatorHelper? = null

    private var isNavigations=false
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Each call builds a new adapter. The old mediator is detached before the new one attaches, so
     * the tab strip is never bound twice.
     */
    private fun showNavigations(data: List<Fragment>) {
        // Returns early once the fragment is detached from its activity, leaving the current views
        // unchanged.
        if (isDetached) return
        isNavigations=true
        if (data.isNotNullOrEmpty()) {
            val count = data.size
            binding.multiStateView.showContent()
            val homeAdapter = HomeAdapter(this)
            adapter = homeAdapter
            binding.viewPager.adapter = homeAdapter
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, ::setTabTitle).also { it.attach() }
            homeAdapter.setNavigation(data.toMutableList())
            homeAdapter.notifyDataSetChanged()
            // Applies a tab requested by goHome before the tabs existed. It runs after
            // notifyDataSetChanged so tabCount already reflects the new pages.
            if (pendingTabIndex in 1..binding.tabLayout.tabCount) {
                selectTab(pendingTabIndex)
                pendingTabIndex = 0
            }
            // Keeps every page alive off screen. With count 5, all five stay in memory.
            binding.viewPager.offscreenPageLimit = count
            binding.tabLayout.tabGravity=TabLayout.GRAVITY_FILL
            // Example: a single page hides the tab strip, four pages get fixed tabs and five or
            // more get scrollable tabs.
            binding.tabLayout.isVisible = count > 1
            binding.tabLayout.tabMode = if (count > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
            binding.tabLayout.scrollTo(0,0)
        } else {
            binding.multiStateView.showError()
        }
    }
    /**
     * Used by TabLayoutMediator to fetch each tab's text from the current adapter.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter?.getPageTitle(position)
    }
    /**
     * Open so subclasses can change how the menu is requested. It always passes the current
     * allowCache and pageCode.
     */
    open fun loadHomeData() {
        menuViewModel.requestMenu(allowCache,pageCode)
    }

    private var searchExpanded = false
    private var animating = false
    /**
     * Runs only when searchExpanded is true and nothing is animating. It slides llSearch to the
     * right edge, restores the logo, then swaps in ivSearch and fades its tint from color_cccccc
     * to color_2d2d2d. onSwapEnd clears both flags.
     */
    fun expandSearchBar() {
        val flSearch = flSearch
        val llSearch = llSearch
        val ivSearch = ivSearch
        val ivLogo = ivLogo
        val activity = hostActivity
        if (flSearch == null || llSearch == null|| ivSearch == null|| ivLogo==null || activity == null || animating || !searchExpanded) return
        // touches the view binding while the view is still alive
        binding
        animating = true
        // Example: flSearch at x 16 with width 300 and an ivSearch width of 40 gives 276, the x
        // where the icon's left edge sits.
        val translateX = flSearch.x + flSearch.width - ivSearch.width
        llSearch.animate()
            .x(translateX)
            .withStartAction {
                ivLogo.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f).start()
            }
            .withEndAction {
                llSearch.visibility = View.INVISIBLE
                ivSearch.visibility = View.VISIBLE
                ivSearch.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .withStartAction {
                        ColorUtils.animateColor(
                            ivSearch.drawable.mutate(),
                            ColorCompat.getColor(activity, R.color.color_cccccc),
                            ColorCompat.getColor(activity, R.color.color_2d2d2d),
                            300L
                        )
                    }
                    .withEndAction {
                        onSwapEnd()
                    }
                    .start()
            }

            .start()
    }
    /**
     * Runs only at the end of the expand animation, so a new animation can start and
     * collapseSearchBar is allowed again.
     */
    private fun onSwapEnd() {
        animating = false
        searchExpanded = false
    }

    /**
     * Runs only when searchExpanded is false and nothing is animating. It jumps llSearch to the
     * icon position and shrinks the icon, while the logo moves up and fades. The search layout
     * then slides to x 0, and only then is searchExpanded set to true.
     */
    fun collapseSearchBar() {
        val flSearch = flSearch
        val llSearch = llSearch
        val ivSearch = ivSearch
        val ivLogo = ivLogo
        val activity = hostActivity
        if (flSearch == null || llSearch == null|| ivSearch == null|| ivLogo==null|| activity == null|| animating|| searchExpanded ) return
        animating = true
        // touches the view binding while the view is still alive
        binding
        val translateX = flSearch.x + flSearch.width - ivSearch.width
        // Puts llSearch at the icon's position without animation, so the later slide to 0 starts
        // from the icon.
        llSearch.x = translateX
        ivSearch.animate()
            .scaleX(0.25f)
            .scaleY(0.25f)
            .setInterpolator(AccelerateInterpolator())
            .withStartAction {
                ivLogo.animate()
                    .alpha(0f)
                    .scaleX(0.25f)
                    .scaleY(0.25f)
                    .translationY(-ivLogo.height.toFloat())
                    .start()
                ColorUtils.animateColor(
                    ivSearch.drawable.mutate(),
                    ColorCompat.getColor(activity, R.color.color_2d2d2d),
                    ColorCompat.getColor(activity, R.color.color_cccccc),
                    300L
                )
                llSearch.visibility = View.VISIBLE
                ivSearch.visibility = View.GONE
                llSearch.animate().x(0f).withEndAction {
                    animating=false
                    searchExpanded=true
                }.start()
            }.start()
    }


    /**
     * 接收来自广播的跳转 首页的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goHome(goHomeEvent: GoHomeEvent) {
        // If the tabs already exist, the requested tab is selected at once. Otherwise it stays
        // pending for showNavigations.
        pendingTabIndex = goHomeEvent.index
        if (pendingTabIndex in 1..binding.tabLayout.tabCount) {
            selectTab(pendingTabIndex)
            pendingTabIndex = 0
        }
        //跳转到指定的页面
        val pageDeeplinkName=goHomeEvent.name
        if (TextFormatUtils.isValidString(pageDeeplinkName)){
            // The navigator is created once with the child fragment manager and reused for later
            // events.
            if (navigator==null) navigator = NavigatorHelper(this@HomeFragment.childFragmentManager)
            navigator!!.navigate(context, pageDeeplinkName)
        }
    }
}
