/*
 * Binds the cart row of type 9, which shows a horizontal list of exchange goods from an
 * ExchangeGoodsBean. Each bind renders the title with its amount placeholder replaced. It then
 * builds a fresh CartExchangeGoodsAdapter of goods entries, plus an optional trailing more entry,
 * and wires clicks back to CartActionListener. The title, the arrow, the more entry and the
 * swipe-to-more action all call onRefresh. The add button either applies the goods via
 * onCouponApplied or opens goods detail, depending on the bean's condition.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import app.cart.AmountFormatter as CartTextUtils
import app.decoration.SpaceItemDecoration2
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener as ItemClickListener
import crypto.curve25519.AdapterDelegate
import cart.items.CartListItem
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.product.AdapterBean
import com.ralravo.kt_beans.GoodsBean
import com.ralravo.kt_cart.ExchangeGoodsRecyclerView
import com.ralravo.kt_cart.adapter.CartExchangeGoodsAdapter
import com.ralravo.kt_cart.bean.ExchangeGoodsBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.ResourceUtils
import com.fz.common.view.utils.dip2px
import com.fz.common.view.utils.setPaddingBottom
import com.valvato.app.ralravo.R

class CartExchangeGoodsDelegate(
    private val context: Context,
    private val callBack: CartActionListener?
) : AdapterDelegate<CartListItem<Any>>() {

    /**
     * One decoration instance is shared by every holder this delegate binds; the check before
     * adding it keeps rebinds from stacking spacing.
     */
    private val itemDecoration by lazy { SpaceItemDecoration2(ResourceUtils.getDimensionPixelSize(R.dimen.dp_8)) }

    override fun isForViewType(item: CartListItem<Any>): Boolean = item.type == 9

    override fun onBindViewHolder(
        item: CartListItem<Any>,
        i: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // A null value returns before any view is touched, so a recycled holder keeps its previous
        // content.
        val data = item.value ?: return
        val exchangeGoods = data as ExchangeGoodsBean
        val holder = viewHolder as BaseViewHolder
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        val rvList = holder.getView<ExchangeGoodsRecyclerView>(R.id.rv_list)
        // With a null title, the text view is left as set by an earlier bind.
        exchangeGoods.title?.let {
            tvTitle.text = Html.fromHtml(
                CartTextUtils.replaceAmount(
                    exchangeGoods.markingStyle,
                    exchangeGoods.replaceKeyMap,
                    "#titleAmount",
                    it
                )
            )
        }
        tvTitle.setOnClickListener { callBack?.onRefresh() }
        ivMore.setOnClickListener { callBack?.onRefresh() }
        // Rows whose goods already exist in the cart get no bottom padding; others get 16dp.
        setPaddingBottom(rvList, if (exchangeGoods.existInCart) 0 else dip2px(16))
        rvList.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if(rvList.itemDecorationCount==0){
            rvList.addItemDecoration(itemDecoration)
        }
        val goodsList = exchangeGoods.goodsList
        // Elvis binds tighter than >=, so a null list counts as 0: 5 goods gives false, 6 gives
        // true.
        val enableMore = goodsList?.size?:0>=6
        rvList.enableActionMore = enableMore
        rvList.actionMore = ::actionToMore
        val adapterList = arrayListOf<AdapterBean<Any>>()
        exchangeGoods.goodsList?.forEach {
            adapterList.add(AdapterBean<Any>().apply {
                type = 0
                value = it
            })
        }
        // trailing "more" entry when the list is long enough
        if(enableMore){
            // Type 1 marks the more entry; goods entries use type 0 and hold the GoodsBean.
            adapterList.add(AdapterBean<Any>().apply {type = 1})
        }
        val adapter = CartExchangeGoodsAdapter(adapterList)
        adapter.setSelectState(exchangeGoods.condition)
        adapter.setOnItemClickListener(childClickListener)
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            when(view.id){
                R.id.fl_more->callBack?.onRefresh()
                R.id.iv_add->{
                    val bean = baseAdapter.getItem(position) as AdapterBean<Any>
                    // Only goods entries react; with condition 1 the goods is applied to this
                    // interval, otherwise its detail page opens.
                    if(bean.type==0){
                        val goodBean = bean.value as GoodsBean
                        if(exchangeGoods.condition==1) {
                            callBack?.onCouponApplied(exchangeGoods.intervalId,goodBean.goodsId)
                        }else{
                            callBack?.toGoodsDetail(view,goodBean.goodsId,goodBean.goodsImg)
                        }
                    }
                }
            }
        }
        rvList.adapter = adapter
    }

    private fun actionToMore()  {
        callBack?.onRefresh()
    }

    /**
     * Although declared after onBindViewHolder, this property is initialized during construction,
     * before any bind uses it; it opens goods detail tagged "Extra Bonus" for goods entries only.
     */
    private val childClickListener = ItemClickListener { baseAdapter, view, position ->
        val bean = baseAdapter.getItem(position) as AdapterBean<Any>
        if(bean.type==0){
            val goodBean = bean.value as GoodsBean
            callBack?.toGoodsDetail(view,goodBean.goodsId,goodBean.goodsImg,"Extra Bonus")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(parent.getItemView(R.layout.cart_item_exchange_goods))
    }
}
