/*
 * Binds each BestCouponResponse into a coupon chip of fixed width. The frame's selected state and
 * the title's fake-bold both follow item.selected. The title is trimmed and rendered as HTML. The
 * end icon is picked from four mipmaps by coupon-versus-promotion type and by selection. The width
 * is computed once, lazily, and applied to every bound frame, so all chips share it.
 */
package com.ralravo.bot

import app.adapter4.BaseListAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralravo.utils.ResourceUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.utils.ScreenUtils
import com.fz.common.utils.fromHtml
import com.fz.common.view.utils.setEndDrawableRes
import com.valvato.app.ralravo.R
import app.text.TextChecks

class BestCouponAdapter(
    list: MutableList<BestCouponResponse>,
) :
    BaseListAdapter<BestCouponResponse, BaseViewHolder>(R.layout.item_coupon_select, list) {

    // A third of the screen width once both side margins are taken off
    private val _itemWidth by lazy {
        (ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.checkout_best_coupon_item_margin) * 2) / 3
    }

    override fun convert(helper: BaseViewHolder, item: BestCouponResponse) {
        val flItem = helper.getView<FrameLayout>(R.id.fl_item)
        val tvItem = helper.getView<TextView>(R.id.tv_item)
        flItem.isSelected = item.selected
        val text = item.title
        // Text is set only for a non-empty title. A title of only spaces passes this check,
        // becomes empty after trim, and is then hidden by the blank check below.
        if (TextChecks.isNotEmpty(text)) {
            tvItem.text = text!!.trim().fromHtml()
        }
        tvItem.paint.isFakeBoldText = item.selected
        // INVISIBLE rather than GONE keeps an untitled chip's slot in the row, so the other chips
        // do not shift.
        flItem.visibility = if (text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        if (item.isCouponType()) {
            tvItem.setEndDrawableRes(if (item.selected) R.mipmap.ic_order_coupon_type_coupon_selected else R.mipmap.ic_order_coupon_type_coupon)
        } else {
            tvItem.setEndDrawableRes(if (item.selected) R.mipmap.ic_order_promote_type_selected else R.mipmap.ic_order_promote_type)
        }
        // This runs on every bind, so a recycled frame always gets the shared width.
        applyItemWidth(flItem)
    }

    fun getItemWidth(): Int {
        return _itemWidth
    }

    /**
     * The view must already have layout params, for example from its inflated layout. They are
     * written back so that the new width is laid out.
     */
    fun applyItemWidth(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.width = getItemWidth()
        view.layoutParams = layoutParams
    }
}
