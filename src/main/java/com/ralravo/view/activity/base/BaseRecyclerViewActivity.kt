/*
 * A base activity that turns a RecyclerView, an optional SwipeRefreshLayout and an optional
 * MultiStateView into a paged list loader. Subclasses supply the adapter and startRequest.
 * loadFirstPage, refresh, retryLoad and loadNextPage all pass through loadData, which records the
 * request type and takes isLoading from startRequest's result. When results arrive, the subclass
 * calls postData, directly or through refreshData or replaceData; postData replaces or appends
 * items according to the stored request type. requestComplete then picks the content, empty or
 * error state, settles the load-more footer and clears isLoading. BaseQuickAdapter and
 * ListDelegationAdapter are each handled through runtime type checks.
 */
package com.ralravo.view.activity.base

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.module.base.YSBaseActivity
import com.ralravo.module.wiget.LoadMoreView
import com.ralravo.module.wiget.LoadMoreViewProvider
import com.fz.common.view.utils.RecyclerViewUtils
import com.fz.multistateview.MultiStateView
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ralravo.view.fragment.base.appendItems
import com.ralravo.view.fragment.base.replaceItems
import com.ralravo.view.fragment.base.restoreItems
import com.ralravo.view.fragment.base.saveItems
import loadmore.LoadMoreAdapter as LoadMoreDelegationAdapter
import com.ralravo.view.widget.ThrottledClickListener as BaseClickListener
import utils.FragmentUtils

/**
 * 带RecyclerView的Activity基类，封装常用逻辑
 */
abstract class BaseRecyclerViewActivity<ADAPTER : RecyclerView.Adapter<*>>
/**
 * JvmOverloads also generates a no-argument constructor that uses the default toolbar-plus-list
 * layout, so Java subclasses can call it.
 */
