/*
 * A bottom sheet that shows a bundle (suit) product with its prices, discount badge and a list of
 * child goods, each with its own SKU picker, and hands the chosen ids back through a confirm
 * callback. The host must call setGoodsDetail before the view is built, because initViews binds
 * the list, wires the button and then reads arguments, which triggers bindGoodsDetail. SKU picks
 * in a row rewrite that child bean in place, refresh the row and recompute whether the add-to-cart
 * button is enabled. Tapping the button joins the child ids and writes their joined attribute
 * strings back onto the parent bean.
 */
package com.ralravo.module.product

import android.content.DialogInterface
import android.view.View
import app.adapter4.BaseListAdapter
import app.binding.SubGoodsBinding
import analytics.AnalyticsEvents
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.product.GoodsDetailBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.dialog.BaseBottomSheetDialogFragment
import com.ralravo.view.widget.RatioImageView
import com.ralravo.view.widget.sku2.DLSkuLayout
import com.fz.common.view.utils.setSafeClickListener
import com.valvato.app.ralravo.R
import strings.removeTrailing
import java.math.RoundingMode

class AddSuitProductBottomSheet : BaseBottomSheetDialogFragment() {

    private var goodsDetail: GoodsDetailBean? = null
    private var dismissCallback: (() -> Unit)? = null

    fun updateDiscount(bean: GoodsDetailBean) {
        // The badge is hidden when the active type is the string "0" or when the discount is not a
        // non-zero number; otherwise it shows the bean's formatted discount.
        if ("0" == bean.goodsActiveType || !NumberUtils.isNonZeroNumeric(bean.discount)) {
            binding.tvPriceOff.visibility = View.GONE
        } else {
            binding.tvPriceOff.visibility = View.VISIBLE
            binding.tvPriceOff.text = bean.getDiscount()
        }
    }

    private var confirmCallback: ((goodsId: String, suitGoodsIds: String) -> Unit)? = null
    private var fromPage: String? = null
    private lateinit var binding: SubGoodsBinding

    private var cartType = false
    /**
     * This list instance is handed to the adapter when the view is built, and hasUnavailableGoods
     * and getSuitGoodsIds read it.
     */
    private var suitGoods: MutableList<GoodsDetailBean> = mutableListOf()
    private lateinit var suitGoodsAdapter: SuitGoodsAdapter

    override fun getLayoutResId(): Int {
        return R.layout.dialog_add_suit_product
    }

    override fun initViews(root: View) {
        binding = SubGoodsBinding.bind(root)
        binding.rvSubGoods.layoutManager = WrapLinearLayoutManager(context)
        suitGoodsAdapter = SuitGoodsAdapter(suitGoods)
        binding.rvSubGoods.adapter = suitGoodsAdapter
        setupListeners()
        // Runs last, because bindGoodsDetail writes to binding and to the adapter created above.
        readArguments()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the fragment's own dismiss handling, on every dismissal path.
        dismissCallback?.invoke()
    }

    fun setGoodsDetail(goodsDetail: GoodsDetailBean) {
        this.goodsDetail = goodsDetail
    }

    fun setConfirmCallback(confirmCallback: ((String, String) -> Unit)) {
        this.confirmCallback = confirmCallback
    }

    fun setDismissCallback(dismissCallback: (() -> Unit)) {
        this.dismissCallback = dismissCallback
    }

    fun bindPrices(bean: GoodsDetailBean) {
        binding.tvMarketPrice.prefix = ResourceUtils.getString(R.string.rrp_price_prefix)
        binding.tvSalePrice.setPrice(bean.shopPrice, RoundingMode.UP)
        binding.tvMarketPrice.setPrice(bean.marketPrice, RoundingMode.UP)
    }

    fun bindSuitList(bean: GoodsDetailBean) {
        //set isSuit
        bean.suitChildList.forEach {
            it.isSuit = 1
        }

        suitGoodsAdapter.setList(bean.suitChildList)
    }

    fun bindGoodsDetail() {
        // Does nothing if setGoodsDetail was never called; each call, including through reload,
        // sends the detail analytics event again.
        goodsDetail?.let { goods ->
            bindPrices(goods)
            updateDiscount(goods)
            bindSuitList(goods)
            binding.tvGoodsName.text = goods.getGoodsName()
            updateSubmitState()
            AnalyticsEvents.sendDetailEvent(0, fromPage, goods, goods.suitChildList)
        }
    }

    fun updateSubmitState() {
        val unavailable = hasUnavailableGoods()
        val enabled = !unavailable
        binding.btnAddToCart.isEnabled = enabled
        binding.btnAddToCart.setText(
            if (enabled) R.string.add_to_cart else R.string.text_select_another
        )
    }

    fun hasUnavailableGoods(): Boolean {
        // Any child that is off sale or has exactly zero stock disables the button; an empty list
        // counts as available.
        return suitGoods.any { it.isOnSale == 0 || it.goodsNumber == 0 }
    }

