/*
 * Shows the user's own reviews as a paged, refreshable list backed by ReviewViewModel. initViews
 * registers the LiveData observer before the first request, so the first result is caught. Every
 * load passes through loadReviews, whether from initViews, loadData or a ReviewSuccessEvent. The
 * event first resets to page 1. Each result toasts a failure message and hands any review list to
 * the base class with an empty-state icon and tip.
 */
package com.ralravo.kt_review.ui

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.BaseListAdapter
import app.binding.RecyclerBinding
import analytics.ReviewSuccessEvent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.kt_common.DLRefreshFragment
import com.ralravo.kt_review.adapter.MyReviewAdapter
import com.ralravo.kt_vm.ReviewViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.NetworkUtils
import com.ralravo.utils.ToastUtils
import app.util2.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.valvato.app.ralravo.R

class MyReviewListFragment :
    DLRefreshFragment<RecyclerBinding, ReviewListBean>(R.layout.fragment_my_review_list) {

    /**
     * Assigned in initViews. Calling loadReviews or observeViewModel before that would throw.
     */
    private lateinit var viewModel: ReviewViewModel

    override val isEventBusEnabled: Boolean = true

    override fun createAdapter(): BaseListAdapter<ReviewListBean, BaseViewHolder> {
        // The cast does not copy, so the adapter and the base class share one list instance.
        return MyReviewAdapter(dataList as MutableList)
    }

    override fun createBinding(contentView: View): RecyclerBinding {
        return RecyclerBinding.bind(contentView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWriteReviewSuccessEvent(event: ReviewSuccessEvent) {
        // Reload from the first page so the newly written review appears.
        pageNumber = 1
        loadData()
    }

    override fun initViews(view: View) {
        // ViewModel & LiveData
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)

        setupRecyclerView()
        observeViewModel()

        showLoading()

        // 加载数据
        loadReviews()
    }

    /**
     * Routing base-class loads here applies the same offline check as the first load.
     */
    override fun loadData() {
        loadReviews()
    }

    private fun setupRecyclerView() {
        bind.recyclerView.layoutManager = WrapLinearLayoutManager(hostActivity)
        bind.recyclerView.adapter = adapter
        bind.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                // Adds a 10dp top gap before every item except adapter position 0.
                outRect.set(
                    0,
                    if (parent.getChildAdapterPosition(view) == 0) 0 else DensityUtils.dp2px(
                        hostActivity,
                        10f
                    ),
                    0,
                    0
                )
            }
        })

        setLoadMoreEnabled(true)
    }

    private fun observeViewModel() {
        // 观察我的评论列表数据
        viewModel.getMyReviewList().observe(this) { result ->
            dismissLoadingDialog()
            startRefreshing()
            result?.let {
                // A failed result still goes on to use its data when data is present.
                if (!it.isSuccess()) ToastUtils.showLongToastText(it.msg)

                // With null data the base class gets no list for this response.
                it.data?.let {
                    onDataLoadError(
                        it.reviewList, R.mipmap.icon_review_empty,
                        hostActivity!!.getString(R.string.review_empty_tips)
                    )
                }
            }
        }
    }

    private fun loadReviews() {
        // Offline is treated as an error only on page 1. Later pages still send the request.
        if (!NetworkUtils.isNetworkAvailable() && pageNumber == 1) {
            showError()
            return
        }

        viewModel.requestMyReviewList(hostActivity, pageNumber, pageSize)
    }
}
