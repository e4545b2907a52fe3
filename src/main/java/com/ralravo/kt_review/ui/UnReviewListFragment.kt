/*
 * Shows the signed-in user's bought goods that still await a review, as a refreshable list.
 * initViews creates the ReviewViewModel, wires the RecyclerView, subscribes to its result and
 * makes the first request through loadGoods. Each result sets the adapter's reward points and
 * hands the goods to the base class. When the host intent named goods to focus, the list then
 * scrolls to the first match once. A ReviewSuccessEvent from EventBus restarts loading at page
 * one.
 */
package com.ralravo.kt_review.ui

import app.adapter4.BaseListAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.ColorDividerDecoration
import analytics.ReviewSuccessEvent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.UnReviewListBean
import com.ralravo.kt_common.DLRefreshFragment
import com.ralravo.kt_review.adapter.UnReviewAdapter
import com.ralravo.kt_vm.ReviewViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.NetworkUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.ToastUtils
import com.valvato.app.ralravo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.CouponListBinding

class UnReviewListFragment :
    DLRefreshFragment<CouponListBinding, UnReviewListBean.UnReviewGoods>(R.layout.fragment_un_review_list) {

    private lateinit var viewModel: ReviewViewModel
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Goods ids from the host intent to scroll to; null means no scroll is pending.
     */
    private var goodsIdList: List<String>? = null

    override fun createAdapter(): BaseListAdapter<UnReviewListBean.UnReviewGoods, BaseViewHolder> {
        return UnReviewAdapter(dataList as MutableList)
    }

    override val isEventBusEnabled: Boolean = true

    override fun loadData() {
        loadGoods(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWriteReviewSuccessEvent(event: ReviewSuccessEvent) {
        // Resets paging so the reload after a written review starts again from the first page.
        pageNumber = 1
        loadData()
    }

    override fun createBinding(contentView: View): CouponListBinding {
        return CouponListBinding.bind(contentView)
    }

    override fun initListeners() {
        // Stays null when the host activity or the "goods_id_list" extra is missing, which skips
        // the scroll.
        goodsIdList = hostActivity?.intent?.getStringArrayListExtra("goods_id_list")
    }

    override fun initViews(view: View) {
        // Must run before observeViewModel and loadGoods, which both read this lateinit field.
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)
        setupRecyclerView()
        observeViewModel()
        showLoading()
        loadGoods(false)
    }

    private fun setupRecyclerView() {
        layoutManager = WrapLinearLayoutManager(hostActivity)
        bind.recyclerView.layoutManager = layoutManager
        bind.recyclerView.adapter = adapter
        bind.recyclerView.addItemDecoration(
            ColorDividerDecoration(
                R.color.color_f7f7f7,
                ResourceUtils.getDimen(R.dimen.dp_10), 1
            )
        )
    }

    private fun observeViewModel() {
        viewModel.getUnReviewList().observe(this) {
            showContentState()
            startRefreshing()
            // A null result leaves the content state shown and ends the handling there.
            it ?: return@observe
            if (!it.isSuccess()) {
                ToastUtils.showLongToastText(it.msg)
            }
            it.data?.let { data ->
                data.config?.let { config ->
                    (adapter as UnReviewAdapter).rewardPoints = config.points
                }
                onDataLoadError(data.goodsList, R.mipmap.icon_review_empty, hostActivity!!.getString(R.string.review_empty_tips))
                if (goodsIdList != null) {
                    // The scroll is posted to run 300 ms later instead of being done inline.
                    bind.recyclerView.postDelayed({
                        val s11 = findGoodsPosition()
                        bind.recyclerView.scrollToPosition(s11)
                        // An offset of 0 puts the found item at the top of the list.
                        layoutManager.scrollToPositionWithOffset(s11, 0)
                        // Cleared so that later reloads, such as after a ReviewSuccessEvent, keep
                        // the current scroll position.
                        goodsIdList = null
                    }, 300)
                }
            }
        }
    }

    // Index of the first item matching any of the requested goods ids, or 0.
    private fun findGoodsPosition(): Int {
        val list = goodsIdList
        if (list != null && dataList.size > 0) {
            // Ids are tried in their given order, so the first id with a match wins. For ids [b,
            // a] and items [a, b], the result is 1.
            for (s in list) {
                for (i in dataList.indices) {
                    if (dataList[i].goodsId == s) {
                        return i
                    }
                }
            }
        }
        return 0
    }

    private fun loadGoods(showLoading: Boolean) {
        // The offline check only applies to the first page; later pages still send the request.
        if (!NetworkUtils.isNetworkAvailable() && pageNumber == 1) {
            showError()
            return
        }
        viewModel.requestUnReviewList(hostActivity, showLoading)
    }
}