    fun isPurchasable(goodsBean: GoodsDetailBean): Boolean {
        // Unlike hasUnavailableGoods, a negative stock count also makes an item not purchasable
        // here.
        return goodsBean.isOnSale != 0 && goodsBean.goodsNumber > 0
    }

    fun getSuitGoodsIds(): String {
        // An empty list returns early, so the parent's attribute string is left untouched.
        if (suitGoods.size == 0) {
            return ""
        }
        val builder = StringBuilder()
        val attrStrBuilder = StringBuilder()
        suitGoods.forEach {
            builder.append(it.goodsId)
            builder.append(",")
            attrStrBuilder.append(it.goodsAttrStr)
            attrStrBuilder.append(";")
        }
        // For children with attributes "Red/M" and "Blue/L", the parent's attribute string becomes
        // "Red/M;Blue/L".
        goodsDetail?.goodsAttrStr = attrStrBuilder.removeTrailing(";").toString()
        // Drops the trailing comma, so ids 11 and 12 give "11,12".
        return builder.substring(0, builder.toString().length - 1)
    }

    fun readArguments() {
        arguments?.let {
            cartType = it.getBoolean("extra_cart_type", false)
            // Each key falls back to its default only when present arguments lack it; with no
            // arguments at all, the fields keep their initial values.
            fromPage = it.getString("from_page", "unknowmediasource")
        }
        bindGoodsDetail()
    }

    fun setupListeners() {
        binding.btnAddToCart.setSafeClickListener {
            // A missing parent yields an empty goods id rather than skipping the callback.
            confirmCallback?.invoke(goodsDetail?.goodsId ?: "", getSuitGoodsIds())
        }
    }

    fun reload() {
        bindGoodsDetail()
    }

    inner class SuitGoodsAdapter(datas: MutableList<GoodsDetailBean>) :
        BaseListAdapter<GoodsDetailBean, BaseViewHolder>(R.layout.pop_suit_sub_goods_item, datas) {

        override fun convert(holder: BaseViewHolder, item: GoodsDetailBean) {
            holder
                .setText(R.id.tv_goods_name, item.goodsName)
                .setText(R.id.tv_size_chart, item.currentSizeChartData)
                .setVisible(R.id.tv_size_chart, NumberUtils.isNotBlank(item.currentSizeChartData))
                .setVisible(
                    R.id.tv_sold_out,
                    !isPurchasable(
                        item,
                    )
                )
                .setText(
                    R.id.tv_sold_out,
                    if (item.isOnSale == 0) R.string.text_sold_out else R.string.text_out_of_stock
                )

            val goodsImgView = holder.getView<RatioImageView>(R.id.iv_goods_img)
            goodsImgView.setUrl(item.goodsImg)

            val skuLayout = holder.getView<DLSkuLayout>(R.id.skuLayout)
            // Syncs the row's bean with the variant matching its current id before the SKU layout
            // draws it.
            applySkuToBean(item.goodsId, item, holder.bindingAdapterPosition)
            skuLayout.bindData(item, item.goodsId, "add_cart_pop") { sId, mutableMap ->
                sId?.let {
                    applySkuToBean(it, item, holder.bindingAdapterPosition)
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
                // A blank selection means no complete SKU, so the button is forced off; otherwise
                // availability is recomputed from the list.
                if (NumberUtils.isBlank(sId)) {
                    this@AddSuitProductBottomSheet.applySubmitState(false)
                } else {
                    this@AddSuitProductBottomSheet.updateSubmitState()
                }
            }
        }

        fun applySkuToBean(sId: String, bean: GoodsDetailBean, position: Int) {
            // The id is set even when no variant list exists or no variant matches, in which case
            // the other fields keep their old values.
            bean.setGoodsId(sId)
            val sameGoodsList = bean.sameGoodsListExtend
            if (sameGoodsList == null || sameGoodsList.size <= 0) return
            for (j in sameGoodsList.indices) {
                if (sId == sameGoodsList[j].goodsId) {
                    bean.setGoodsSn(sameGoodsList[j].goodsSn)
                    bean.setGoodsImg(sameGoodsList[j].goodsImg)
                    bean.setGoodsNumber(sameGoodsList[j].goodsNumber)
                    bean.goodsAttrStr =
                        sameGoodsList[j].attrArr.color + "/" + sameGoodsList[j].attrArr.size
                    bean.isOnSale = sameGoodsList[j].isOnSale
                    bean.setCurrentSizeChartData(sameGoodsList[j].currentSizeChartData)
                    // Only the first variant with a matching id is copied.
                    break
                }
            }
        }
    }

    /**
     * Sets the button directly without checking stock, used when the SKU choice is incomplete.
     */
    fun applySubmitState(enabled: Boolean) {
        binding.btnAddToCart.isEnabled = enabled
        binding.btnAddToCart.setText(
            if (enabled) R.string.add_to_cart else R.string.text_select_another,
        )
    }
}
