/*
 * Hosts a RecyclerView inside a SmartRefreshLayout and a MultiStateView, and drives paged loading
 * through them. Subclasses supply the adapter and startRequest(). loadData records the request
 * type and sets isLoading from startRequest, and the subclass later calls refreshData/postData or
 * requestComplete, which fill the adapter, choose the content, error or empty state and clear
 * isLoading. Load-more is wired in one of three ways, chosen by the adapter's runtime type:
 * BaseQuickAdapter's load-more module, the delegation LoadMoreAdapter, or the refresh layout's own
 * footer plus an optional scroll listener. pageIndex, requestType, hasMore, isLoading and
 * lastRefresh are shared state that loadMore reads to pick the next page.
 */
package com.ralravo.view.fragment.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralravo.layoutmanager.CustomLinearLayoutManager
import com.ralravo.module.base.YSBaseFragment
import com.ralravo.module.wiget.LoadMoreView
import com.ralravo.module.wiget.LoadMoreViewProvider
import com.ralravo.view.widget.DMultiStateView
import com.ralravo.view.widget.RatioImageView
import com.ralravo.view.widget.ThrottledClickListener
import com.fz.common.view.utils.RecyclerViewUtils
import com.fz.multistateview.MultiStateView
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import loadmore.LoadMoreAdapter as LoadMoreDelegationAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import glide.GlideHelper
import utils.FragmentUtils

/**
 * ADAPTER can be any RecyclerView adapter; its runtime type is checked to decide how items are
 * set, cleared, counted, saved and paged.
 */
abstract class BaseSmartRefreshRecyclerViewFragment<ADAPTER : RecyclerView.Adapter<*>> : YSBaseFragment() {
    var toolbar: Toolbar? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    var recyclerView: RecyclerView? = null
    var multiStateView: MultiStateView? = null
    var refreshLayout: SmartRefreshLayout? = null

    private var headerView: View? = null
    private var currentItemDecoration: RecyclerView.ItemDecoration? = null
    private var autoLoadScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * True from a started request until requestComplete runs; while it is true, loadData only ends
     * the indicator and loadMore returns at once.
     */
    var isLoading = false
    private var isPendingLoadMore = false
    private var scrollDistance = 0
    /**
     * Set to true only by requestComplete and reset in onCreate; onResume, setUserVisibleHint and
     * onHiddenChanged start a refresh while it is still false.
     */
    var hasRequested = false
        private set
    /**
     * Holds the error flag of the last requestComplete call, which loadMore uses to decide whether
     * to advance pageIndex.
     */
    var lastRefresh = false

    private var autoLoadMore = false
    /**
     * Records whether the fragment was hidden when postData ran; in that case the delayed
     * fit-on-screen check was skipped, so resume or show runs it later.
     */
    private var wasHiddenOnLoad = false
    /**
     * Set by loadData before startRequest; postData reads it to choose between appending and
     * replacing items, and finishLoading reads it to choose which indicator to end.
     */
    var requestType = REQUEST_INITIAL

    /**
     * The adapter is created on first access, once per fragment instance; onCreate already touches
     * it through restoreAdapterState, so createAdapter must work before any view exists.
     */
    private val adapterLazy = lazy { createAdapter() }
    val adapter: ADAPTER get() = adapterLazy.value

    companion object {
        /**
         * Four distinct request kinds, only ever compared for equality.
         */
        private const val REQUEST_INITIAL = 17
        private const val REQUEST_RELOAD = 18
        private const val REQUEST_REFRESH = 19
        private const val REQUEST_LOAD_MORE = 20
    }

    fun isRefreshRequest(): Boolean = requestType == REQUEST_LOAD_MORE
    fun isLoadMoreRequest(): Boolean = requestType != REQUEST_LOAD_MORE

    /**
     * Starts at 1. startRefresh, startReload and startInitialLoad reset it to 1, loadMore
     * increments it, and requestComplete decrements it on error while it is above 1.
     */
    var pageIndex = 1
    var pageSize = 20
    /**
     * Updated by every requestComplete call; the auto-load scroll listener loads only while it is
     * true.
     */
    private var hasMore = true
    /**
     * Starts true and is flipped by the header scroll listener each time the header is animated.
     */
    private var headerHidden = true

