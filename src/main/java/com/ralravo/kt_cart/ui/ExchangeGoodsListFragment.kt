/*
 * Shows a list of exchange goods passed in through the fragment arguments, and lets the user open
 * a product or request an exchange for one. newInstance packs the interval id, title, goods list
 * and cart flag into a Bundle. initListeners unpacks them and sends a list event, and initViews
 * builds the adapter and its header from those fields. Taps on a picture open product detail, and
 * taps on the cart icon go through requestExchange. When cart adding is off, the header offers an
 * add-item screen whose result either finishes the host activity or asks a parent
 * ExchangeGoodsFragment to reload.
 */
package com.ralravo.kt_cart.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvents
import collections.isNotNullOrEmpty
import com.ralravo.common.goods.GoodsInfo
import com.ralravo.common.goods.SingleGoodsAdapter
import com.ralravo.kt_beans.GoodsBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.module.product.AddToCartHelper
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.utils.NumberUtils
import com.ralravo.view.activity.product.AddItemActivity
import com.valvato.app.ralravo.R
import app.listener.GoodsItemListener
import app.binding.SimpleRecyclerBinding

/**
 * Lists exchange goods passed in the arguments. Tapping an item's picture opens its detail page,
 * and its cart icon requests the exchange for it.
 */
class ExchangeGoodsListFragment : DLFragment<SimpleRecyclerBinding>(R.layout.fragment_exchange_goods_list) {
    private lateinit var goodsAdapter: SingleGoodsAdapter<Any>
    /**
     * Null when no arguments were set. A non-null empty list skips the list event and leaves the
     * adapter with no rows.
     */
    private var mGoodsList: ArrayList<GoodsBean>? = null
    /**
     * Starts false, but initListeners reads it with a default of true. A bundle without
     * can_add_cart therefore shows the cart button and hides the header's add link.
     */
    private var mCanAddCart = false
    private var mIntervalId: String? = null
    private var mTitle: String? = null
    /**
     * Assigned only when arguments exist, and then to a fixed label. It is passed as the source
     * page to analytics, product detail and the exchange request.
     */
    private var mActiveId: String? = null
    override fun createBinding(contentView: View): SimpleRecyclerBinding {
        return SimpleRecyclerBinding.bind(contentView)
    }

    override fun initListeners() {
        // initViews and the click handlers use these fields. If initViews ran before this, the
        // adapter would get a null list and no title.
        val bundle = arguments
        if (bundle != null) {
            mIntervalId = bundle.getString("interval_id")
            mTitle = bundle.getString("title")
            mCanAddCart = bundle.getBoolean("can_add_cart", true)
            mGoodsList = bundle.getParcelableArrayList("goods")
            mActiveId = "Extra Bonus"
        }
        // The list event is sent only for a non-null, non-empty list.
        if (mGoodsList.isNotNullOrEmpty()) {
            AnalyticsEvents.sendListEvent(mActiveId, null, mGoodsList)
        }
    }

    override fun initViews(view: View) {
        showContentState()
        val binding = bind
        binding.recyclerView.layoutManager = WrapLinearLayoutManager(activity)
        // toMutableList copies the goods into a new list typed as Any, so changes in the adapter
        // do not touch mGoodsList. A null list passes null.
        goodsAdapter = SingleGoodsAdapter(mGoodsList?.toMutableList<Any>())
        goodsAdapter.setActiveId(mActiveId)
        goodsAdapter.setShowAddCartBtn(mCanAddCart)
        goodsAdapter.setExchangeMode(true)
        binding.recyclerView.adapter = goodsAdapter
        // Runs after the adapter is created, because the header is added to that adapter.
        addGiftHeader()
        goodsAdapter.setGoodsOperateListener(object : GoodsItemListener {
            override fun onGoodsClick(v: View, goodsBean: GoodsInfo, index: Int) {
                // Opens the detail page for the tapped goods, passing the view, goods id, image
                // URL and active id, then logs the click as an object event.
                ProductDetailActivity.startDetail(
                    activity,
                    v,
                    goodsBean.goodsId,
                    goodsBean.imageUrl,
                    mActiveId
                )
                AnalyticsEvents.sendObjectEvent(mActiveId, null, goodsBean)
            }

            override fun onAddCartClick(v: View, goodsBean: GoodsInfo, index: Int) {
                // The cart icon triggers the exchange request rather than navigation, and carries
                // the interval id from the arguments.
                requestExchange(mIntervalId, goodsBean.goodsId)
            }
        })
    }

    private fun addGiftHeader() {
        if (!NumberUtils.isBlank(mTitle)) {
            // Clears old headers first, so a second call replaces the header instead of stacking
            // another one.
            goodsAdapter.removeAllHeaderView()
            val view = View.inflate(context, R.layout.manzeng_list_header,null)
            val tvGiftTip = view.findViewById<TextView>(R.id.tv_gift_tips)
            val tvGiftAdd = view.findViewById<TextView>(R.id.tv_gift_add)
            // The title is parsed as HTML, so markup in it is shown formatted.
            tvGiftTip.text = Html.fromHtml(mTitle)
            // The add link appears only when cart adding is disabled. Its request code 1000 is the
            // one matched in onActivityResult.
            if (mCanAddCart) {
                tvGiftAdd.visibility = View.GONE
            } else {
                tvGiftAdd.visibility = View.VISIBLE
                tvGiftAdd.setOnClickListener { view1: View? ->
                    val intent = Intent(activity, AddItemActivity::class.java)
                    intent.putExtra("interval_id", mIntervalId)
                    startActivityForResult(intent, 1000)
                }
            }
            goodsAdapter.addHeaderView(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and non-null data are checked; the result code is not read. A
        // missing is_back_to_cart extra counts as true and finishes the activity. False asks a
        // parent ExchangeGoodsFragment to reload, and does nothing under any other parent.
        if (requestCode == 1000 && data != null) {
            val isGotoCart = data.getBooleanExtra("is_back_to_cart", true)
            if (isGotoCart) {
                finishActivity()
            } else {
                val fragment = parentFragment
                if (fragment is ExchangeGoodsFragment) {
                    fragment.requestExchangeGoods()
                }
            }
        }
    }

    private fun requestExchange(intervalId: String?, goodsId: String?) {
        // Each tap builds a new helper bound to this fragment and calls refreshProduct with the
        // goods and interval ids.
        AddToCartHelper.Builder()
            .setFragment(this)
            .setFromPage(mActiveId)
            .setGoodsId(goodsId)
            .setIntervalId(intervalId)
            .build()
            .refreshProduct()
    }

    companion object {
        /**
         * The keys written here must match those read in initListeners. The title and interval id
         * may be null.
         */
        fun newInstance(intervalId: String?, title: String?, goods_list: ArrayList<GoodsBean>?, canAdd2Cart: Boolean): Fragment {
            val fragment: Fragment = ExchangeGoodsListFragment()
            val bundle = Bundle()
            bundle.putString("interval_id", intervalId)
            bundle.putString("title", title)
            bundle.putParcelableArrayList("goods", goods_list)
            bundle.putBoolean("can_add_cart", canAdd2Cart)
            fragment.arguments = bundle
            return fragment
        }
    }
}
