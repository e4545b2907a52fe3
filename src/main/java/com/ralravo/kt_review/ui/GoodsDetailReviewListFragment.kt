/*
 * Shows a paged list of reviews for one goods id and review type inside a refreshable list
 * fragment. initListeners reads goods_id and goods_review_type from the arguments. initViews
 * creates a fragment-scoped ReviewViewModel, sets up the list, observes the review LiveData and
 * sends the first request. Each result dismisses the loading dialog, reports failures with a
 * toast, and passes reviewList and totalPage to onDataLoaded. The EventBus handlers for user info,
 * logout and a type-1 reply report all call loadData again.
 */
package com.ralravo.kt_review.ui

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.BaseListAdapter
import app.binding.RecyclerViewBinding2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.GoodsReviewBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_beans.ReviewListBean
import com.ralravo.kt_common.DLRefreshFragment
import com.ralravo.kt_review.adapter.ReviewListAdapter
import com.ralravo.kt_vm.ReviewViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.NetworkUtils
import com.ralravo.utils.ToastUtils
import com.valvato.app.ralravo.R
import analytics.LogoutEvent
import analytics.ReplyReport
import analytics.UserInfoSuccessEvent
import app.util2.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsDetailReviewListFragment : DLRefreshFragment<RecyclerViewBinding2, ReviewListBean>(
    R.layout.fragment_goods_detail_review_list
) {

    /**
     * This is invoked only when reviewType is 0 and pageNumber is 1. It receives result.data, or
     * null when the result itself is null.
     */
    var dataCallback: ((GoodsReviewBean?) -> Unit)? = null
    private var goodsId: String? = null
    private var reviewType = 0
    private lateinit var viewModel: ReviewViewModel
    override val isEventBusEnabled: Boolean
        get() = true

    override fun createAdapter(): BaseListAdapter<ReviewListBean, BaseViewHolder> {
        // The adapter is built on this fragment's dataList, and setCollapsed(false) is applied to
        // it.
        return ReviewListAdapter(hostActivity, dataList as MutableList).apply {
            setCollapsed(false)
        }
    }

    override fun loadData() {
        loadReviews()
    }

    override fun createBinding(contentView: View): RecyclerViewBinding2 {
        return RecyclerViewBinding2.bind(contentView)
    }




    private fun setupRecyclerView() {
        bind.listView.apply {
            layoutManager = WrapLinearLayoutManager(hostActivity)
            adapter = this@GoodsDetailReviewListFragment.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item except the one at adapter position 0 gets a 1dp top gap.
                    outRect.set(
                        0,
                        if (parent.getChildAdapterPosition(view) == 0) 0
                        else DensityUtils.dp2px(hostActivity, 1f),
                        0,
                        0
                    )
                }
            })
        }
        setLoadMoreEnabled(true)
    }


    override fun initListeners() {
        // Without arguments, goodsId stays null and reviewType stays 0. A null goodsId means
        // loadReviews never sends a request.
        arguments?.let {
            goodsId = it.getString("goods_id")
            reviewType = it.getInt("goods_review_type")
        }
       (adapter as? ReviewListAdapter)?.setGoodsId(goodsId)
    }

    private fun observeViewModel() = viewModel.getGoodsReviews().observe(this,
        Observer<NetResult<GoodsReviewBean>?> { result ->
            dismissLoadingDialog()
            startRefreshing()
            // The callback runs before the success check, so failed first-page results are passed
            // on as well.
            if (reviewType == 0 && pageNumber == 1) {
                dataCallback?.invoke(if (result == null) null else result.data)
            }
            result?.let {
                if (!it.isSuccess()) {
                    ToastUtils.showLongToastText(it.msg)
                }
                // When data is null, onDataLoaded is not called, so the list keeps its current
                // items.
                it.data?.let { data ->
                    onDataLoaded(data.reviewList, data.totalPage)
                }
            }
        })

    private fun loadReviews() {
        // 检查网络连接
        if (!NetworkUtils.isNetworkAvailable() && pageNumber == 1) {
            showError()
            return
        }
        goodsId?.let { id ->
            viewModel.requestGoodsReviewList(
                hostActivity,
                id,
                reviewType,
                pageNumber,
                pageSize
            )
        }

    }

    override fun initViews(view: View) {
        // The observer is attached before the first request is sent, and the ViewModel is scoped
        // to this fragment.
        viewModel = ViewModelProvider(this)[ReviewViewModel::class.java]

        setupRecyclerView()
        observeViewModel()
        showLoading()
        loadReviews()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserInfoSuccessEvent(event: UserInfoSuccessEvent?) {
         // This reloads with whatever pageNumber currently holds.
         loadData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        loadData()
    }

    //举报成功刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportSuccessEvent(event: ReplyReport) {
        // Only a reportType of 1 triggers a reload; any other report type is ignored.
        if (event.reportType==1){
            loadData()
        }
    }
}