    open fun getLayoutManager(): RecyclerView.LayoutManager = CustomLinearLayoutManager(context)

    open fun createItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    open fun getEmptyLayoutRes(): Int = R.layout.status_empty

    fun getErrorLayoutRes(): Int = R.layout.error_no_network_view

    override fun getNoNetworkLayoutId(): Int = R.layout.error_no_network_view

    override fun getLoadingLayoutId(): Int = R.layout.progress_loading_view

    open fun isRefreshEnabled(): Boolean = true

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Number of rows from the end at which the next page is requested; used as preLoadNumber, as
     * visibleThreshold, or in the auto-load scroll check.
     */
    open val loadMoreThreshold: Int
        get() = 10

    open fun isRefreshOnShow(): Boolean = true

    open fun isRefreshOnResume(): Boolean = false

    open fun isLoadMoreSupported(): Boolean = true

    open fun isLoadMoreOnScroll(): Boolean = true

    open fun isLoadMoreEnabledDefault(): Boolean = true

    open fun isNetworkCheckEnabled(): Boolean = true

    open fun isPaged(): Boolean = true

    open fun getHeaderLayoutRes(): Int = 0

    open fun isHeaderScrollEnabled(): Boolean = false

    open fun shouldWrapMultiStateView(): Boolean = true

    override fun bindErrorRetry(view: View?) {
        setRetryListener(view, R.id.errorStateButton)
    }

    override fun setRetryListener(view: View?, retryBtnId: Int) {
        // The retry button is looked up by id inside the given state view; if the view or the
        // button is absent, nothing is bound.
        view?.findViewById<View?>(retryBtnId)?.setOnClickListener(object : ThrottledClickListener() {
            override fun onSafeClick(v: View) {
                this@BaseSmartRefreshRecyclerViewFragment.onRetry()
            }
        })
    }