@JvmOverloads
constructor(private val contentLayoutId: Int = R.layout.activity_toolbar_recycler_view) : YSBaseActivity(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The layout must contain the view with recyclerViewId, because onCreate dereferences
     * recyclerView with !! and throws if the lookup returns null.
     */
    override fun getLayoutId(): Int = contentLayoutId

    protected var recyclerView: RecyclerView? = null
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
    protected var multiStateView: MultiStateView? = null
    /**
     * Blocks overlapping requests: it is set from startRequest's return value in loadData and
     * cleared only in requestComplete.
     */
    private var isLoading = false
    private var isLoaded = false
    /**
     * Whether the last completed batch was empty; loadNextPage reads it to decide whether to
     * advance pageIndex.
     */
    private var lastRequestEmpty = false
    private var loadMoreEnabled = false
    /**
     * Decides in postData whether a batch replaces the list or is appended to it.
     */
    private var requestType: Int = TYPE_INIT_LOAD

    /**
     * 数据适配器
     */
    val adapter: ADAPTER by lazy { createAdapter() }

    /**
     * 是否可以继续加载
     */
    private var canLoadMore = true

    /**
     * 是否是加载更多数据
     */
    private var isLoadingMore: Boolean = false

    /**
     * 当前页
     */
    var pageIndex: Int = 1
        private set

    /**
     * 每页的条数
     */
    var pageSize = 20
        private set

    val layoutManager: RecyclerView.LayoutManager by lazy { createLayoutManager() }

    /**
     * 是否在onStart时加载数据
     */
    private var pendingRefresh = true

    override fun createFragment(): Fragment? {
        return null
    }

    /**
     * For BaseQuickAdapter it counts the backing data list rather than itemCount, so that
     * adapter's header, footer and load-more rows are left out; other adapters fall back to
     * itemCount.
     */
    val dataCount: Int
        get() {
            if (adapter is BaseQuickAdapter<*, *>) {
                return (adapter as BaseQuickAdapter<*, *>).data.size
            }
            return adapter.itemCount
        }

    /**
     * RecyclerView的id
     */
    @get:IdRes
    protected open val recyclerViewId: Int
        get() = R.id.recycler_view

    @get:IdRes
    protected open val swipeRefreshId: Int
        get() = R.id.swipe_refresh_layout

    @get:IdRes
    protected open val multiStateViewId: Int
        get() = R.id.multi_state_view

    /**
     * 空数据布局
     */
    @get:LayoutRes
    protected open val emptyLayoutId: Int
        get() = R.layout.status_empty

    /**
     * 异常布局
     */
    @get:LayoutRes
    protected open val errorLayoutId: Int
        get() = R.layout.error_no_network_view

    /**
     * 断网布局
     */
    @get:LayoutRes
    protected open val noNetworkLayoutId: Int
        get() = R.layout.error_no_network_view

    /**
     * 加载中布局
     */
    @get:LayoutRes
    protected open val loadingLayoutId: Int
        get() = R.layout.progress_loading_view

    /**
     * 是否自动刷新，在[onStart]时自动刷新
     */
    protected open val isAutoRefreshOnStart: Boolean
        get() = true

    /**
     * 是否启用下拉刷新
     */
    protected open val isSwipeRefreshEnabled: Boolean
        get() = true

    /**
     * 是否需要网络
     * @return 需要网络才能发请求
     */
    protected open fun requiresNetwork(): Boolean {
        // Both loadNextPage and loadData run FragmentUtils.checkNetwork before loading only when
        // this returns true.
        return true
    }

    /**
     * 是否支持滚动加载更多
     */
    protected open val isLoadMoreSupported: Boolean
        get() = true

    /**
     * 为true时，上次请求无数据则加载更多不增加页码
     */
    protected open val isPageIncrementEnabled: Boolean
        get() = true

    /**
     * 是否提前加载更多数据
     */
    protected open val isPreloadEnabled: Boolean
        get() = true

    /**
     * 提前多少条数据
     */
    protected open val preloadCount: Int
        get() = 10

    /**
     * 数据不满一屏时是否自动加载下一页
     */
    protected open val isScrollToTopAfterLoad: Boolean
        get() = false

    /**
     * 布局管理器
     * @return 父类默认使用[WrapLinearLayoutManager]
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return WrapLinearLayoutManager(this)
    }

    /**
     * 创建列表分隔线
     * @return null 表示不显示分隔线
     */
    protected open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // A null decoration is skipped by addItemDecoration, so nothing is added.
        return null
    }

    /**
     * 创建Item动画
     * @return 默认使用[DefaultItemAnimator]
     */
    protected open fun createItemAnimator(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }

    /**
     * 创建默认的加载更多布局View
     */
    protected open fun createLoadMoreView(): BaseLoadMoreView {
        return LoadMoreView()
    }

    /**
     * 创建数据适配器
     */
    protected abstract fun createAdapter(): ADAPTER

    /**
     * 开始加载数据
     * @return 是否发请求，发起请求返回true，如果没有发起请求如后台返回数据则返回false
     */
    protected abstract fun startRequest(): Boolean

    /**
     * 重新加载数据
     */
    fun retryLoad() {
        // Wired to the retry button of the error and no-network views; the retry type makes
        // loadData switch to the loading view if a request actually starts.
        loadData(TYPE_RETRY_LOAD)
    }

    /**
     * 是否正在加载
     */
    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * 是否不是上拉加载更多操作
     */
    val isNotLoadMoreRequest: Boolean
        get() = requestType != TYPE_LOAD_MORE

    /**
     * 加载下一页
     */
    fun loadNextPage() {
        // Checked here before pageIndex changes, so a scroll or footer callback during a load
        // cannot skip a page.
        if (isLoading) {
            return
        }
        if (requiresNetwork() && !FragmentUtils.checkNetwork(this, true)) {
            return
        }
        // The page advances unless the flag is on and the previous batch was empty. For example,
        // with pageIndex 3 after an empty batch it stays 3 and the same page is asked for again;
        // with the flag off it would become 4.
        if (!isPageIncrementEnabled || !lastRequestEmpty) {
            pageIndex += 1
        }
        loadData(TYPE_LOAD_MORE)
    }

    fun refresh() {
        // pageIndex is reset only when idle, so the page of an in-flight request is not changed
        // underneath it; loadData then returns early in that case anyway.
        if (!isLoading) {
            pageIndex = 1
        }
        loadData(TYPE_REFRESH)
    }

    /**
     * Called only for BaseQuickAdapter item clicks, registered in onCreate.
     */
    protected open fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    fun loadFirstPage() {
        if (!isLoading) {
            pageIndex = 1
        }
        loadData(TYPE_INIT_LOAD)
    }

    /**
     * 加载数据
     */
    protected fun loadData(type: Int) {
        if (isLoading) {
            // A new load during an active one is dropped, not queued; stopping the spinner keeps a
            // pull-to-refresh from leaving the indicator running.
            stopRefreshing()
            return
        }
        if (requiresNetwork() && !FragmentUtils.checkNetwork(this, true)) {
            // Going offline counts as an empty result: content stays if items are already held,
            // otherwise the empty view is shown, and the loading flags are reset.
            requestComplete(true)
            return
        }
        this.requestType = type
        // A false return, for data served without a request, leaves isLoading false, so later
        // loads are not blocked.
        isLoading = startRequest()
        if (isLoading) {
            // 重新加载并发起了请求，显示加载中
            if (type == TYPE_RETRY_LOAD) {
                showLoadingState()
            }
        }
    }

    /**
     * 列表是否已超出一屏
     */
    fun isRecyclerViewFilled(): Boolean {
        val lastPosition = RecyclerViewUtils.getLastVisiblePosition(recyclerView)
        val firstPosition = RecyclerViewUtils.getFirstVisiblePosition(recyclerView)
        // The list counts as not filled only when the first data item and the last one are both
        // visible. For example, with dataCount 5 and positions 0 to 4 visible, 4 + 1 == 5 and
        // first is 0, so the result is false; with 20 items and positions 0 to 7 visible, it is
        // true.
        return lastPosition + 1 != dataCount || firstPosition != 0
    }

    protected fun loadMoreIfNeeded() {
        //没有填满可以继续加载
        if (!isRecyclerViewFilled()) {
            loadNextPage()
        }
    }

    /**
     * 绑定数据
     */
    fun <T> postData(
        list: List<T>?, canLoadMore: Boolean,
        clearData: Boolean, isEnd: Boolean
    ) {
        if (null != recyclerView) {
            // Any fling is halted before the data changes, so scroll callbacks do not run
            // mid-update.
            recyclerView!!.stopScroll()
        }
        if (clearData) {
            clearData()
        }
        // A null or empty list leaves the adapter unchanged, apart from an optional clear.
        // requestComplete then shows the empty view if nothing is held.
        if (null != list && list.isNotEmpty()) {
            if (adapter is BaseQuickAdapter<*, *>) {
                val _adapter = adapter as BaseQuickAdapter<T, *>
                // Initial, retry and refresh loads replace the list, and a load-more appends to
                // it. Any other type also replaces.
                when (requestType) {
                    TYPE_INIT_LOAD, TYPE_RETRY_LOAD, TYPE_REFRESH ->
                        _adapter.setList(list)
                    TYPE_LOAD_MORE -> _adapter.addData(list)
                    else -> _adapter.setList(list)
                }
            } else if (adapter is ListDelegationAdapter<*>) {
                val _adapter = adapter as ListDelegationAdapter<*>
                if (requestType == TYPE_LOAD_MORE) {
                    _adapter.appendItems(list)
                } else {
                    _adapter.replaceItems(list)
                }
            }
        }
        // isEmpty describes only this batch. For example, an empty load-more while 40 items are
        // held still shows content, because requestComplete looks at dataCount, but it sets
        // lastRequestEmpty so the next page is not advanced.
        requestComplete(list.isNullOrEmpty(), canLoadMore, isEnd)
        // This flag actually drives the fill check. It is posted so the check runs after layout,
        // when visible positions include the new items.
        if (isScrollToTopAfterLoad && canLoadMore) {
            // 数据不满一屏时继续加载下一页
            recyclerView?.post { loadMoreIfNeeded() }
        }
    }

    /**
     * 刷新数据
     */
    fun <T> refreshData(
        list: List<T>? = null,
        canLoadMore: Boolean = false,
        clearData: Boolean = false,
        isEnd: Boolean = true
    ) {
        // Data is dropped without any UI update if the list view was never found.
        if (null != recyclerView) {
            postData(list, canLoadMore, clearData, isEnd)
        }
    }

    /**
     * 刷新时刷新数据
     */
    fun refreshData(canLoadMore: Boolean = false) {
        // The empty list means the call just completes the request as empty, with the given
        // canLoadMore.
        refreshData<Any>(ArrayList<Any>(), canLoadMore)
    }

    /**
     * 刷新事件
     */
    override fun onRefresh() {
        // The spinner is shown explicitly because the refresh can also be started from code, not
        // only by the gesture.
        startRefreshing()
        loadFirstPage()
    }

    /**
     * 替换数据
     * @param clearData 是否清除数据
     * @param list 替换数据
     */
    fun <T> replaceData(clearData: Boolean, list: List<T>?, canLoadMore: Boolean) {
        if (clearData) {
            clearData()
        }
        // Uses refreshData's defaults, so nothing is cleared a second time and isEnd is true.
        refreshData(list, canLoadMore)
    }

    /**
     * 停止刷新
     */
    protected fun stopRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    /**
     * 开始刷新
     */
    protected fun startRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout!!.isRefreshing = true
        }
    }

    /**
     * 请求完成
     */
    protected fun requestComplete(isEmpty: Boolean = false, canLoadMore: Boolean = false, isEnd: Boolean = true) {
        val size = dataCount
        this.canLoadMore = canLoadMore
        // The state comes from the total item count, not from this batch. With no items, isEmpty
        // picks the empty view and false picks the error view, so calling this with no arguments
        // on an empty list shows an error.
        if (size > 0) {
            showContent()
        } else {
            if (isEmpty) {
                showEmpty()
            } else {
                showError()
            }
        }
        // If more pages can load, the footer is reset for the next page; otherwise it is marked
        // ended, with isEnd passed through unchanged.
        if (isLoadMoreSupported) {
            if (adapter is LoadMoreModule) {
                if (adapter is BaseQuickAdapter<*, *>) {
                    val loadMoreModule = (adapter as BaseQuickAdapter<*, *>).loadMoreModule
                    if (canLoadMore) {
                        loadMoreModule.loadMoreComplete()
                    } else {
                        loadMoreModule.loadMoreEnd(isEnd)
                    }
                }
            } else if (adapter is LoadMoreDelegationAdapter<*>) {
                if (canLoadMore) {
                    (adapter as LoadMoreDelegationAdapter<*>).loadComplete()
                } else {
                    (adapter as LoadMoreDelegationAdapter<*>).loadEnd(isEnd)
                }
            }
        }
        // The flags are reset only after the UI update, so isLoading is still true while the state
        // views and footer change.
        isLoaded = true
        isLoading = false
        lastRequestEmpty = isEmpty
        stopRefreshing()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLoaded = false
        // Each view is looked up by an overridable id; a layout without the swipe or multi-state
        // view leaves those fields null, and every use of them checks for null.
        multiStateView = findViewById(multiStateViewId)
        swipeRefreshLayout = findViewById(swipeRefreshId)
        recyclerView = findViewById(recyclerViewId)
        if (null != multiStateView) {
            multiStateView!!.setEmptyViewResId(emptyLayoutId)
            multiStateView!!.setErrorViewResId(errorLayoutId)
            multiStateView!!.setNoNetworkViewResId(noNetworkLayoutId)
            multiStateView!!.setLoadingViewResId(loadingLayoutId)
            setTryClickListener(multiStateView!!.errorView)
            setTryClickListener(multiStateView!!.noNetworkView)
        }
        // Reading adapter here creates it lazily, before it is attached to the RecyclerView below.
        setupLoadMore(isLoadMoreSupported)
        addItemDecoration(createItemDecoration())
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
        recyclerView!!.itemAnimator = createItemAnimator()
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout!!.setOnRefreshListener(this)
        }
        setSwipeRefreshEnabled(isSwipeRefreshEnabled)
        if (adapter is BaseQuickAdapter<*, *>) {
            val _adapter: BaseQuickAdapter<*, *> = adapter as BaseQuickAdapter<*, *>
            // Item clicks are forwarded only for BaseQuickAdapter; ListDelegationAdapter items get
            // no listener here.
            _adapter.setOnItemClickListener { adapter, view, position ->
                onItemClicked(
                    adapter,
                    view,
                    position
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh is disabled while paused; onResume restores the subclass setting.
        setSwipeRefreshEnabled(false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val adapter = this.adapter
        // Only ListDelegationAdapter items are saved and restored, through the extension
        // functions; BaseQuickAdapter data is not kept across recreation here.
        if (adapter is ListDelegationAdapter<*>) {
            adapter.restoreItems(savedInstanceState)
                }
    }

    override fun onResume() {
        super.onResume()
        setSwipeRefreshEnabled(isSwipeRefreshEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val adapter = this.adapter
        if (adapter is ListDelegationAdapter<*>) {
            adapter.saveItems(outState)
                }
    }

    override fun onStart() {
        super.onStart()
        if (isAutoRefreshOnStart) {
            // pendingRefresh starts true and is never set back, so this automatic load runs only
            // on the first onStart of the instance. It is sent as a retry so the loading view is
            // shown.
            if (pendingRefresh) {
                pendingRefresh = false
                loadData(TYPE_RETRY_LOAD)
            }
        }
    }

    protected fun setLoadMoreEnabled(enabled: Boolean) {
        this.loadMoreEnabled = enabled
        // The scroll listener is a fallback used only for adapters without their own load-more
        // mechanism; each call with true adds another listener.
        if (enabled && adapter !is LoadMoreDelegationAdapter<*> && adapter !is LoadMoreModule) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView, dx: Int, dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (canLoadMore && isLoadMoreSupported) {
                        // Only downward scrolls (dy > 0) trigger this, and never while a request
                        // is running.
                        if (isPreloadEnabled && !isLoading && dy > 0) {
                            val lastVisiblePosition = RecyclerViewUtils
                                .getLastVisiblePosition(recyclerView)
                            // For example, with itemCount 30 and preloadCount 10, the next page is
                            // requested once the last visible position reaches 20.
                            if (lastVisiblePosition >= adapter.itemCount - preloadCount) {
                                isLoadingMore = true
                                loadNextPage()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 添加一个ItemDecoration
     */
    protected fun addItemDecoration(decor: RecyclerView.ItemDecoration?) {
        if (decor != null && recyclerView != null) {
            recyclerView!!.addItemDecoration(decor)
        }
    }

    /**
     * 设置是否支持上拉加载
     */
    fun setupLoadMore(enabled: Boolean) {
        // BaseQuickAdapter with LoadMoreModule uses its built-in module, and
        // LoadMoreDelegationAdapter gets a LoadMoreViewProvider delegate. Both call loadNextPage.
        // Passing false changes neither adapter's existing setup.
        if (adapter is BaseQuickAdapter<*, *> && adapter is LoadMoreModule) {
            val _adapter: BaseQuickAdapter<*, *> = adapter as BaseQuickAdapter<*, *>
            if (enabled) {
                val loadMoreModule = _adapter.loadMoreModule
                loadMoreModule.isEnableLoadMore = true
                loadMoreModule.loadMoreView = createLoadMoreView()
                if (isPreloadEnabled) {
                    loadMoreModule.preLoadNumber = preloadCount
                }
                loadMoreModule.setOnLoadMoreListener { loadNextPage() }
            }
        } else if (adapter is LoadMoreDelegationAdapter<*>) {
            val _adapter = adapter as LoadMoreDelegationAdapter<*>
            if (enabled) {
                val delegate = LoadMoreViewProvider()
                if (isPreloadEnabled) {
                    delegate.visibleThreshold = preloadCount
                }
                _adapter.setLoadMoreDelegate(delegate)
                _adapter.setLoadMoreAvailable(true)
                _adapter.setLoadMoreListener { loadNextPage() }
            }
        }
        // The fallback scroll listener is wanted only when preloading is also on.
        setLoadMoreEnabled(enabled && isPreloadEnabled)
    }

    /**
     * 添加滑动监听器
     */
    fun addOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        if (recyclerView != null && listener != null) {
            recyclerView!!.addOnScrollListener(listener)
        }
    }

    /**
     * 设置尝试重新点击监听器
     */
    fun setTryClickListener(view: View?) {
        // A view without a child with errorStateButton gets no listener, and so no retry.
        setChildClickListener(view, R.id.errorStateButton) { retryLoad() }
    }

    protected fun clearData() {
        if (adapter is BaseQuickAdapter<*, *>) {
            val _adapter = adapter as BaseQuickAdapter<*, *>
            val data = _adapter.data
            // The count is read before clearing, since the list is empty afterwards; removal
            // starts after the header rows so positions match the adapter's.
            val itemCount = data.size
            data.clear()
            _adapter.notifyItemRangeRemoved(_adapter.headerLayoutCount, itemCount)
        } else if (adapter is ListDelegationAdapter<*>) {
            val listAdapter = adapter as ListDelegationAdapter<*>
            val itemCount = listAdapter.itemCount
            if (null != listAdapter.items) {
                (listAdapter.items as MutableList<*>).clear()
            }
            // Removal starts at 0 because this adapter has no header offset here.
            listAdapter.notifyItemRangeRemoved(0, itemCount)
        }
    }

    protected fun setChildClickListener(view: View?, id: Int, action: () -> Unit) {
        if (view != null) {
            val childView: View? = view.findViewById(id)
            if (childView != null) {
                childView.setOnClickListener(CallbackClickListener(action))
            }
        }
    }

    /**
     * Open so subclasses can add their own conditions; onCreate, onPause and onResume all route
     * through it.
     */
    open fun setSwipeRefreshEnabled(enabled: Boolean) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isEnabled = enabled
        }
    }

    /**
     * 显示内容
     */
    protected fun showContent() {
        // The four state methods do nothing when the layout has no MultiStateView.
        if (multiStateView != null) {
            multiStateView!!.showContent()
        }
    }

    /**
     * 显示空提示
     */
    protected fun showEmpty() {
        if (multiStateView != null) {
            multiStateView!!.showEmpty()
        }
    }

    /**
     * 显示加载中
     */
    protected fun showLoadingState() {
        if (multiStateView != null) {
            multiStateView!!.showLoading()
        }
    }

    /**
     * 显示异常提示
     */
    protected fun showError() {
        if (multiStateView != null) {
            multiStateView!!.showError()
        }
    }

    /**
     * 点击时执行回调
     */
    protected class CallbackClickListener(private val callback: () -> Unit) : BaseClickListener() {
        /**
         * Runs the stored callback whenever the base listener dispatches onSafeClick.
         */
        override fun onSafeClick(view: View) {
            callback()
        }
    }

    companion object {
        /**
         * The four request types are compared only for equality, against each other and
         * requestType.
         */
        private const val TYPE_INIT_LOAD = 17
        private const val TYPE_REFRESH = 18
        private const val TYPE_RETRY_LOAD = 19
        private const val TYPE_LOAD_MORE = 20
    }
}
