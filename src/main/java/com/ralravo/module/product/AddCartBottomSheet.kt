/*
 * Shows a product's pictures, price, size options, stock state and notice block in a bottom sheet,
 * and reports the shopper's choices to an AttrSelectionListener. initViews binds the layout, sets
 * up the picture strip and reads the fragment arguments. It then calls loadGoodsDetail, which
 * fills every section from goodsDetail. The availability rule in isAvailable drives both the
 * button label and which listener call a button click makes. refresh repeats the fill after
 * goodsDetail changes.
 */
package com.ralravo.module.product

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravo.adapter.product.ImagePreviewAdapter
import com.ralravo.bean.product.GoodsDetailBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.ActivityNavigator
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.activity.system.PhotosPreviewActivity
import com.ralravo.view.dialog.BaseBottomSheetDialogFragment
import com.fz.common.utils.fromHtml
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.click
import java.math.RoundingMode
import productdetail.ProductDetailListener
import collections.isNotNullOrEmpty
import app.binding.ProductDetailBinding
import analytics.AnalyticsEvents

class AddCartBottomSheet : BaseBottomSheetDialogFragment() {
    private lateinit var horPictureAdapter: ImagePreviewAdapter
    private lateinit var binding: ProductDetailBinding
    /**
     * Never read from the arguments, so the caller must assign it before the view is created or
     * before calling refresh. While it is null, loadGoodsDetail does nothing.
     */
    var goodsDetail: GoodsDetailBean? = null
    /**
     * When true, an available item's button reads text_up_done instead of add_to_cart.
     */
    private var cartType = false
    var listener: AttrSelectionListener? = null
    private var fromPage: String? = null
    private var manzengId: String? = null

    // 点击商品图片
    private fun onPictureClick(view: View, adapterPosition: Int) {
        // The null check lets the `!!` below pass, but any click on an unavailable item opens no
        // preview.
        if (isAvailable() && goodsDetail?.pictures.isNotNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putInt("IMG_PREVIEW_POSITION", adapterPosition)
            bundle.putStringArrayList("IMG_PREVIEW", goodsDetail!!.pictures as ArrayList<String?>)
            ActivityNavigator.start(activity, PhotosPreviewActivity::class.java, bundle)
        }
    }

    // 更新商品图片
    private fun updatePictures(bean: GoodsDetailBean) {
        if (bean.pictures.isNotNullOrEmpty()) {
            binding.rlPics.visibility = View.VISIBLE
            horPictureAdapter.setAspectRatio(bean.width, bean.height)
            horPictureAdapter.setImageUrls(bean.pictures)
        } else {
            binding.rlPics.visibility = View.GONE
        }
    }

    // 更新价格
    private fun updatePrices(bean: GoodsDetailBean) {
        binding.tvMarketPrice.prefix = ResourceUtils.getString(R.string.rrp_price_prefix)
        // With a manzeng id, the sale price shows text_free and the struck-through RRP shows
        // shopPrice, not marketPrice.
        if (hasManzengId()) {
            binding.tvGoodsPrice.setText(R.string.text_free)
            binding.tvMarketPrice.setPrice(bean.shopPrice, RoundingMode.UP)
        } else {
            binding.tvGoodsPrice.setPrice(bean.shopPrice, RoundingMode.UP)
            binding.tvMarketPrice.setPrice(bean.marketPrice, RoundingMode.UP)
        }
    }

    private fun updateSizeChart(bean: GoodsDetailBean) {
        binding.skuLayout.visibility = View.VISIBLE
        binding.skuLayout.setShowSizeGuide(true)
        binding.skuLayout.bindData(bean, bean.goodsId, "add_cart_pop", object : ProductDetailListener {
            override fun onValueChanged(attr: String?, specs: Map<String, String>?) {
                // A null attr forces the button into the unavailable state. A later
                // updateCartButton, for example through refresh, resets it.
                if (attr == null) {
                    binding.btnAddToCart.isEnabled = false
                    binding.btnAddToCart.setText(R.string.text_unavailable)
                    binding.tvSoldOut.visibility = View.VISIBLE
                    binding.tvSoldOut.setText(R.string.text_unavailable)
                } else {
                    listener?.onSelected(attr)
                }
            }
        })
        // Only isMaking == 1 picks the making background; any other value, including 0, gets the
        // default tip background.
        val resId = if (bean.isMaking == 1) {
            R.drawable.shape_tip_making_bg
        } else {
            R.drawable.shape_tip_bg
        }
        binding.tvDescribe.setBackgroundResource(resId)
        if (TextUtils.isEmpty(bean.currentSizeChartData)) {
            binding.tvDescribe.visibility = View.GONE
        } else {
            binding.tvDescribe.visibility = View.VISIBLE
            binding.tvDescribe.text = bean.currentSizeChartData
        }
    }

