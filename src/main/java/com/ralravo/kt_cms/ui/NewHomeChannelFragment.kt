/*
 * Shows one home-page channel as a pull-to-refresh grid and fills it from HomePageViewModel and
 * ReceiveCouponViewModel. setArguments copies the menu id, name, preloaded menu data and cache or
 * backup flags into the fragment and the view model. startRequest picks a data source, and the
 * LiveData observers registered in observeViewModel pass the results to onHomePageDataLoaded and
 * then updateChannelItems. That path hands the items to the adapter and applies the menu's spacing
 * and span count to the shared item decoration and grid layout manager. Refresh requests load
 * recommended products, coupon claims update single rows, and EventBus events restart the initial
 * load.
 */
package com.ralravo.kt_cms.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger
import app.tracking.manager.TrackingManager
import app.video.VideoSelectionListener
import analytics.AnalyticsEvents
import analytics.LogoutEvent
import analytics.NetworkConnectionEvent
import analytics.UserInfoSuccessEvent
import utils.FragmentUtils
import collections.isNotNullOrEmpty
import com.ralravo.MyApplication
import com.ralravo.bean.db.ExchangeBean
import com.ralravo.bean.product.AdapterBean
import com.ralravo.kt_cms.CmsGridItemDecoration
import com.ralravo.kt_cms.adapter.HomeChannelAdapter
import com.ralravo.kt_cms.bean.Attribute
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.kt_cms.viewmodel.HomePageData
import com.ralravo.kt_cms.viewmodel.HomePageViewModel
import com.ralravo.kt_vm.ReceiveCouponViewModel
import com.ralravo.tracking.exposure.EffectiveExposureScrollListener
import com.ralravo.tracking.exposure.ExposureCallback
import com.ralravo.view.fragment.base.BaseSmartRefreshRecyclerViewFragment
import com.fz.common.view.utils.toPx
import com.valvato.app.ralravo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewHomeChannelFragment : BaseSmartRefreshRecyclerViewFragment<HomeChannelAdapter>(),
    VideoSelectionListener {
    /**
     * Latest page data loaded for this channel. Its menuData drives the padding and span count in
     * applyLayoutPadding, the flag passed to refreshDataWithFlag, and the recommended-product
     * request in loadMenuData.
     */
    private var homePageData: HomePageData? = null
    /**
     * Menu data preloaded through the "MENU_DATA" argument or setMenuDataList. startRequest uses
     * it at most once: it sets the field to null before parsing, so later first-page requests go
     * to the network or the backup instead.
     */
    private var menuDataList: ArrayList<MenuData>? = null

    //页面唯一标识
    var menuId = ""
        private set

    //首页布局标题
    var menuName = ""
        private set

    //页面埋点名称
    private var screenName = ""

    //策略名称
    private var strategyName = ""

    //首页布局标题
    private var originalMenuName = ""

    //是否重新加载的是静态数据Backup
    private var isBackup = false

    //是否为缓存数据
    private var isCacheData = false
    /**
     * Created lazily in getItemDecoration and reused after that. Until it exists,
     * applyLayoutPadding returns without doing anything.
     */
    private var itemDecoration: CmsGridItemDecoration? = null
    /**
     * Falls back to "Homepage" when the argument is missing, and is then handed to the view model.
     */
    private var pageCode = ""

    //是否第一次请求，第一次时先读缓存
    private var firstLoad = true

    //曝光滑动监听器
    private var exposureScrollListener = EffectiveExposureScrollListener()

    /**
     * Cached grid layout manager. It is cleared in onDestroyView so the next view gets a fresh
     * one, and applyLayoutPadding writes the menu's span count into it.
     */
    private var layoutManager2: GridLayoutManager? = null

    //是否有s3备份的数据
    private var hasS3BackupData = true

    /**
     * Built with the fragment instance rather than the view, so it outlives view recreation. Its
     * observers are registered once, from onCreate.
     */
    private val homePageViewModel = HomePageViewModel()

    private val receiveCouponViewModel = ReceiveCouponViewModel()

    /**
     * Registers the exposure listener with the lifecycle. The scroll listener that reports to the
     * parent is added only when the parent fragment is a HomeFragment.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(exposureScrollListener)
        view.setBackgroundColor(Color.WHITE)
        recyclerView?.isFocusableInTouchMode = true
        recyclerView?.isFocusable = true
        val parentFragment = parentFragment
        if (parentFragment is HomeFragment) {
            recyclerView?.addOnScrollListener(HomeChannelScrollListener(parentFragment))
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    override fun isLoadMoreEnabledDefault(): Boolean {
        return true
    }

    /**
     * The fragment refreshes on show only while it is visible.
     */
    override fun isRefreshOnShow(): Boolean {
        return isVisible
    }

    override fun isRefreshOnResume(): Boolean {
        return true
    }


    /**
     * The fragment passes itself along with its lifecycle. The fragment also implements
     * VideoSelectionListener (see onVideoSelected).
     */
    override fun createAdapter() = HomeChannelAdapter(
        context,
        this,
        lifecycle,
    )


    /**
     * Stores the data even when it has no items. In that case the adapter keeps what it already
     * shows. Clearing firstLoad means later loadMenuPage and requestBackupData calls receive
     * false.
     */
    fun onHomePageDataLoaded(homePageData: HomePageData?) {
        this.homePageData = homePageData
        val items = homePageData?.items
        if (items.isNotNullOrEmpty()) {
            updateChannelItems(items)
        }
        firstLoad = false
    }
    /**
     * Padding is applied before the items are set, so the decoration already has the new span
     * count and spacing when the rows are laid out. The refresh flag is true only when the loaded
     * page has menuData, which loadMenuData also needs for later refresh requests.
     */
    fun updateChannelItems(items: List<CmsAdapterBean<*>>?) {
        clearData()
        applyLayoutPadding()
        if (items != null && !items.isEmpty()) {
            adapter.setItems(items)
        }
        val menuData = homePageData?.menuData
        refreshDataWithFlag(menuData != null)
        // The exposure listener is attached only when isLoadMoreRequest() is true.
        if (isLoadMoreRequest()) {
            recyclerView?.let { exposureScrollListener.attach(this, it) }
        }
    }
    fun onMenuHidden() {}

    override fun isNetworkCheckEnabled() = false

    /**
     * A null menuData sends no request. Paging uses the base class's pageIndex and pageSize, which
     * onCreate sets to 18.
     */
    fun loadMenuData(menuData: MenuData?) {
        menuData?.let {
            homePageViewModel.loadRecommendProducts(it, pageIndex, pageSize)
        }
    }

    /**
     * Returns early until both the page's menuData and the decoration from getItemDecoration
     * exist. The order of these two calls matters. Example: with spanCount 2, the layout manager
     * gets 2 spans, so type-109 items take 1 span each (two per row) and every other row spans
     * both columns.
     */
    fun applyLayoutPadding() {
        val menuData = homePageData?.menuData
        if (menuData == null || itemDecoration == null) {
            return
        }
        val attribute = menuData.attribute
        val spanCount = menuData.spanCount.toInt()
        val decoration = itemDecoration!!
        decoration.setAdapter(adapter)
        decoration.setSpanCount(spanCount)
        // Item spacing is set only when the menu has an attribute. The header rect is always
        // built, from Attribute(menuData).
        attribute?.let {
            decoration.setSpacingRect(
                Rect(
                    decoration.toPx(it.padding_left),
                    decoration.toPx(it.padding_top),
                    decoration.toPx(it.padding_right),
                    decoration.toPx(it.padding_bottom)
                )
            )
        }
        val headerAttribute = Attribute(menuData)
        decoration.setHeaderRect(
            Rect(
                decoration.toPx(headerAttribute.padding_left),
                decoration.toPx(headerAttribute.padding_top),
                decoration.toPx(headerAttribute.padding_right),
                decoration.toPx(headerAttribute.padding_bottom)
            )
        )
        decoration.setItemOffset(menuData.itemOffset)
        layoutManager2?.spanCount = spanCount
    }

    /**
     * Replaces the preloaded list. The next first-page startRequest parses this list instead of
     * loading from the network.
     */
    fun setMenuDataList(menuDataList: ArrayList<MenuData>?) {
        this.menuDataList = menuDataList
    }

    /**
     * When isLoadMoreRequest() is true, pageIndex resets to 0 and the source is chosen in this
     * order: preloaded menuDataList if non-empty, otherwise the menu page when the user can see
     * the fragment, otherwise backup data. Always returns true.
     */
    override fun startRequest(): Boolean {
        AppLogger.debug("CmsTrendFragment>>>>isCacheData:>>>$isCacheData,fragment:$this")
        val isLoadFirstPage = isLoadMoreRequest()
        if (isLoadFirstPage) {
            pageIndex = 0
            // The pair analytics event is skipped for cached data.
            if (!isCacheData) {
                AnalyticsEvents.sendPairEvent(menuName, menuId)
            }
            AppLogger.debug("CmsTrendFragment>>>sendRequest>>>menuId:$menuId,menuDatas:$menuDataList")
            if (menuDataList.isNotNullOrEmpty()) {
                firstLoad = false
                val menuDatas = menuDataList
                menuDataList = null
                homePageViewModel.parseMenuData(menuDatas, strategyName)
            } else if (FragmentUtils.isVisibleToUser(this)) {
                homePageViewModel.loadMenuPage(pageIndex, pageSize, firstLoad)
            } else {
                homePageViewModel.requestBackupData(firstLoad)
            }
        }
        // Refresh requests also ask for recommended products for the current menu, if one is
        // loaded.
        if (isRefreshRequest()) {
            loadMenuData(homePageData?.menuData)
        }
        return true
    }

    /**
     * Called once from onCreate. Every observer uses the fragment as lifecycle owner, so results
     * arrive only while the fragment is active.
     */
    fun observeViewModel() {
        // 接口数据加载成功
        homePageViewModel.menuDataState.observe(this) {
            // On success the strategy name falls back to "" when it is missing, and flag J takes
            // the backup marker (false when the data is null).
            if (it.isSuccess) {
                val data = it.data
                strategyName = data?.strategyName ?: ""
                MyApplication.setFlagJ(data?.isBackupData ?: false)
                onHomePageDataLoaded(data)
            } else if (it.isError) {
                requestComplete(true)
                // Backup data is requested only for isLoadMoreRequest() or an empty adapter, and
                // only when the arguments did not disable S3 backup. This keeps an error from
                // replacing rows that are already shown.
                if (isLoadMoreRequest() || adapter.itemCount <= 0) {
                    AppLogger.debug("CmsRequest>>>>OnError:$adapter")
                    if (hasS3BackupData) {
                        //没有数据的时候才展示静态数据
                        homePageViewModel.requestBackupData(firstLoad)
                    }
                }
            }
        }

        //保底数据加载成功
        homePageViewModel.menuDataBackupState.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                strategyName = data?.strategyName ?: ""
                adapter.strategyName = strategyName
                MyApplication.setFlagI(!(data?.isBackupData ?: false))
                MyApplication.setFlagK(data?.isBackupData ?: false)
                onHomePageDataLoaded(data)
            } else if (it.isError) {
                requestComplete(true)
            }
        }

        // Banner商品数据
        homePageViewModel.slideBannerProductsState.observe(this) {
            if (it.isSuccess) {
                // Skipped when the position is -1 or there are no goods. Otherwise the goods are
                // stored on that menu entry and only that one adapter row is redrawn.
                it.data?.let { goodsResult ->
                    goodsResult.position.takeIf { pos -> pos != -1 && goodsResult.data.isNotNullOrEmpty() }
                        ?.let {
                            goodsResult.menuData.setRecommendGoods(goodsResult.data)
                            adapter.notifyItemRangeChanged(goodsResult.position, 1)
                        }
                }
            }
        }

        //优惠券信息
        homePageViewModel.couponInfoState.observe(this) {
            if (it.isSuccess) {
                adapter.onCouponsLoaded()
            }
        }

        //服务端推荐商品数据
        homePageViewModel.recommendProductState.observe(this) {
            // The list may be null or empty. The refresh flag is true only when goods came back.
            if (it.isSuccess) {
                val data = it.data
                val goodsList = data?.data
                adapter.updateItems(goodsList)
                refreshDataWithFlag(!goodsList.isNullOrEmpty())
            } else if (it.isError) {
                requestComplete(true)
            }
        }

        //点击领券接口
        receiveCouponViewModel.modelState.observe(this) {
            // Both success and error call startRefresh. On success the status maps to an adapter
            // state: 200 and 4701 give 1, 4703 gives 2, 4704 gives 3, and any other status leaves
            // the row unchanged.
            if (it.isStarting) {
                isLoading = true
            } else if (it.isSuccess) {
                startRefresh()
                val data = it.data
                if (data != null) {
                    when (data.couponStatus) {
                        200, 4701 -> {
                            adapter.updateCouponStatus(
                                data.couponId,
                                1,
                                data.position
                            )
                        }
                        4703 -> {
                            adapter.updateCouponStatus(
                                data.couponId,
                                2,
                                data.position
                            )
                        }
                        4704 -> {
                            adapter.updateCouponStatus(
                                data.couponId,
                                3,
                                data.position
                            )
                        }
                    }
                }
            } else if (it.isError) {
                startRefresh()
            }
        }
    }

    /**
     * The existing decoration is removed before it is returned, so attaching it again does not
     * stack duplicates. The same instance is kept, so settings from applyLayoutPadding survive.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        removeItemDecoration(itemDecoration)
        if (itemDecoration == null) {
            itemDecoration = CmsGridItemDecoration()
        }
        return itemDecoration!!
    }

    /**
     * The span lookup is reassigned on each call and reads spanCount live, so a later change from
     * applyLayoutPadding takes effect without creating a new manager.
     */
    override fun getLayoutManager(): GridLayoutManager {
        if (layoutManager2 == null) {
            layoutManager2 = HomeGridLayoutManager(context)
        }
        layoutManager2?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemBean: AdapterBean<*>? =
                    adapter.getItemAt(position)

                return if (itemBean != null && itemBean.type == 109) 1 else layoutManager2!!.spanCount
            }
        }
        return layoutManager2!!
    }

    /**
     * The adapter is configured with values that setArguments stored earlier. The view model's
     * screenName is set again here because setArguments copies it before it has been read from
     * resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageSize = 18
        screenName = getString(R.string.screen_name_home_channel)
        homePageViewModel.screenName = screenName
        adapter.setScreenName(screenName)
        adapter.setMenuId(menuId)
        adapter.setStrategyName(strategyName)
        adapter.setMenuName(menuName)
        adapter.setOriginalMenuName(originalMenuName)
        observeViewModel()
    }

    /**
     * Drops the manager tied to the destroyed view. getLayoutManager builds a new one for the next
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutManager2 = null
    }

    /**
     * A user-info refresh or a logout restarts the channel from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserInfoSuccessEvent(event: UserInfoSuccessEvent) {
        startInitialLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        startInitialLoad()
    }

    /**
     * Reloads only when the event reports a connection. Null events and disconnections are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectionEvent(event: NetworkConnectionEvent?) {
        if (event != null && event.isConnected) {
            startInitialLoad()
        }
    }

    /**
     * Rebinds every row whatever the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: ExchangeBean) {
            adapter.notifyDataSetChanged()
    }

    /**
     *  埋点-首页banner曝光
     */
    @ExposureCallback
    fun trackAfImpression(
        recyclerView: RecyclerView,
        positions: List<Int>?
    ) {
        // Only exposed rows whose value is a MenuData with a non-empty menuList are tracked, and
        // each sub-menu entry sends its own event of type 16. Example: two exposed positions, one
        // of which is a MenuData with 3 entries, send 3 events.
        if (positions.isNullOrEmpty()) return
        positions.forEach { position ->
            (adapter.getItemAt(position) as CmsAdapterBean<*>?)?.value?.let {
                if (it is MenuData) {
                    val subMenus = it.menuList
                    if (subMenus.isNotNullOrEmpty()) {
                        subMenus?.forEach { menuListData ->
                            val event = AnalyticsEvents.newEventParams().apply {
                                this.listName = menuId
                                this.itemName = menuListData.name
                                this.categoryName = it.title
                                this.adId = menuListData.ad_id
                                this.colId = menuListData.col_id
                                this.listName = menuName
                                this.pageName = menuId
                            }
                            TrackingManager.getInstance().trackEvent(16, event)
                        }
                    }
                }
            }
        }
    }



    /**
     * Reads every key with a default and copies the values into the view model. If the view
     * exists, a request has already run and the fragment is user-visible, a refresh starts at once
     * so the new arguments apply.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        AppLogger.debug("CmsTrendFragment>>>>setArguments:>>>$menuId")
        if (args != null) {
            menuId = args.getString("MENU_ID", "")
            AppLogger.debug("CmsTrendFragment>>>>setArguments:>>>$menuId")
            menuName = args.getString("MENU_NAME", "")
            menuDataList = args.getParcelableArrayList("MENU_DATA")
            isBackup = args.getBoolean("BACKUP")
            isCacheData = args.getBoolean("CACHE_DATA", false)
            strategyName = args.getString("STRATEGY_NAME", "")
            originalMenuName = args.getString("original_menu_name", "")
            pageCode = args.getString("PAGE_CODE", "Homepage")
            hasS3BackupData = args.getBoolean("HAS_S3_BACKUP_DATA", true)
            AppLogger.debug("CmsTrendFragment>>>>isInitDataFinish():>>>${hasRequested}")
            AppLogger.debug("CmsTrendFragment>>>>getUserVisibleHint():>>>$userVisibleHint")
            AppLogger.debug("CmsTrendFragment>>>>getRootView() != null:>>>${rootView != null}")
            homePageViewModel.pageCode = pageCode
            homePageViewModel.hasS3BackupData = hasS3BackupData
            homePageViewModel.menuId = menuId
            homePageViewModel.menuName = menuName
            homePageViewModel.screenName = screenName
            homePageViewModel.originalMenuName = originalMenuName
            homePageViewModel.strategyName = strategyName
            AppLogger.debug("CmsTrendFragment>>>>viewModel.isHomeCache:>>>${homePageViewModel.isHomeCache}")
            homePageViewModel.isHomeCache = isCacheData
            AppLogger.debug("CmsTrendFragment>>>>isCacheData:>>>$isCacheData,fragment:$this")
            AppLogger.debug("CmsTrendFragment>>>>viewModel.isHomeCache:>>>${homePageViewModel.isHomeCache}")
            if (rootView != null && hasRequested && userVisibleHint) {
                startRefresh()
            }
        }
    }

    /**
     * Only the hidden transition is forwarded, to onMenuHidden.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            onMenuHidden()
        }
    }

    override fun onVideoSelected(couponId: String, position: Int) {
        // The outcome arrives through receiveCouponViewModel.modelState, which is observed in
        // observeViewModel.
        receiveCouponViewModel.receiveCoupon(couponId, position)
    }

    companion object {
        private var firstLoad = true
    }


}
