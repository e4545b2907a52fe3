/*
 * Renders a list with three row kinds. Header and footer rows share one total-price layout, while
 * coupon rows show a title, the savings and an expandable tips panel. The shared selectedPosition
 * picks both the checked coupon and the entry whose prices both totals use, so setSelectedPosition
 * redraws the whole list. The header shows that entry's original total and the footer shows the
 * total minus its savings. A help icon on the footer opens a small dialog placed near it. Checkbox
 * and savings-area taps are registered as child clicks for the adapter's owner to handle.
 */
package com.ralravo.bot

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bot.BestCouponResponse.Companion.ITEM_TYPE_COUPON
import com.ralravo.bot.BestCouponResponse.Companion.ITEM_TYPE_FOOTER
import com.ralravo.bot.BestCouponResponse.Companion.ITEM_TYPE_HEADER
import com.ralravo.module.wiget.CurrencyTextView
import com.fz.common.view.utils.dpToPx
import com.fz.common.view.utils.setEndDrawableRes
import com.fz.common.view.utils.color
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.onClick
import collections.isNotNullOrEmpty
import com.ralravo.utils.ScreenUtils
import java.math.RoundingMode

class CouponListAdapter(data: MutableList<BestCouponResponse>?) :
    BaseMultiItemQuickAdapter<BestCouponResponse, BaseViewHolder>(data) {
    @JvmField
    var selectedPosition = 1

    init {
        addItemType(ITEM_TYPE_HEADER, R.layout.item_coupon_ori_total)
        addItemType(ITEM_TYPE_COUPON, R.layout.item_coupon_discount)
        addItemType(ITEM_TYPE_FOOTER, R.layout.item_coupon_ori_total)
        addChildClickViewIds(R.id.cb_selected, R.id.ll_save)
    }

    fun bindCouponView(holder: BaseViewHolder, item: BestCouponResponse) {
        //优惠券
        val selected = holder.bindingAdapterPosition == selectedPosition
        holder.setSelected(R.id.cb_selected, selected)
        val tvTitle = holder.getView<TextView>(R.id.tv_save_des)
        tvTitle.text = item.title
        // Coupon rows always use the selected icon variants, whether or not the row is checked.
        tvTitle.setEndDrawableRes(if (item.isCouponType()) R.mipmap.ic_order_coupon_type_coupon_selected else R.mipmap.ic_order_promote_type_selected)

        val priceView = holder.getView<CurrencyTextView>(R.id.tv_save_price)
        priceView.prefix = "-"
        priceView.setCurrency(item.save, RoundingMode.DOWN)

        //Tips
        if (item.tips.isNotNullOrEmpty()) {
            val tips = item.tips
            val s = StringBuilder()
            tips?.apply {
                for (i in indices) {
                    if (i > 0) {
                        s.append("\n")
                    }
                    s.append(this[i])
                }
            }
            holder.setText(R.id.tv_tips, s.toString())
        }
        holder.setVisible(R.id.iv_help, item.tips.isNotNullOrEmpty())
        val groupRules = holder.getView<Group>(R.id.group_rule)
        // The panel is forced hidden only when there are no tips. Otherwise its visibility stays
        // as the layout or an earlier toggle left it.
        if (!item.tips.isNotNullOrEmpty()) {
            groupRules.visibility = View.GONE
        }

        // Each tap toggles the panel. On opening, the list scrolls to the row after this one,
        // which requires the adapter to be attached to its RecyclerView.
        holder.getView<View>(R.id.iv_help).onClick {
            groupRules.visibility =
                if (groupRules.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (groupRules.visibility == View.VISIBLE) {
                recyclerView.smoothScrollToPosition(holder.bindingAdapterPosition + 1)
            }
        }

        holder.getView<View>(R.id.iv_tips_close).onClick {
            groupRules.visibility = View.GONE
        }
    }

    //总价和商品金额差异
    fun bindTotalView(holder: BaseViewHolder, addTotalPrice: Boolean) {
        // Header and footer both read the selected entry. With total_original_price 100 and save
        // 15, the header shows 100 and the footer shows 85.
        val total = data[selectedPosition]
        val priceView = holder.getView<CurrencyTextView>(R.id.tv_price)
        if (addTotalPrice) {
            holder.setTextColor(R.id.tv_name, context.color(R.color.color_999999))
                .setText(R.id.tv_name, R.string.r_boot_find_discount_ori_total)
            priceView.setCurrency(total.total_original_price)
        } else {
            holder.setTextColor(R.id.tv_name, context.color(R.color.color_222222))
                .setText(R.id.tv_name, R.string.r_boot_find_discount_grand_total)
            priceView.setCurrency(total.total_original_price - total.save)
        }
        // The help icon is visible only on the footer. Its click listener is still reset on every
        // bind.
        holder.setVisible(R.id.iv_total_help, !addTotalPrice)
        holder.getView<View>(R.id.iv_total_help).setOnClickListener { showTotalHelpBubble(it) }
    }

    override fun convert(holder: BaseViewHolder, item: BestCouponResponse) {

        val realItem = item
        // Any item type outside the three constants binds nothing.
        when (realItem.itemType) {
            ITEM_TYPE_HEADER -> {

                bindTotalView(holder, true)
            }

            ITEM_TYPE_COUPON -> {
                //优惠券
                bindCouponView(holder, realItem)

            }

            ITEM_TYPE_FOOTER -> {
                bindTotalView(holder, false)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // The whole list is refreshed because the old row, the new row, the header and the footer
        // all change with the selection.
        notifyDataSetChanged()
    }

    /**
     * 优惠明细浮层
     */
    fun showTotalHelpBubble(v: View) {
        try {
            // The dialog is positioned by hand through its window attributes rather than anchored
            // to v.
            val mDialog = Dialog(context, R.style.DefaultLoadingDialogTheme)
            val layoutInflater = LayoutInflater.from(context)
            var layoutParams: WindowManager.LayoutParams? = null
            val view = layoutInflater.inflate(R.layout.dialog_coupon_bubble, null)
            val text = view.findViewById<TextView>(R.id.tv_name)!!
            //设置布局
            mDialog.setContentView(view)
            val window = mDialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // TOP|LEFT gravity makes the x and y attributes set below into offsets from the
            // top-left corner.
            window?.setGravity(Gravity.TOP or Gravity.LEFT)
            window?.attributes?.apply {
                layoutParams = this
            }
            val headPosition = intArrayOf(0, 0)
            // Measuring before show gives the inner text view a measured size for the offset
            // calculation.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            v.getLocationOnScreen(headPosition)
            val offX = dpToPx(this, 10)
            val offY = dpToPx(this, 2)

            // Example: an icon at x = 500 with width 40, text 200 wide and offX = 30 gives 500 -
            // 100 - 20 + 30 = 410. y moves up from the icon's top by the text height, the status
            // bar, the icon height and 2dp.
            layoutParams?.x = headPosition[0] - text.measuredWidth / 2 - v.width / 2 + offX
            layoutParams?.y =
                headPosition[1] - text.measuredHeight - ScreenUtils.getStatusBarHeight(context) - v.height - offY

            window?.attributes = layoutParams
            mDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