    // 更新按钮
    private fun updateCartButton(bean: GoodsDetailBean) {
        // The sold-out label shows text_sold_out when isOnSale is 0 and text_out_of_stock
        // otherwise. For example, isOnSale 1 with goodsNumber 0 gives out of stock.
        if (isAvailable()) {
            // 上架
            binding.tvSoldOut.visibility = View.GONE
            binding.btnAddToCart.setText(if (cartType) R.string.text_up_done else R.string.add_to_cart)
            binding.btnAddToCart.isEnabled = true
        } else {
            // 下架
            binding.tvSoldOut.visibility = View.VISIBLE
            binding.tvSoldOut.setText(if (bean.isOnSale == 0) R.string.text_sold_out else R.string.text_out_of_stock)
            // With stock reminders on, the button stays enabled as notify-me, and a click goes to
            // onRemoved.
            if (bean.isShowRemindStock) {
                binding.btnAddToCart.setText(R.string.text_notify_me)
                binding.btnAddToCart.isEnabled = true
            } else {
                binding.btnAddToCart.setText(if (bean.isOnSale == 0) R.string.text_sold_out else R.string.text_out_of_stock)
                binding.btnAddToCart.isEnabled = false
            }
        }
    }

    // 更新蜘蛛标
    private fun updateSpiderTips(bean: GoodsDetailBean) {
        val spiderOffSaleTips = bean.spiderOffSaleTips
        val spiderCountryNames = bean.spiderCountryNames
        // The block shows only when both the tip and the country list are non-empty.
        val hasSpider = !TextUtils.isEmpty(spiderOffSaleTips) && !TextUtils.isEmpty(spiderCountryNames)
        binding.spiderGoodsTips.visibility = if (hasSpider) View.VISIBLE else View.GONE
        if (hasSpider) {
            // Splits on bare commas with no trimming, so "A,B" gives ["A", "B"] and "A, B" gives
            // ["A", " B"].
            val countries = spiderCountryNames!!.split(",").toTypedArray()
            binding.spiderGoodsTips.setDescriptionAndCountries(spiderOffSaleTips, listOf(*countries))
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_add_cart

    override fun initViews(rootView: View) {
        binding = ProductDetailBinding.bind(rootView)
        horPictureAdapter = ImagePreviewAdapter(activity)
        horPictureAdapter.setOnItemClickListener { view, position ->
            onPictureClick(view, position)
        }
        binding.rlPics.layoutManager = WrapLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rlPics.adapter = horPictureAdapter
        // Assigning the flags replaces any paint flags already set, leaving only the
        // strike-through.
        binding.tvMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.btnAddToCart.click { onViewClick(it) }
        // Runs last, because the load needs the binding, the adapter and the argument values set
        // above.
        readArguments()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the listener whenever the sheet closes, however it was dismissed.
        listener?.onDismiss()
    }

    private fun loadGoodsDetail() {
        // updateSizeChart runs after updateCartButton. If its callback fires at once with a null
        // attr, the unavailable state is what remains.
        goodsDetail?.let { goodsDetail ->
            updatePrices(goodsDetail)
            updatePictures(goodsDetail)
            updateCartButton(goodsDetail)
            updateSizeChart(goodsDetail)
            updateSpiderTips(goodsDetail)
            binding.tvGoodsName.setText(goodsDetail.goodsName.fromHtml())
            AnalyticsEvents.sendGoodsBeanEvent(0, goodsDetail, fromPage, null, 0, 1, 1)
        }
    }

    private fun readArguments() {
        val args = arguments
        if (args != null) {
            manzengId = args.getString("extra_manzeng_id")
            cartType = args.getBoolean("extra_cart_type", false)
            // If the key is missing, the fixed default source name is what the analytics call
            // receives.
            fromPage = args.getString("from_page", "unknowmediasource")
        }
        loadGoodsDetail()
    }

    private fun hasManzengId(): Boolean {
        // The value "0" counts as no id, so "0" shows normal prices while, for example, "12" shows
        // the free price.
        return NumberUtils.isNotBlank(manzengId) && manzengId != "0"
    }

    private fun isAvailable(): Boolean {
        // False when goodsDetail is null, since 1 == null is false. Otherwise it needs isOnSale
        // exactly 1 and a goodsNumber above 0.
        return 1 == goodsDetail?.isOnSale && (goodsDetail?.goodsNumber ?: 0) > 0
    }

    private fun onViewClick(view: View) {
        if (view.id == R.id.btn_add_to_cart) {
            // The choice is made at click time, so it follows the current goodsDetail. Available
            // items go to onUpdated with a count of 1; every other case goes to onRemoved.
            if (isAvailable()) {
                listener?.onUpdated(goodsDetail?.goodsId, goodsDetail?.goodsSn, 1)
            } else {
                listener?.onRemoved(goodsDetail?.goodsId)
            }
        }
    }

    /**
     * Redraws every section from the current goodsDetail and sends the analytics event again.
     */
    fun refresh() {
        loadGoodsDetail()
    }
}
