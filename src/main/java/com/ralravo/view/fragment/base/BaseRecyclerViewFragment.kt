/*
 * Base fragment for a paged list in a RecyclerView, with pull-to-refresh, a state view (content,
 * empty, error, no network, loading), load-more paging and an optional back-to-top button.
 * Subclasses supply the adapter and startRequest. requestData records the request type and calls
 * startRequest, whose return value becomes the loading flag. The subclass then reports back
 * through the refreshData family or requestComplete, which clear loading, pick the state view,
 * update the load-more footer and may step page back. page, requestType, loading, isRefresh and
 * canLoadMore are shared by these paths. Until a request completes, onResume, onHiddenChanged and
 * setUserVisibleHint keep retrying the first load.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import collections.isNotNullOrEmpty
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
import loadmore.BaseDelegateAdapter
import loadmore.LoadMoreAdapter as LoadMoreDelegationAdapter
import glide.GlideHelper
import utils.FragmentUtils

abstract class BaseRecyclerViewFragment<ADAPTER : RecyclerView.Adapter<*>> : YSBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Request types kept in requestType. Only REQUEST_LOAD shows the loading view. Only
         * REQUEST_LOAD_MORE appends rows; every other type replaces them and counts as a refresh
         * in isRefreshType.
         */
        private const val REQUEST_REFRESH = 17
        private const val REQUEST_RELOAD = 18
        private const val REQUEST_LOAD = 19
        private const val REQUEST_LOAD_MORE = 20
    }

    /**
     * The adapter is created lazily on first access. onCreate reads it through
     * restoreAdapterState, so createAdapter runs before any view exists and must not depend on
     * one.
     */
    private val adapterLazy: Lazy<ADAPTER> = lazy { createAdapter() }
    val adapter: ADAPTER
        get() = adapterLazy.value
    private var toolbar: Toolbar? = null
    lateinit var mLayoutManager: RecyclerView.LayoutManager
        private set
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var multiStateView: MultiStateView? = null
    var backToTopView: View? = null
        private set
    private var backToTopVisible = true
    /**
     * Holds the result of startRequest and is cleared only in requestComplete. A subclass must
     * finish every started request through requestComplete, completeRequest or a refreshData
     * variant, or requestData and loadMore ignore all later calls.
     */
    var loading = false
        private set
    var page = 1
    var pageSize = 20
    /**
     * Scroll distance gathered in the direction that would flip the back-to-top button, compared
     * against the touch slop.
     */
    private var scrollOffset = 0
    abstract fun startRequest(): Boolean
    abstract fun createAdapter(): ADAPTER

    /**
     * The refresh flag from the last requestComplete call, meaning the last request failed;
     * loadMore reads it to decide whether to advance the page.
     */
    private var isRefresh = false
    private var loadMoreEnabled = false
    /**
     * Set on each completion and read by the manual preload listener and by postData before an
     * automatic follow-up load.
     */
    private var canLoadMore = true
    private var loadingMore = false
    open val emptyLayoutRes: Int
        get() = R.layout.status_empty
    open val errorLayoutRes: Int
        get() = R.layout.error_no_network_view

    override fun getLoadingLayoutId(): Int {
        return R.layout.progress_loading_view
    }

    override fun getNoNetworkLayoutId(): Int {
        return R.layout.error_no_network_view
    }

    open val multiStateViewRes: Int
        get() = R.id.multi_state_view
    open val recyclerViewRes: Int
        get() = R.id.recycler_view
    open val swipeRefreshLayoutRes: Int
        get() = R.id.swipe_refresh_layout
    open val backToTopViewRes = 0
    private var requestType = REQUEST_REFRESH
    fun reloadData() {
        page = 1
        requestData(REQUEST_RELOAD)
    }

    /**
     * A call made while a request is still loading only stops the swipe spinner. When the network
     * check fails, it shows the no-network view and leaves loading false, so the next lifecycle
     * retry can try again.
     */
    fun requestData(type: Int) {
        if (loading) {
            stopRefreshing()
            return
        }
        if (isNetworkCheckEnabled && !FragmentUtils.checkNetwork(context, true)) {
            stopRefreshing()
            showNoNetwork()
            return
        }
        requestType = type
        // startRequest returns false when nothing was started, so loading stays false and no
        // completion is awaited.
        loading = startRequest()
        if (loading && type == REQUEST_LOAD) {
            showLoading()
        }
    }

    override fun bindErrorRetry(view: View?) {
        setRetryListener(view, R.id.errorStateButton)
    }

    /**
     * Both the error view and the no-network view route their button through onRetry, which
     * reloads the current page with the loading view shown.
     */
    override fun setRetryListener(stateView: View?, btnId: Int) {
        if (stateView == null) {
            return
        }
        val button = stateView.findViewById<View>(btnId) ?: return
        button.setOnClickListener(object : ThrottledClickListener() {
            override fun onSafeClick(view: View) {
                onRetry()
            }
        })
    }

    /**
     * Only ListDelegationAdapter items are restored. It runs from both onCreate and
     * onViewStateRestored, matching saveItems in onSaveInstanceState.
     */
    fun restoreAdapterState(savedInstanceState: Bundle?) {
        val adapter = adapter
        if (adapter is ListDelegationAdapter<*>) {
            adapter.restoreItems(savedInstanceState)
                }
    }

    val isRefreshType: Boolean
        get() = requestType != REQUEST_LOAD_MORE

    fun refreshFirstPage() {
        page = 1
        requestData(REQUEST_REFRESH)
    }

    open val isSwipeEnabled = true
    /**
     * Stops any fling before rows change, so scrolling does not act on positions that are about to
     * move. With refresh set it clears the rows first. A null or empty list leaves the adapter
     * untouched, so requestComplete shows the empty view only if no rows remain.
     */
    private fun <T> postData(data: List<T>?, refresh: Boolean, canLoadMore: Boolean, isEnd: Boolean) {
        recyclerView?.stopScroll()
        if (refresh) {
            clearData()
        }
        if (data.isNotNullOrEmpty()) {
            if (adapter is BaseQuickAdapter<*, *>) {
                val quickAdapter = adapter as BaseQuickAdapter<T, *>
                // A load-more appends to the existing rows; any other request type replaces the
                // whole list.
                if (requestType == REQUEST_LOAD_MORE) {
                    quickAdapter.addData(data as Collection<T>)
                } else {
                    quickAdapter.setList(data as Collection<T>)
                }
            } else if (adapter is ListDelegationAdapter<*>) {
                val listAdapter = adapter as ListDelegationAdapter<*>
                if (requestType == REQUEST_LOAD_MORE) {
                    listAdapter.appendItems(data)
                } else {
                    listAdapter.replaceItems(data)
                }
            } else if (adapter is BaseDelegateAdapter<*>) {
                val delegateAdapter = adapter as BaseDelegateAdapter<T>
                // BaseDelegateAdapter has no append call here, so for load-more a new list is
                // built from the existing items plus the new page.
                delegateAdapter.setItems(if (requestType == REQUEST_LOAD_MORE) delegateAdapter.items + data.orEmpty() else data)
            }
        }
        // Always passes refresh = false, so data delivered through this path never steps page back
        // and never shows the error view.
        requestComplete(refresh = false, canLoadMore = canLoadMore, isEnd = isEnd)
        // After layout, loadMoreIfAtEnd requests the next page if the first pages did not fill the
        // screen, since no scroll event would trigger preloading then.
        if (shouldScrollAfterLayout() && canLoadMore) {
            recyclerView?.post { loadMoreIfAtEnd() }
        }
    }

    fun refreshWithTotal(total: Int) {
        // Completes with no rows. Example: page 2 of total 3 gives canLoadMore = true, and page 3
        // of 3 gives false.
        refreshData(ArrayList<Any>(), page < total)
    }

    fun <T> refreshDataWithTotal(data: List<T>?, total: Int) {
        // page <= total - 1 is the same test as page < total: page 3 of total 3 ends paging.
        refreshData(data, page <= total - 1)
    }

    fun <T> refreshDataIfMore(data: List<T>?, total: Int, isEnd: Boolean) {
        // Same test as refreshDataWithTotal, but it lets the caller choose isEnd, which
        // requestComplete forwards to the adapter's end-of-list call.
        refreshData(data, page <= total - 1, false, isEnd)
    }

    fun <T> refreshData(data: List<T>? = null, canLoadMore: Boolean = false, refresh: Boolean = false, isEnd: Boolean = true) {
        postData(data, refresh, canLoadMore, isEnd)
    }

    fun stopRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }

    fun startRefreshing() {
        swipeRefreshLayout?.isRefreshing = true
    }

    fun completeRequest(complete: Boolean) {
        requestComplete(complete)
    }

    /**
     * The button is shown only when isBackToTopEnabled. A click jumps straight to position 0
     * without smooth scrolling and hides the button.
     */
    fun setupBackToTopView() {
        if (backToTopView == null) {
            return
        }
        if (isBackToTopEnabled) {
            backToTopView!!.visibility = View.VISIBLE
        } else {
            backToTopView!!.visibility = View.GONE
        }
        backToTopView!!.setOnClickListener {
            if (recyclerView != null) {
                recyclerView!!.scrollToPosition(0)
                animateHideBackToTop(backToTopView!!)
            }
        }
    }

    var requestCompleted = false
        private set

    /**
     * Passing refresh = true marks a failed request. It steps page back, e.g. from 3 to 2, so the
     * next load-more asks for 3 again, and an empty list shows the error view instead of the empty
     * view.
     */
    fun requestComplete(refresh: Boolean = false, canLoadMore: Boolean = false, isEnd: Boolean = true) {
        // Never goes below page 1, so a failed first page stays at 1.
        if (refresh && page > 1) {
            page--
        }
        this.canLoadMore = canLoadMore
        // dataCount decides the state view, so rows kept from earlier pages still show as content
        // after a failed load-more.
        if (dataCount > 0) {
            showContent()
        } else {
            if (refresh) {
                showError()
            } else {
                showEmpty()
            }
        }
        // Only adapters with built-in load-more get a footer update: loadMoreComplete keeps the
        // footer active, while the end call tells the footer that no pages remain.
        if (isLoadMoreSupported) {
            if (adapter is BaseQuickAdapter<*, *> && adapter is LoadMoreModule) {
                val quickAdapter = adapter as BaseQuickAdapter<*, *>
                if (canLoadMore) {
                    quickAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    quickAdapter.loadMoreModule.loadMoreEnd(isEnd)
                }
            } else if (adapter is LoadMoreDelegationAdapter<*>) {
                val loadMoreAdapter = adapter as LoadMoreDelegationAdapter<*>
                if (canLoadMore) {
                    loadMoreAdapter.loadComplete()
                } else {
                    loadMoreAdapter.loadEnd(isEnd)
                }
            }
        }
        // Marks the first load as done, which stops the lifecycle hooks from requesting again
        // until the next onCreate.
        requestCompleted = true
        loading = false
        isRefresh = refresh
        stopRefreshing()
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        if (itemDecoration != null) {
            recyclerView?.addItemDecoration(itemDecoration)
        }
    }

    open val isNetworkCheckEnabled = true
    open val isLoadOnViewCreated = true
    open fun shouldScrollAfterLayout(): Boolean {
        return false
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return CustomLinearLayoutManager(context)
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
        val adapter = adapter
        // The scroll listener is added only for adapters without their own load-more support,
        // because those adapters trigger loadMore through the listener set in setupLoadMore. Each
        // call with enabled true adds another listener.
        if (loadMoreEnabled && adapter !is LoadMoreDelegationAdapter<*> && adapter !is LoadMoreModule) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (canLoadMore && isLoadMoreSupported && isPreloadEnabled && !loading && dy > 0) {
                        val lastVisible = RecyclerViewUtils.getLastVisiblePosition(recyclerView)
                        // Example: with 30 items and preloadCount 10, scrolling down with the last
                        // visible position at 20 or later requests the next page.
                        if (lastVisible >= adapter.itemCount - preloadCount) {
                            loadingMore = true
                            loadMore()
                        }
                    }
                }
            })
        }
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        recyclerView?.let {
            if (listener != null) {
                it.addOnScrollListener(listener)
            }
        }
    }

    /**
     * Sets up whichever load-more mechanism the adapter has, with preloadCount as the threshold
     * when preloading is on. It then adds the manual scroll listener only when preloading is also
     * enabled.
     */
    fun setupLoadMore(enabled: Boolean) {
        if (adapter is BaseQuickAdapter<*, *> && adapter is LoadMoreModule) {
            val quickAdapter = adapter as BaseQuickAdapter<*, *>
            if (enabled) {
                val module = quickAdapter.loadMoreModule
                module.isEnableLoadMore = true
                module.loadMoreView = createLoadMoreView()
                if (isPreloadEnabled) {
                    module.preLoadNumber = preloadCount
                }
                module.setOnLoadMoreListener { loadMore() }
            }
        } else if (adapter is LoadMoreDelegationAdapter<*>) {
            val loadMoreAdapter = adapter as LoadMoreDelegationAdapter<*>
            if (enabled) {
                val delegate = LoadMoreViewProvider()
                if (isPreloadEnabled) {
                    delegate.visibleThreshold = preloadCount
                }
                loadMoreAdapter.setLoadMoreDelegate(delegate)
                loadMoreAdapter.setLoadMoreAvailable(true)
                loadMoreAdapter.setLoadMoreListener { loadMore() }
            }
        }
        setLoadMoreEnabled(enabled && isPreloadEnabled)
    }

    open fun createLoadMoreView(): BaseLoadMoreView {
        return LoadMoreView()
    }

    open val isLoadMoreSupported = true
    open val isPreloadEnabled = true
    open val preloadCount = 10
    /**
     * Rows are removed from the adapter's own list and notified as a removed range.
     * BaseQuickAdapter data starts after its header rows, so the range begins at
     * headerLayoutCount.
     */
    fun clearData() {
        if (adapter is BaseQuickAdapter<*, *>) {
            val quickAdapter = adapter as BaseQuickAdapter<*, *>
            val list = quickAdapter.data
            val count = list.size
            list.clear()
            quickAdapter.notifyItemRangeRemoved(quickAdapter.headerLayoutCount, count)
        } else if (adapter is ListDelegationAdapter<*>) {
            val listAdapter = adapter as ListDelegationAdapter<*>
            val count = listAdapter.itemCount
            val list = (listAdapter.items as MutableList<*>?)
            list?.clear()
            listAdapter.notifyItemRangeRemoved(0, count)
        }
    }

    override fun onRetry() {
        requestData(REQUEST_LOAD)
    }

    open fun setSwipeEnabled(enabled: Boolean) {
        swipeRefreshLayout?.isEnabled = enabled
    }

    open val isPagingEnabled = true
    /**
     * requestCompleted is reset so a new instance loads again. The layout manager is created here,
     * once per fragment, and is reused by onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestCompleted = false
        restoreAdapterState(savedInstanceState)
        mLayoutManager = createLayoutManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A kept root view is detached from its old parent first, since a view can belong to only
        // one parent.
        var view: View? = rootView
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        } else {
            val layoutId = layoutId
            if (layoutId != 0) {
                view = inflater.inflate(layoutId, container, false)
            }
        }
        if (view != null) {
            multiStateView = view.findViewById(multiStateViewRes)
            // A layout without its own state view is wrapped in a new DMultiStateView, which
            // becomes the returned root. A layout whose root already is a DMultiStateView is used
            // directly.
            if (multiStateView == null && shouldCreateMultiStateView()) {
                if (view is DMultiStateView) {
                    multiStateView = view
                } else {
                    multiStateView = DMultiStateView(context, view)
                    view = multiStateView
                }
            }
            if (multiStateView is DMultiStateView) {
                stateView = multiStateView as DMultiStateView
            }
        }
        rootView = view
        return view
    }

    open fun shouldCreateMultiStateView(): Boolean {
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (rootView == null) {
            return
        }
        // Load again when shown before any request has completed.
        if (!requestCompleted && !hidden) {
            requestData(REQUEST_LOAD)
        }
    }

    override fun onPause() {
        super.onPause()
        setSwipeEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        setSwipeEnabled(isSwipeEnabled)
        if (rootView == null) {
            return
        }
        if (!requestCompleted) {
            requestData(REQUEST_LOAD)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val adapter = adapter
        if (adapter is ListDelegationAdapter<*>) {
            adapter.saveItems(outState)
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView hands back the kept root view, whose RecyclerView already holds the
        // load-more, decoration and back-to-top listeners added below the first time.
        val viewReused = recyclerView != null && recyclerView === findView<RecyclerView>(recyclerViewRes)
        swipeRefreshLayout = findView(swipeRefreshLayoutRes)
        recyclerView = findView(recyclerViewRes)
        multiStateView?.apply {
            setEmptyViewResId(emptyLayoutRes)
            setErrorViewResId(errorLayoutRes)
            setNoNetworkViewResId(getNoNetworkLayoutId())
            setLoadingViewResId(getLoadingLayoutId())
            // Set retry click listeners
            bindErrorRetry(errorView)
            bindErrorRetry(noNetworkView)
        }
        backToTopView = findView(backToTopViewRes)
        // Load-more setup and item decorations are added only on first creation; on a reused view
        // the RecyclerView already has them.
        if (!viewReused) {
            setupLoadMore(isLoadMoreSupported)
            addItemDecoration(createItemDecoration())
        }
        // The RecyclerView is looked up with a non-null assertion, so every layout used here must
        // contain recyclerViewRes.
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.adapter = adapter
        recyclerView!!.itemAnimator = createItemAnimator()
        swipeRefreshLayout?.setOnRefreshListener(this)
        setSwipeEnabled(isSwipeEnabled)
        // This first load uses REQUEST_LOAD and keeps the current page, so a reused view reloads
        // the page it was on.
        if (isLoadOnViewCreated) {
            requestData(REQUEST_LOAD)
        }
        if (backToTopView != null) {
            setupBackToTopView()
            animateHideBackToTop(backToTopView!!)
            if (isBackToTopEnabled && !viewReused) {
                val viewConfiguration = ViewConfiguration.get(context)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The offset checked here comes from earlier scroll events. Example: with
                        // a touch slop of 8, scrolling down while the button shows builds the
                        // offset to 9 and hides it, and scrolling up while hidden builds it to -9
                        // and shows it.
                        if (scrollOffset < -viewConfiguration.scaledTouchSlop && !backToTopVisible) {
                            animateShowBackToTop(backToTopView!!)
                            scrollOffset = 0
                            backToTopVisible = true
                        } else if (scrollOffset > viewConfiguration.scaledTouchSlop && backToTopVisible) {
                            animateHideBackToTop(backToTopView!!)
                            scrollOffset = 0
                            backToTopVisible = false
                        }
                        // dy is added only while moving toward a state change (down while shown,
                        // up while hidden), so small back-and-forth moves do not toggle the
                        // button.
                        if (dy > 0 && backToTopVisible || dy < 0 && !backToTopVisible) {
                            scrollOffset += dy
                        }
                    }
                })
            }
        }
        toolbar = findView(R.id.toolbar)
        if (toolbar != null) {
            // The toolbar's navigation button closes the whole host activity, not just this
            // fragment.
            toolbar!!.setNavigationOnClickListener { hostActivity.finish() }
        }
        loadLoadingGif()
    }

    private fun loadLoadingGif() {
        // Only layouts with an rig_loading view get the animated loading image.
        val loading = findView<RatioImageView>(R.id.rig_loading) ?: return
        GlideHelper.with(this).asGif().load(R.mipmap.loading_gif).into(loading)
    }

    open val isBackToTopEnabled = false
    fun animateShowBackToTop(view: View) {
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(400).start()
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY)
        animator.addListener(ShowAnimatorListener(view))
        animator.setDuration(400).start()
    }

    /**
     * Shrinks and fades the view to zero. The listener sets it to GONE when the animation ends, so
     * the hidden button takes no layout space and no clicks.
     */
    fun animateHideBackToTop(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", 0f),
            PropertyValuesHolder.ofFloat("scaleX", 0f),
            PropertyValuesHolder.ofFloat("scaleY", 0f)
        )
        animator.addListener(HideAnimatorListener(view))
        animator.setDuration(400).start()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restoreAdapterState(savedInstanceState)
    }

    open fun createItemAnimator(): RecyclerView.ItemAnimator {
        return DefaultItemAnimator()
    }

    private class HideAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }
    }

    private class ShowAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
        /**
         * The view becomes visible when the animation starts, so the fade-in can be seen.
         */
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_view_fragment
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (rootView == null) {
            return
        }
        if (!requestCompleted && isVisibleToUser) {
            requestData(REQUEST_LOAD)
        }
    }

    fun showContent() {
        multiStateView?.showContent()
    }

    fun showEmpty() {
        multiStateView?.showEmpty()
    }

    fun showError() {
        multiStateView?.showError()
    }

    fun showNoNetwork() {
        multiStateView?.showNoNetwork()
    }

    fun showLoading() {
        multiStateView?.showLoading()
    }

    fun loadMore() {
        // A load-more is ignored while any request runs, so scroll events cannot stack page
        // increments.
        if (loading) {
            return
        }
        if (!FragmentUtils.checkNetwork(context, true)) {
            return
        }
        // The page only advances when paging is off, the last completion had refresh = false, or
        // the last request was a load-more whose failure stepped the page back.
        if (!isPagingEnabled || !isRefresh || requestType == REQUEST_LOAD_MORE) {
            page++
        }
        requestData(REQUEST_LOAD_MORE)
    }

    /**
     * For BaseQuickAdapter only the data list is counted, leaving out the header and footer rows
     * that itemCount includes.
     */
    val dataCount: Int
        get() {
            if (adapter is BaseQuickAdapter<*, *>) {
                return (adapter as BaseQuickAdapter<*, *>).data.size
            }
            return adapter.itemCount
        }

    fun scrollToPositionSmooth(position: Int) {
        recyclerView?.smoothScrollToPosition(position)
    }

    private fun loadMoreIfAtEnd() {
        if (isNotAtEnd) {
            return
        }
        loadMore()
    }

    private val isNotAtEnd: Boolean
        get() {
            val lastVisible = RecyclerViewUtils.getLastVisiblePosition(recyclerView)
            val firstVisible = RecyclerViewUtils.getFirstVisiblePosition(recyclerView)
            // This is false only when position 0 and the last data row are both visible. Example:
            // 5 rows with first visible 0 and last visible 4 means the whole list fits on screen,
            // so loadMoreIfAtEnd asks for more.
            return lastVisible + 1 != dataCount || firstVisible != 0
        }

    /**
     * Unlike refreshFirstPage and reloadData, this restart shows the full-screen loading view.
     */
    fun resetAndLoad() {
        page = 1
        requestData(REQUEST_LOAD)
    }

    fun scrollToTop() {
        scrollToPositionSmooth(0)
    }

    override fun onRefresh() {
        // The spinner is shown before the request. If a request is already running, requestData
        // turns it off again right away.
        startRefreshing()
        refreshFirstPage()
    }
}