    /**
     * Retries with a refresh request but keeps the current pageIndex.
     */
    override fun onRetry() = loadData(REQUEST_REFRESH)
    override fun getLayoutId(): Int = R.layout.base_smart_refresh_recycler_view_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared so that a newly created instance loads again on its first resume.
        hasRequested = false
        restoreAdapterState(savedInstanceState)
    }

    /**
     * Returns the root view, reusing rootView from an earlier call instead of inflating again; the
     * root may be replaced by a DMultiStateView wrapper, and that wrapper becomes the returned
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var baseView = rootView
        if (baseView != null) {
            // A cached root view must be detached before it can be attached again
            (baseView.parent as? ViewGroup)?.removeView(baseView)
        } else {
            // A layout id of 0 inflates nothing, so the fragment then returns a null view.
            baseView = getLayoutId().takeIf { it != 0 }?.let { inflater.inflate(it, container, false) }
        }
        if (baseView != null) {
            multiStateView = baseView.findViewById(getMultiStateViewId())
            if (multiStateView == null && shouldWrapMultiStateView()) {
                if (baseView is DMultiStateView) {
                    multiStateView = baseView
                } else {
                    // No state view with the expected id exists in the layout, so the whole layout
                    // is wrapped and the wrapper becomes the root.
                    val wrapper = DMultiStateView(context, baseView)
                    multiStateView = wrapper
                    baseView = wrapper
                }
            }
            // stateView is assigned only when the state view is a DMultiStateView; other
            // MultiStateView types are used only through multiStateView.
            multiStateView.let {
                if (it is DMultiStateView) {
                    stateView = it
                }
            }
        }
        rootView = baseView
        return rootView
    }

    abstract fun createAdapter(): ADAPTER

    fun getMultiStateViewId(): Int = R.id.multi_state_view

    open fun getRefreshLayoutId(): Int = R.id.swipe_refresh_layout

    open fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = findView(getRefreshLayoutId())
        recyclerView = findView(getRecyclerViewId())

        multiStateView?.also {
            it.setEmptyViewResId(getEmptyLayoutRes())
            it.setErrorViewResId(getErrorLayoutRes())
            it.setNoNetworkViewResId(getNoNetworkLayoutId())
            it.setLoadingViewResId(getLoadingLayoutId())
            bindErrorRetry(it.errorView)
            bindErrorRetry(it.noNetworkView)
        }

        headerView = findView(getHeaderLayoutRes())

        bindLoadMoreState(isLoadMoreSupported())

        // rootView can be reused, so the same RecyclerView can pass through here again; removing
        // the previous decoration first keeps decorations from stacking.
        removeItemDecoration(currentItemDecoration)
        currentItemDecoration = getItemDecoration()
        addItemDecoration(currentItemDecoration)

        mLayoutManager = getLayoutManager()
        // The layout must contain a RecyclerView with getRecyclerViewId(), otherwise the !! throws
        // NullPointerException.
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.adapter = adapter
        recyclerView!!.itemAnimator = createItemAnimator()

        setPullToRefreshEnabled(isRefreshEnabled())

        // When this is false, the first load happens in onResume, because hasRequested is still
        // false.
        if (isRefreshOnShow()) {
            loadData(REQUEST_REFRESH)
        }

        headerView?.let { header ->
            bindHeaderView()
            // The header starts hidden: it is animated to zero alpha and scale and becomes GONE
            // when the animation ends.
            animateHideHeader(header)
            if (isHeaderScrollEnabled()) {
                val configuration = ViewConfiguration.get(context)
                addScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Toggle the header once the accumulated scroll passes the touch slop
                        if (scrollDistance < -configuration.scaledTouchSlop && !headerHidden) {
                            animateShowHeader(getHeaderView()!!)
                            scrollDistance = 0
                            headerHidden = true
                        } else if (scrollDistance > configuration.scaledTouchSlop && headerHidden) {
                            animateHideHeader(getHeaderView()!!)
                            scrollDistance = 0
                            headerHidden = false
                        }

                        // Only scrolling in the direction that matches the current state is
                        // summed. For example, with a touch slop of 8, headerHidden true and dy
                        // values of 5 and 5, the sum reaches 10; the next callback then sees 10 >
                        // 8, hides the header, resets the sum to 0 and sets headerHidden to false.
                        if (dy > 0 && headerHidden || dy < 0 && !headerHidden) {
                            scrollDistance += dy
                        }
                    }
                })
            }
        }

        toolbar = findView(R.id.toolbar)
        toolbar?.setNavigationOnClickListener {
            // The toolbar's navigation button closes the whole host activity, not just this
            // fragment.
            hostActivity.finish()
        }
        loadLoadingGif()
    }

    private fun loadLoadingGif() {
        // Runs only when the layout contains a rig_loading image; otherwise it returns without
        // loading anything.
        val rigLoading = findView<RatioImageView>(R.id.rig_loading) ?: return
        GlideHelper.with(this).asGif()
            .load(R.mipmap.loading_gif)
            .into(rigLoading)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onCreate has already called it with the same bundle; only
        // ListDelegationAdapter items are restored, and other adapters are left untouched.
        restoreAdapterState(savedInstanceState)
    }

    fun restoreAdapterState(savedInstanceState: Bundle?) {
        when (val currentAdapter = adapter) {
            is ListDelegationAdapter<*> -> currentAdapter.restoreItems(savedInstanceState)
        }
    }

    fun getHeaderView(): View? = headerView

    /**
     * Counts data items, not adapter rows: BaseQuickAdapter header and footer rows are excluded, a
     * null delegation list counts as 0, and any other adapter reports itemCount.
     */
    fun getItemCount(): Int {
        return when (val currentAdapter = adapter) {
            is BaseQuickAdapter<*, *> -> currentAdapter.data.size
            is ListDelegationAdapter<*> -> (currentAdapter.items as MutableList<*>?)?.size ?: 0
            else -> currentAdapter.itemCount
        }
    }

    /**
     * Shows the header only when scroll toggling is enabled; tapping it jumps the list to the top
     * and hides it again.
     */
    fun bindHeaderView() {
        headerView ?: return
        if (isHeaderScrollEnabled()) {
            headerView?.visibility = View.VISIBLE
        } else {
            headerView?.visibility = View.GONE
        }
        headerView?.setOnClickListener {
            if (recyclerView != null) {
                recyclerView!!.scrollToPosition(0)
                animateHideHeader(headerView!!)
            }
        }
    }

    /**
     * Animates alpha and scale back to 1; ShowViewAnimatorListener makes a GONE header VISIBLE as
     * the animation starts, so the fade-in can be seen.
     */
    fun animateShowHeader(header: View) {
        val pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f)
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f)
        ObjectAnimator.ofPropertyValuesHolder(header, pvhAlpha, pvhX, pvhY)
            .setDuration(400).start()

        val animator = ObjectAnimator.ofPropertyValuesHolder(header, pvhAlpha, pvhX, pvhY)
        animator.addListener(ShowViewAnimatorListener(header))
        animator.setDuration(400).start()
    }

    /**
     * The header keeps its layout space until the 400 ms animation ends, when
     * HideViewAnimatorListener sets it to GONE.
     */
    fun animateHideHeader(header: View) {
        val pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f)
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(header, pvhAlpha, pvhX, pvhY)
        animator.addListener(HideViewAnimatorListener(header))
        animator.setDuration(400).start()
    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh is off while paused; onResume turns it on again according to
        // isRefreshEnabled().
        setPullToRefreshEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        setPullToRefreshEnabled(isRefreshEnabled())
        // The first load happens here if no request has completed yet. Otherwise, if the last data
        // arrived while the fragment was hidden, the fit-on-screen check is posted so that it runs
        // after layout, when the visible positions are current.
        if (rootView != null && !hasRequested) {
            loadData(REQUEST_REFRESH)
        } else if (isRefreshOnResume() && wasHiddenOnLoad) {
            recyclerView?.post {
                loadMoreIfNeeded()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        when (val currentAdapter = adapter) {
            is ListDelegationAdapter<*> -> currentAdapter.saveItems(outState)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers pager use: the first load starts the first time the page becomes visible with a
        // view in place.
        if (rootView != null && !hasRequested && isVisibleToUser) {
            loadData(REQUEST_REFRESH)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (rootView != null && !hasRequested) {
                // Unlike onResume, this path also resets pageIndex to 1 through startRefresh.
                startRefresh()
            } else if (isRefreshOnResume() && wasHiddenOnLoad) {
                recyclerView?.post {
                    loadMoreIfNeeded()
                }
            }
        }
    }

    /**
     * Must start the request for pageIndex and return whether it started; true marks the fragment
     * as loading until the subclass reports back through refreshData, postData or requestComplete.
     */
    abstract fun startRequest(): Boolean

    /**
     * Requests the next page only when the whole list fits on screen, since no scroll then happens
     * to trigger load-more.
     */
    fun loadMoreIfNeeded() {
        if (isNotAtBottom()) {
            return
        }
        loadMore()
    }

    // False only when every item fits on screen, from the first to the last one
    fun isNotAtBottom(): Boolean {
        val lastVisibleItemPosition = RecyclerViewUtils.getLastVisiblePosition(recyclerView)
        val firstVisibleItemPosition = RecyclerViewUtils.getFirstVisiblePosition(recyclerView)
        // For example, with 5 items, first visible position 0 and last visible position 4, both
        // checks are false and the method returns false.
        val needFindLastVisibility = lastVisibleItemPosition + 1 != getItemCount()
        val needFindFirstVisibility = firstVisibleItemPosition != 0
        return needFindLastVisibility || needFindFirstVisibility
    }

    /**
     * Every request kind except load-more ends the pull-to-refresh indicator; load-more ends the
     * footer indicator instead.
     */
    fun finishLoading() {
        if (isLoadMoreRequest()) {
            finishRefresh(false)
        } else {
            finishLoadMore(false)
        }
    }

    fun startRefresh() {
        pageIndex = 1
        loadData(REQUEST_REFRESH)
    }

    fun startReload() {
        pageIndex = 1
        loadData(REQUEST_RELOAD)
    }

    fun startInitialLoad() {
        // If a request is already running, pageIndex is kept, and loadData only ends the
        // indicator. Pull-to-refresh calls this.
        if (!isLoading) {
            pageIndex = 1
        }
        loadData(REQUEST_INITIAL)
    }

    /**
     * At most one request runs at a time: a call made while loading only ends the indicator. With
     * the network check enabled and no network, the no-network state is shown instead. The
     * full-screen loading state is used only for a refresh that actually started.
     */
    fun loadData(type: Int) {
        if (isLoading) {
            finishLoading()
            return
        }
        if (isNetworkCheckEnabled() && !FragmentUtils.isNetworkAvailable(context, true)) {
            finishLoading()
            showNoNetwork()
            return
        }
        requestType = type
        isLoading = startRequest()
        if (isLoading && type == REQUEST_REFRESH) {
            showLoading()
        }
    }

    /**
     * With isRefresh, every item is removed first. A non-empty list is then appended for load-more
     * and replaces the items for any other request type; a null or empty list leaves the adapter
     * as it is. The request is then completed without error.
     */
    fun <T> postData(
        list: List<T>?, isRefresh: Boolean, hasMore: Boolean, triggeredByRefresh: Boolean
    ) {
        recyclerView?.stopScroll()
        if (isRefresh) {
            clearData()
        }
        if (list != null && list.isNotEmpty()) {
            when (val currentAdapter = adapter) {
                is BaseQuickAdapter<*, *> -> {
                    (currentAdapter as BaseQuickAdapter<T, *>).let { adapter ->
                        if (requestType == REQUEST_LOAD_MORE) {
                            adapter.addData(list)
                        } else {
                            adapter.setList(list)
                        }
                    }
                }
                is ListDelegationAdapter<*> -> {
                    (currentAdapter as ListDelegationAdapter<*>).let { adapter ->
                        if (requestType == REQUEST_LOAD_MORE) {
                            adapter.appendItems(list)
                        } else {
                            adapter.replaceItems(list)
                        }
                    }
                }
            }
        }
        requestComplete(false, hasMore, triggeredByRefresh)
        wasHiddenOnLoad = isHidden
        // 200 ms after the data is bound, if more pages exist and the fragment is visible, the
        // next page is loaded when every item already fits on screen.
        if (isRefreshOnResume() && hasMore && !isHidden) {
            recyclerView?.postDelayed({
                loadMoreIfNeeded()
            }, 200)
        }
    }

    /**
     * Removes all data items and notifies the adapter of the removed range.
     */
    fun clearData() {
        when (val currentAdapter = adapter) {
            is BaseQuickAdapter<*, *> -> {
                val removeCount = currentAdapter.data.size
                currentAdapter.data.clear()
                // BaseQuickAdapter header rows come before the data, so the removed range starts
                // after them.
                adapter.notifyItemRangeRemoved(currentAdapter.headerLayoutCount, removeCount)
            }
            is ListDelegationAdapter<*> -> {
                // The count is read before clearing, because it is zero afterwards.
                val itemCount = adapter.itemCount
                (currentAdapter.items as MutableList<*>?)?.clear()
                adapter.notifyItemRangeRemoved(0, itemCount)
            }
        }
    }

    /**
     * The defaults are hasMore false, isRefresh false and triggeredByRefresh true, so a bare call
     * just completes the request with no new items.
     */
    fun <T> refreshData(
        list: List<T>? = null, hasMore: Boolean = false, isRefresh: Boolean = false, triggeredByRefresh: Boolean = true
    ) {
        postData(list, isRefresh, hasMore, triggeredByRefresh)
    }

    fun refreshDataWithFlag(hasMore: Boolean) {
        // An empty list leaves the items unchanged; only the state view, the load-more state and
        // the loading flags are updated.
        refreshData(ArrayList<Any>(), hasMore)
    }

    /**
     * The state view follows the item count first: any items show the content even on error, and
     * the error state appears only when the list is empty. The load-more component is then told
     * whether more pages exist, the loading flags are reset, and the indicator matching
     * requestType is ended.
     */
    fun requestComplete(
        error: Boolean = false,
        hasMore: Boolean = false,
        triggeredByRefresh: Boolean = true
    ) {
        // Undoes the increment made by loadMore so the failed page can be requested again; for
        // example, a failed load of page 3 leaves pageIndex at 2, while page 1 stays at 1.
        if (error && pageIndex > 1) {
            pageIndex--
        }
        val itemCount = getItemCount()
        this.hasMore = hasMore
        if (itemCount > 0) {
            showContent()
        } else if (error) {
            showError()
        } else {
            showEmpty()
        }

        if (isLoadMoreSupported()) {
            // An adapter that is a LoadMoreModule but not a BaseQuickAdapter gets no update here;
            // adapters without their own load-more use the refresh layout's footer, which stays
            // enabled only while hasMore is true.
            when {
                adapter is LoadMoreModule -> {
                    if (adapter is BaseQuickAdapter<*, *>) {
                        val loadModule = (adapter as BaseQuickAdapter<*, *>).loadMoreModule
                        if (hasMore) {
                            loadModule.loadMoreComplete()
                        } else {
                            loadModule.loadMoreEnd(triggeredByRefresh)
                        }
                    }
                }
                adapter is LoadMoreDelegationAdapter<*> -> {
                    val loadMoreAdapter = adapter as LoadMoreDelegationAdapter<*>
                    if (hasMore) {
                        loadMoreAdapter.loadComplete()
                    } else {
                        loadMoreAdapter.loadEnd(triggeredByRefresh)
                    }
                }
                else -> updateLoadMoreState(hasMore)
            }
        }
        hasRequested = true
        isLoading = false
        lastRefresh = error
        isPendingLoadMore = false
        finishLoading()
    }

    fun finishRefresh(success: Boolean = true) {
        refreshLayout?.finishRefresh(success)
    }

    fun finishLoadMore(success: Boolean = true) {
        refreshLayout?.finishLoadMore(success)
    }

    /**
     * Turns the refresh layout's footer load-more on or off together with its listener, so a
     * disabled footer can never call loadMore.
     */
    fun updateLoadMoreState(enabled: Boolean) {
        refreshLayout?.let {
            it.setEnableLoadMore(enabled)
            if (enabled) {
                it.setOnLoadMoreListener {
                    loadMore()
                }
            } else {
                it.setOnLoadMoreListener(null)
            }
        }
    }

    /**
     * The network check here runs whatever isNetworkCheckEnabled() returns, and it returns quietly
     * without showing the no-network state.
     */
    fun loadMore() {
        if (isLoading) {
            return
        }
        if (!FragmentUtils.isNetworkAvailable(context, true)) {
            return
        }
        // After a failed page request the same page is requested again
        if (!isPaged() || !lastRefresh || requestType == REQUEST_LOAD_MORE) {
            // For example, page 3 fails: requestComplete drops pageIndex to 2 and requestType is
            // still load-more, so this increment asks for page 3 again. After a failed refresh on
            // page 1, lastRefresh is true and requestType is not load-more, so page 1 is asked for
            // again.
            pageIndex++
        }
        loadData(REQUEST_LOAD_MORE)
    }

    fun setPullToRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)

        refreshLayout?.let {
            it.setEnableRefresh(enabled)
            if (enabled) {
                // The pull animation is ended at once, and progress is then shown through
                // startInitialLoad. Disabling only turns refresh off and keeps any listener
                // already set.
                it.setOnRefreshListener { refreshLayout ->
                    refreshLayout.finishRefresh(true)
                    startInitialLoad()
                }
            }
        }
    }

    open fun setLoadMoreEnabled(enabled: Boolean) {
        // Controls whether the refresh layout's footer starts loading by itself when it comes into
        // view.
        refreshLayout?.setEnableAutoLoadMore(enabled)
    }

    /**
     * Adapters with their own load-more get it configured, and the refresh layout's footer is then
     * switched off so only one mechanism requests pages. Any other adapter uses the footer, with
     * auto-load taken from isLoadMoreEnabledDefault().
     */
    fun bindLoadMoreState(enabled: Boolean) {
        if (adapter is BaseQuickAdapter<*, *> && adapter is LoadMoreModule) {
            val baseListAdapter = adapter as BaseQuickAdapter<*, *>
            if (enabled) {
                val loadModule = baseListAdapter.loadMoreModule
                loadModule.isEnableLoadMore = true
                if (isLoadMoreOnScroll()) {
                    // Without on-scroll loading, the module keeps its own default preload count.
                    loadModule.preLoadNumber = loadMoreThreshold
                }
                loadModule.loadMoreView = createLoadMoreView()
                loadModule.setOnLoadMoreListener {
                    loadMore()
                }
            }
            updateLoadMoreState(false)
            setLoadMoreEnabled(false)
        } else if (adapter is LoadMoreDelegationAdapter<*>) {
            val loadMoreAdapter = adapter as LoadMoreDelegationAdapter<*>
            if (enabled) {
                val delegate = LoadMoreViewProvider()
                if (isLoadMoreOnScroll()) {
                    delegate.visibleThreshold = loadMoreThreshold
                }
                loadMoreAdapter.setLoadMoreDelegate(delegate)
                loadMoreAdapter.setLoadMoreAvailable(true)
                loadMoreAdapter.setLoadMoreListener {
                    loadMore()
                }
            }
            updateLoadMoreState(false)
            setLoadMoreEnabled(false)
        } else {
            updateLoadMoreState(enabled)
            setLoadMoreEnabled(isLoadMoreEnabledDefault())
        }
        // Only the footer case actually adds a scroll listener; enableAutoLoadMore skips adapters
        // that load by themselves.
        enableAutoLoadMore(enabled && isLoadMoreOnScroll())
    }

    open fun createLoadMoreView(): BaseLoadMoreView = LoadMoreView()

    /**
     * Any previous listener is removed first, so repeated calls never stack listeners. The
     * listener fires only while scrolling down; for example, with 30 adapter rows and a threshold
     * of 10, it loads once the last visible position reaches 20.
     */
    fun enableAutoLoadMore(enabled: Boolean) {
        autoLoadMore = enabled
        autoLoadScrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        autoLoadScrollListener = null
        if (enabled && adapter !is LoadMoreDelegationAdapter<*> && adapter !is LoadMoreModule) {
            autoLoadScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (hasMore &&
                        isLoadMoreSupported() &&
                        isLoadMoreOnScroll() &&
                        !isLoading &&
                        dy > 0 &&
                        RecyclerViewUtils.getLastVisiblePosition(recyclerView) >= adapter.itemCount -
                        loadMoreThreshold
                    ) {
                        isPendingLoadMore = true
                        loadMore()
                    }
                }
            }
            addScrollListener(autoLoadScrollListener)
        }
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        if (itemDecoration != null) {
            recyclerView?.addItemDecoration(itemDecoration)
        }
    }

    fun removeItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        if (itemDecoration != null) {
            recyclerView?.removeItemDecoration(itemDecoration)
        }
    }

    /**
     * The listener is added only when both the RecyclerView and the listener exist.
     */
    fun addScrollListener(onScrollListener: RecyclerView.OnScrollListener?) {
        if (recyclerView != null && onScrollListener != null) {
            recyclerView?.addOnScrollListener(onScrollListener)
        }
    }

    /**
     * Hides the view only at the end of the animation, so the fade-out stays visible.
     */
    private class HideViewAnimatorListener internal constructor(private val view: View) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }
    }

    /**
     * Shows the view as the animation starts, so an animation from zero alpha is visible.
     */
    private class ShowViewAnimatorListener internal constructor(private val view: View) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Each state helper does nothing when the layout has no state view.
     */
    fun showContent() {
        multiStateView?.showContent()
    }

    fun showError() {
        multiStateView?.showError()
    }

    fun showEmpty() {
        multiStateView?.showEmpty()
    }

    fun showLoading() {
        multiStateView?.showLoading()
    }

    fun showNoNetwork() {
        multiStateView?.showNoNetwork()
    }
}
