/*
 * Paged list fragment whose content view is a pull-to-refresh container, with its adapter taken
 * from createAdapter. loadData is the subclass hook that fetches page pageNumber. Pulling,
 * retrying and load-more all end in loadData. The subclass reports back through onDataLoaded or
 * onDataLoadError, and both feed handleLoadResult, which fills the adapter, advances pageNumber
 * and ends the refresh and load-more states. pageNumber is shared state: refresh and retry reset
 * it to 1, and it is incremented only after a non-empty page that is not the last.
 */
package com.ralravo.kt_common

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.module.wiget.LoadMoreView
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.pullrefresh.PullRefreshView
import refresh.PullRefreshListener

open class DLRefreshFragment<T : ViewBinding, A> : DLFragment<T> {

    /**
     * Blocks pulling while the next page loads. handleLoadResult turns pulling back on through
     * startRefreshing.
     */
    private fun stopRefreshAndReload(fragment: DLRefreshFragment<T, A>) {
        fragment.refreshView?.pullEnabled = false
        fragment.loadData()
    }

    constructor(layResId: Int) : super(layResId)

    private var refreshView: PullRefreshView? = null

    open fun createAdapter(): BaseQuickAdapter<A, BaseViewHolder>? {
        return null
    }

    var adapter: BaseQuickAdapter<A, BaseViewHolder>? = null

    /**
     * A retry from the status view restarts at the first page.
     */
    override fun onNetRetry() {
        pageNumber = 1
        loadData()
    }

    fun createRefreshHeader(context: Context?): View {
        return View.inflate(context, R.layout.refresh_rv_header, null)
    }

    /**
     * Inflated with no parent. refreshView is null if findViewById finds no refresh_view, and
     * every later use of it is null-safe.
     */
    override fun createContentView(): View {
        val contentView = View.inflate(hostActivity, R.layout.refresh_rv_content, null)
        val refreshView = contentView.findViewById<PullRefreshView?>(R.id.refresh_view)
        initRefreshView(refreshView)
        return contentView
    }

    open fun loadData() {
    }

    var pageNumber = 1

    var pageSize = 20

    var dataList: MutableList<A> = arrayListOf()

    fun enableLoadMore() {
        adapter?.apply { loadMoreModule.isEnableLoadMore = true }

    }

    fun disableRefresh() {
        refreshView?.pullEnabled = false
    }

    fun enableRefresh() {
        refreshView?.pullEnabled = true
    }

    fun initRefreshView(refreshView: PullRefreshView?) {
        // The adapter is created here, so it stays null until createContentView has run.
        adapter = createAdapter()
        refreshView?.apply {
            enableSwipeRefresh(true, ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .setTargetView(createRefreshHeader(hostActivity))
                .setChildView(getContentView())
                .setRefreshListener(createRefreshListener())
                .initView()
        }
        this.refreshView = refreshView
    }

    fun createRefreshListener(): PullRefreshListener {
        return object : PullRefreshListener {

            override fun onPull(refreshHeader: View, pullDy: Int, refreshDy: Int) {
                refreshHeader.findViewById<TextView>(R.id.tv_name).text = "松开刷新"
            }

            override fun onRefreshing(refreshHeader: View) {
                refreshHeader.findViewById<TextView>(R.id.tv_name).text = "刷新中..."
                // A pull-to-refresh always reloads from page 1.
                pageNumber = 1
                loadData()
            }

            override fun onRefreshComplete(refreshHeader: View) {
                refreshHeader.findViewById<TextView>(R.id.tv_name).text = "刷新完成"
            }

            override fun onReset() {}
        }
    }

    fun onDataLoaded(receivedList: List<A>?, totalPage: Int) {
        handleLoadResult(receivedList, totalPage, 0, null)
    }

    fun onDataLoadError(receivedList: List<A>?, flag: Int, message: String?) {
        handleLoadResult(receivedList, -1, flag, message)
    }

    /**
     * Example: with pageNumber 1, totalPage 3 and 20 items, data is cleared and filled, pageNumber
     * becomes 2 and load-more completes. At pageNumber 3 the same call ends load-more instead. An
     * empty or null list on page 1 clears the adapter and shows the status with flag and message.
     * On a later page it only ends load-more and keeps the existing rows.
     */
    fun handleLoadResult(receivedList: List<A>?, totalPage: Int, flag: Int, message: String?) {
        startRefreshing()

        if (receivedList.isNullOrEmpty()) {
            if (pageNumber == 1) {
                adapter?.setList(null)
                showStatus(flag, message)
            }
            adapter?.loadMoreModule?.loadMoreEnd()
            return
        }

        showContentState()
        adapter?.apply {

            if (pageNumber == 1) {
                data.clear()
            }
            data.addAll(receivedList)
            when {
                // A totalPage of 0 ends paging at once. onDataLoadError passes -1, which never
                // equals pageNumber, so a non-empty list reported with an error still advances the
                // page.
                totalPage == 0 || pageNumber == totalPage -> loadMoreModule.loadMoreEnd()
                else -> {
                    pageNumber++
                    loadMoreModule.loadMoreComplete()
                }
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Acts only when the adapter implements LoadMoreModule and open is true; passing false changes
     * nothing.
     */
    fun setLoadMoreEnabled(open: Boolean) {
        adapter?.run {
            (this as? LoadMoreModule)?.apply {
                if (open) {
                    loadMoreModule.run {
                        isEnableLoadMore = true
                        loadMoreView = LoadMoreView()
                        setOnLoadMoreListener { stopRefreshAndReload(this@DLRefreshFragment) }
                    }
                }
            }
        }
    }

    /**
     * Re-enables pulling and ends any refresh in progress. handleLoadResult calls this on every
     * result.
     */
    fun startRefreshing() {
        refreshView?.pullEnabled = true
        refreshView?.refreshComplete()
    }
}
