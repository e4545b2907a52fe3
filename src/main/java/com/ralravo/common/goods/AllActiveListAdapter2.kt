/*
 * Binds one AllActiveBean row: its price-formatted HTML title is shown in a white rounded box with
 * a 1dp border, coloured red when selected and grey otherwise, and a tap moves the selection and
 * reports the item. The selection state lives on the shared AllActiveListAdapter as selectedId and
 * selectedPosition. Each bind therefore rewrites selectedPosition from selectedId before it picks
 * the colour.
 */
package com.ralravo.common.goods

import android.graphics.Color
import com.ralravo.bean.product.AllActiveBean
import com.ralravo.utils.TextFormatUtils
import com.fz.common.utils.fromHtml
import com.fz.common.view.utils.dpToPx
import com.fz.common.view.utils.setMarginEnd
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.drawable.RoundRectDrawable
import app.binding.ItemAllActiveBinding

internal class AllActiveListAdapter2(private val adapter: AllActiveListAdapter,private val callback: MultiTypeGoodsAdapter.OnActiveClickListener?) :
  (AdapterDelegateViewBindingViewHolder<AllActiveBean, ItemAllActiveBinding>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<AllActiveBean, ItemAllActiveBinding>) {
    holder.bind{
      val binding = holder.binding
      binding.textView.text = TextFormatUtils.formatPricesInText(holder.item.title).fromHtml()
      val roundRectDrawable = RoundRectDrawable(Color.WHITE)
      adapter.selectedPosition = if (adapter.selectedId == holder.item.id) holder.bindingAdapterPosition else -1
      val stateColor: Int = (if (adapter.selectedPosition == holder.bindingAdapterPosition) 0xFFFF4547 else 0xFF707070).toInt()
      roundRectDrawable.setBorder(stateColor, dpToPx(binding, 1).toFloat())
      binding.textView.setTextColor(stateColor)
      binding.textView.background = roundRectDrawable
      // The last row gets no end margin, and every other row uses the adapter's end margin.
      setMarginEnd(binding.textView,
        if (holder.bindingAdapterPosition == adapter.itemCount - 1) 0 else adapter.getEndMargin())
      // Move the selection to the clicked item and report it
      binding.root.setOnClickListener {
        // Tapping the row that is already selected does nothing and fires no callback.
        if (adapter.selectedPosition != holder.bindingAdapterPosition) {
          val pos = adapter.selectedPosition
          adapter.selectedPosition = holder.bindingAdapterPosition
          // Redraw the previously selected row and the newly selected one so their border and text
          // colours swap.
          adapter.notifyItemChanged(pos)
          adapter.notifyItemChanged(adapter.selectedPosition)
          callback?.onActiveClick(holder.item)
        }
      }
    }
  }

}
