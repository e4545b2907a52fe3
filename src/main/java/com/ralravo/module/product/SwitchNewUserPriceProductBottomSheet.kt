/*
 * Shows a bottom sheet that lists goods loaded through CartViewModel and lets the user pick one
 * and confirm switching to it. initViews builds the adapter and binding, shows a loading state,
 * registers observers for the list and switch responses, and only then reads the GOODS_ID argument
 * and requests the list. goodsId is the shared state: it starts from the argument, row taps change
 * it, it decides which row shows as selected, and the button sends it. A successful switch
 * dismisses the sheet and posts an EventBus MessageEvent, while a failed one shows the server
 * message as a toast.
 */
package com.ralravo.module.product

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_cart.bean.NewUserPriceGoodsBean
import com.ralravo.kt_vm.CartViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.utils.AppUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.dialog.BaseBottomSheetDialogFragment
import com.ralravo.view.widget.RatioImageView
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import org.greenrobot.eventbus.EventBus
import collections.isNotNullOrEmpty
import app.binding.AddToCartListBinding
import toast.ToastUtil
import app.adapter4.BaseListAdapter
import analytics.MessageEvent

/**
 * 用于实现切换 new-user-price 商品的底部弹窗
 */
class SwitchNewUserPriceProductBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Invoked after every dismissal, whether it follows a successful switch or the user closing
     * the sheet.
     */
    @JvmField
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Stays null when there is no arguments bundle, and becomes "" when the bundle lacks GOODS_ID.
     */
    private var goodsId: String? = null
    @get:JvmName("cartViewModelValue")
    private val cartViewModel: CartViewModel by viewModels()
    /**
     * Null until the first successful list response, then holds a mutable copy of its data.
     */
    private var goodsList: MutableList<NewUserPriceGoodsBean>? = null

    private lateinit var binding: AddToCartListBinding

    private lateinit var newUserPriceGoodsAdapter: NewUserPriceGoodsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.dialog_switch_new_user_price_product
    }

    override fun getSheetHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initViews(view: View) {
        // goodsList is normally still null here, so the adapter starts empty and receives rows
        // later in updateGoodsList.
        newUserPriceGoodsAdapter = NewUserPriceGoodsAdapter(goodsList)
        binding = AddToCartListBinding.bind(view)
        binding.recyclerView.layoutManager = WrapLinearLayoutManager(context)
        binding.recyclerView.adapter = newUserPriceGoodsAdapter
        binding.multiStateView.showLoading()
        observeViewModel()
        initClickListeners()
        // Runs last so that goodsId is set and both observers are registered before the list
        // request is sent.
        readArguments()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    private fun initClickListeners() {
        binding.btnAddToCart.setSafeClickListener {
            onAddToCartClick(it)
        }
    }

    private fun onAddToCartClick(view: View) {
        // Sends whatever goodsId currently holds, which can be null or ""; the outcome arrives
        // through switchNewUserPriceGoodsResponse.
        getCartViewModel().requestSwitchNewUserPriceGoods(activity, goodsId)
    }

    private fun observeViewModel() {
        getCartViewModel().newUserPriceGoodsResponse.observe(this) {
            handleGoodsResult(it)
        }
        getCartViewModel().switchNewUserPriceGoodsResponse.observe(this) {
            handleAddToCartResult(it)
        }
    }

    private fun handleGoodsResult(result: NetResult<List<NewUserPriceGoodsBean>>?) {
        // A null or failed result shows the error state; a success with empty data shows the
        // content state with no rows.
        if (result != null && result.isSuccess()) {
            binding.multiStateView.showContent()
            updateGoodsList(result.data)
        } else {
            binding.multiStateView.showError()
        }
    }

    private fun handleAddToCartResult(result: NetResult<Any>?) {
        if (result != null && result.isSuccess()) {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(MessageEvent("1", 34))
        } else if (result != null) {
            result.msg?.let {
                ToastUtil.showMessage(this, it)
            }
        }
    }

    private fun updateGoodsList(list: List<NewUserPriceGoodsBean>?) {
        goodsList = list?.toMutableList()
        // A null or empty list leaves the adapter's previous rows in place instead of clearing
        // them.
        if (goodsList.isNotNullOrEmpty()) {
            newUserPriceGoodsAdapter.setNewData(goodsList)
        }
        // Posted so the scroll runs after the RecyclerView has processed the new data.
        binding.recyclerView.post {
            scrollToSelectedPosition(binding.recyclerView) 
        }
    }

    /**
     * Returns the first index whose goods_id equals goodsId, or 0 when nothing matches or the list
     * is empty; for example, goodsId "B" in [A, B, C] gives 1.
     */
    private fun getSelectedPosition(): Int {
        if (goodsList.isNotNullOrEmpty()) {
            val list = goodsList!!
            for (i in list.indices) {
                if (list[i].goods_id == goodsId) {
                    return i
                }
            }
        }
        return 0
    }

    private fun scrollToSelectedPosition(recyclerView: RecyclerView) {
        recyclerView.smoothScrollToPosition(getSelectedPosition())
    }

    private fun getCartViewModel() = cartViewModel

    private fun readArguments() {
        arguments?.let {
            goodsId = it.getString("GOODS_ID", "")
        }

        getCartViewModel().requestNewUserPriceGoodsList()
    }

    /**
     * Declared inner so it can read and write the fragment's goodsId directly.
     */
    private inner class NewUserPriceGoodsAdapter(list: MutableList<NewUserPriceGoodsBean>?) :
        BaseListAdapter<NewUserPriceGoodsBean, BaseViewHolder>(R.layout.pop_new_user_goods_item, list) {
        override fun convert(helper: BaseViewHolder, item: NewUserPriceGoodsBean) {
            val cbSelect: ImageView = helper.getView(R.id.cb_selected)
            // Each bind recomputes the selected mark from goodsId, so after a rebind only matching
            // rows appear selected.
            cbSelect.isSelected = item.goods_id == goodsId
            // The tag is replaced on every bind, so the click handler reads the item currently
            // bound to this row.
            cbSelect.setTag(R.id.recycler_view_item_id, item)
            helper.itemView.setOnClickListener {
                onItemSelected(cbSelect, it)
            }

            val ivGoodsImg: RatioImageView = helper.getView(R.id.iv_goods_img)
            ivGoodsImg.setUrl( item.goods_img )
            ivGoodsImg.placeholderDrawable = AppUtils.getColorDrawable(ivGoodsImg.context, helper.bindingAdapterPosition)

            val tvNewUserPrice: CurrencyTextView = helper.getView(R.id.tv_sale_price)
            tvNewUserPrice.setCurrency(item.new_user_price)

            val tvMarketPrice: CurrencyTextView = helper.getView(R.id.tv_market_price)
            tvMarketPrice.prefix = ResourceUtils.getString(R.string.rrp_price_prefix)
            tvMarketPrice.setStrikeThrough()
            tvMarketPrice.setCurrency(item.shop_price)

            val tvSave: CurrencyTextView = helper.getView(R.id.tv_save)
            // The trailing space separates the label from the amount.
            tvSave.prefix = "${ResourceUtils.getString(R.string.txt_save)} "
            tvSave.setCurrency(item.save)

            helper.setText(R.id.tv_goods_name, item.goods_title)
        }

        private fun onItemSelected(cbSelect: ImageView, view: View) {
            val bean: NewUserPriceGoodsBean = cbSelect.getTag(R.id.recycler_view_item_id) as NewUserPriceGoodsBean
            // Tapping the row that is already selected does nothing. Any other tap updates goodsId
            // and rebinds every row, so the old mark clears. The new choice stays local until Add
            // to Cart sends it.
            if (bean.goods_id != goodsId) {
                goodsId = bean.goods_id
                notifyDataSetChanged()
            }
        }
    }
}
