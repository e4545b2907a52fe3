/*
 * Feeds a load-more product search list with two row kinds: AdapterBean type 0 becomes a centred
 * header showing the goods count, and type 1 becomes a product card. Card sizes are computed once
 * at construction, and a theme fetch starts at the same time and finishes later. The setters and
 * the fetch callback only store values that the bind blocks read, and nothing here notifies the
 * adapter, so rows already on screen show new values only after they are bound again.
 */
package com.ralravo.adapter.product

import android.content.Context
import app.binding.GoodsListItemBinding
import app.binding.TitleCenterItemBinding
import app.listener.GoodsItemListener
import com.ralravo.MyApplication
import com.ralravo.bean.product.AdapterBean
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.remote.config.RemoteCallback
import com.ralravo.remote.model.AppConfigModel
import com.ralravo.utils.ScreenUtils
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import loadmore.LoadMoreAdapter
import java.math.BigDecimal
import java.math.RoundingMode

class SearchResultProductAdapter(context: Context) : LoadMoreAdapter<AdapterBean<*>>() {

    private var goodsCount = 0
    private var atmosphereBean: ActivityThemeInfo.DataJsonBean? = null
    private var operateListener: GoodsItemListener? = null

    private var itemWidth: Int = 0

    private var itemHeight: Int = 0

    private var itemSpacing: Int = 0

    /**
     * Sizes are set before the delegates exist, so every card bind sees the final values.
     */
    init {
        calculateItemSizes()
        fetchThemeInfo()

        addDelegate(
            adapterDelegateViewBinding<AdapterBean<*>, AdapterBean<*>, TitleCenterItemBinding>(
                { inflater, parent ->
                    TitleCenterItemBinding.inflate(inflater, parent, false)
                },
                { item, _, _ -> item.type == 0 }
            ) {
                bind {
                    // goodsCount is read at bind time, so the header shows 0 unless setGoodsCount
                    // ran before the row was bound.
                    binding.tvTitle.text = context.getString(R.string.goods_items, goodsCount)
                }
            }
        )

        addDelegate(
            adapterDelegateViewBinding<AdapterBean<*>, AdapterBean<*>, GoodsListItemBinding>(
                { inflater, parent ->
                    GoodsListItemBinding.inflate(inflater, parent, false)
                },
                { item, _, _ -> item.type == 1 }
            ) {
                bind {
                    binding.goodsItem.setSizes(itemWidth, itemHeight, itemSpacing)
                    // This is null until the theme fetch succeeds, so cards bound earlier get no
                    // atmosphere data.
                    binding.goodsItem.setAtmosphereJsonBean(atmosphereBean)
                    binding.goodsItem.operateListener = operateListener
                    binding.goodsItem.bindGoodsData(item.value, bindingAdapterPosition)
                }
            }
        )

    }

    fun setOperateListener(listener: GoodsItemListener?) {
        operateListener = listener
    }

    fun setGoodsCount(count: Int) {
        goodsCount = count
    }

    private fun fetchThemeInfo() {
        AppConfigModel.getInstance().loadThemeInfo(object : RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
            override fun onNext(data: ActivityThemeInfo.DataJsonBean) {
                // Only the field changes; cards already bound keep the value they had.
                atmosphereBean = data
            }

            override fun onError(e: Throwable) {
                // Only the base handling runs, and atmosphereBean stays null.
                super.onError(e)
            }
        })
    }

    // Two columns: width from the screen minus three margins, height at 4:3, spacing at 24% of the width
    private fun calculateItemSizes() {
        val adapterSideMargin = MyApplication.getInstanceOrNull().resources
            .getDimensionPixelOffset(R.dimen.dp_12)

        // The three margins are the left edge, the right edge and the gap between the two columns.
        val itemDistance = adapterSideMargin * 3

        val bigSize = ScreenUtils.getScreenWidth() - itemDistance
        // Example with a 1080 px screen and a 36 px margin: 1080 − 108 = 972, and 972 / 2 = 486.
        // The height is 486 × 4 / 3 = 648, and the spacing is 486 × 0.24 = 116.64, which toInt
        // truncates to 116.
        itemWidth = bigSize.toString().toBigDecimal()
            .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP).toInt()
        itemHeight = itemWidth.toString().toBigDecimal()
            .times(BigDecimal("4"))
            .divide(BigDecimal("3"), 2, RoundingMode.HALF_UP).toInt()
        itemSpacing = itemWidth.toString().toBigDecimal()
            .times(BigDecimal("0.24"))
            .toInt()
    }

    companion object

}
