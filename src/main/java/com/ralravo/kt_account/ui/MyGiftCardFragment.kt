/*
 * Lists the user's gift cards, taking them from a list passed in the arguments or from
 * AccountViewModel requests. Request results arrive through the observed giftCardListResult
 * LiveData and go to handleLoadResult. The arguments also set the selection mode. With
 * from_checkout, the adapter shows checks and marks the card matching current_id. Tapping a valid
 * card then returns it to the calling activity.
 */
package com.ralravo.kt_account.ui

import app.adapter2.GiftCardAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import collections.isNotNullOrEmpty
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.GiftCardBean
import com.ralravo.kt_common.DLRefreshFragment
import com.ralravo.kt_vm.AccountViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.valvato.app.ralravo.R
import com.ralravo.utils.NetworkUtils as FragmentUtils
import app.util2.DensityUtils
import app.adapter4.BaseListAdapter
import app.binding.SingleRecyclerBinding

/**
 * description: 我的礼品卡
 */

class MyGiftCardFragment :
    DLRefreshFragment<SingleRecyclerBinding, GiftCardBean>(R.layout.fragment_list_view) {

    /**
     * Read from the arguments in initListeners. It turns on both the adapter's check display and
     * returning a result on tap.
     */
    private var fromCheckout: Boolean = false

    private val accountViewModel by viewModels<AccountViewModel>()

    companion object {
        fun newInstance(bundle: Bundle): MyGiftCardFragment {
            val fragment = MyGiftCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(contentView: View): SingleRecyclerBinding {
        return SingleRecyclerBinding.bind(contentView)
    }

    override fun createAdapter(): BaseListAdapter<GiftCardBean, BaseViewHolder> {
        return GiftCardAdapter(dataList).apply {
            setOnItemClickListener { _, _, position ->
                val bean = createAdapter().getItem(position)
                // Only a card with isValid equal to 1, tapped while opened from checkout, finishes
                // the screen. Other taps do nothing.
                if (fromCheckout && bean.isValid
                    == 1
                ) {
                    returnResult(bean)
                }
            }
        }
    }


    override fun loadData() {
        requestData()
    }

    private class ItemSpaceDecoration(
        private val firstItemTop: Int,
        private val top: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds top spacing only. The card at adapter position 0 gets firstItemTop (16dp), and
            // every later card gets top (6dp).
            outRect.set(
                0,
                if (parent.getChildAdapterPosition(view)
                    == 0
                ) firstItemTop else top, 0, 0
            )
        }
    }

    private fun initRecyclerView() {
        val top = DensityUtils.dp2px(hostActivity, 6f)
        val firstItemTop = DensityUtils.dp2px(hostActivity, 16f)
        // 10dp of horizontal padding at the start and end, with none at the top or bottom.
        val padding = DensityUtils.dp2px(hostActivity, 10f)
        binding.rcvList.setPaddingRelative(padding, 0, padding, 0)
        binding.rcvList.setBackgroundColor(Color.WHITE)
        binding.rcvList.layoutManager = WrapLinearLayoutManager(hostActivity)
        binding.rcvList.adapter = adapter
        binding.rcvList.addItemDecoration(ItemSpaceDecoration(firstItemTop, top))
    }

    override fun initListeners() {
        fromCheckout = arguments?.getBoolean("from_checkout", false) ?: false
        val currentId = arguments?.getString("current_id", null)
        (adapter as GiftCardAdapter).apply {
            setShowCheck(fromCheckout)
            setSelectedId(currentId)
        }
    }

    override fun initViews(view: View) {
        initRecyclerView()
        observeData()
        showLoading()
        val list = arguments?.getParcelableArrayList<GiftCardBean>("list_bean")
        // A preloaded list is shown at once without a request. Pull-to-refresh is turned off, but
        // load-more stays on.
        if (list.isNotNullOrEmpty()) {
            showContentState()
            disableRefresh()
            enableLoadMore()
            adapter?.setList(list)
        } else {
            // With no preloaded list, the first page is fetched.
            setLoadMoreEnabled(true)
            requestData()
        }
    }

    private fun observeData() {
        accountViewModel.giftCardListResult.observe(this) {
            // A null result or null data gives a null list and a total page count of 1. The
            // empty-gift-card image and text serve as the empty state.
            handleLoadResult(it?.data?.list?.toMutableList(), it?.data?.totalPage ?: 1,
                R.mipmap.empty_gift_card, getString(R.string.empty_gift_card)
            )
        }
    }

    private fun requestData() {
        // Going offline shows the error state only on the first page. Requests for later pages are
        // still sent.
        if (!FragmentUtils.isNetworkAvailable() && pageNumber == 1) {
            showError()
            return
        }
        accountViewModel.requestGiftCardList(hostActivity)
    }

    /**
     * 结算页面选择礼品卡返回结果
     * @param bean GiftCardBean
     */
    private fun returnResult(bean: GiftCardBean) {
        // Without a host activity, nothing is returned or finished.
        val activity = hostActivity ?: return
        val intent = Intent()
        // The Parcelable cast picks the Parcelable putExtra overload. The caller reads the card
        // back under "result" with RESULT_OK.
        intent.putExtra("result", bean as Parcelable)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
