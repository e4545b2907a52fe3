/*
 * Builds the bind logic for a delegate whose items are MenuListData shown in a CmsHomeItemBinding.
 * The logic reads the item size, spacing, menu data and click listener from the owning
 * CmsBranchMultiAdapter on every bind. Each bind resizes the item view and sets its trailing
 * margin from the adapter's item count. It then shows and starts a countdown when the item has
 * one, and finally loads the image at the adapter's item size.
 */
package com.ralravo.kt_cms.adapter

import android.view.View
import android.view.ViewGroup
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.bean.MenuListData
import com.ralravo.utils.AppUtils
import com.fz.common.view.utils.dpToPx
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import countdown.CountdownConfig
import app.binding.CmsHomeItemBinding

// Binds one branch item: size, spacing, optional countdown and image
fun CmsBranchMultiBinder(adapter: CmsBranchMultiAdapter): AdapterDelegateViewBindingViewHolder<MenuListData, CmsHomeItemBinding>.() -> Unit {
    return {
        bind {
            // The position is captured at bind time, so a later click reports this value, not the
            // holder's current position.
            val adapterPosition = bindingAdapterPosition
            binding.root.setOnClickListener { view ->
                adapter.getClickListener().onItemClick(
                    view,
                    adapter.getMenuData(),
                    item,
                    adapterPosition
                )
            }

            // This cast assumes the parent supplies margin-capable layout params; any other params
            // type throws a ClassCastException.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = adapter.getItemWidth()
            params.height = adapter.getItemHeight()

            val spacing = dpToPx(context, adapter.getMenuData().spacing)
            val itemCount = adapter.itemCount
            // With 3 items, positions 0 and 1 get the spacing and position 2 gets none; a single
            // item never gets a margin.
            if (itemCount > 1 && adapterPosition < itemCount - 1) {
                params.marginEnd = spacing
            } else {
                params.marginEnd = 0
            }

            val cvCountdownTimer = binding.countdownView
            // Visibility is set on every bind so that a recycled view does not keep a countdown
            // from an earlier item.
            cvCountdownTimer.visibility = if (item.isCountdown()) View.VISIBLE else View.GONE
            if (item.isCountdown()) {
                // The countdown text scales with the item size: digits are drawn at 1.5 times this
                // value and separators at exactly this value.
                val radius = CmsUtils.calcFontSize(
                    adapter.getItemWidth().toFloat(),
                    adapter.getItemHeight().toFloat()
                )
                val config = CountdownConfig.CountdownConfigBuilder()
                config.setDigitSize(radius * 1.5f)
                config.setSeparatorSize(radius)
                config.setBackground(item.countdownStyle())
                cvCountdownTimer.setConfig(config.build())
                CmsViewBase.applyCountdown(
                    cvCountdownTimer,
                    item.day,
                    item.hour,
                    item.minute,
                    item.second
                )
                CmsUtils.setGravity(cvCountdownTimer, item.gravity)
                // The countdown is started only after its config, time and gravity are applied.
                cvCountdownTimer.start()
            }
            // The placeholder color is chosen by the item's position.
            binding.imageView.setPlaceholderDrawable(
                AppUtils.getColorDrawable(MyApplication.getAppContext(), adapterPosition)
            )
            binding.imageView.loadImage(
                item.getImageUrl(),
                adapter.getItemWidth(),
                adapter.getItemHeight()
            )
        }
    }
}
