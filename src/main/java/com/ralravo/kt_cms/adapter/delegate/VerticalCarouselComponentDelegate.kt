/*
 * Fills a ViewFlipper with one inflated image view per menuList entry. All children share one
 * size, taken from the screen width, the paddings, displayCount and aspectRatio. Each child's
 * click passes the menu data, its own entry and its index. The flipper cycles every 3000 ms only
 * when there is more than one entry and is stopped otherwise.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.utils.AppUtils
import com.ralravo.view.widget.RatioImageView
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import kotlin.math.roundToInt
import app.binding.CmsItemHomeViewFlipperBinding

class VerticalCarouselComponentDelegate(val context: Context, val onComponentClickListener: CmsComponent2, val screenWidth: Int) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeViewFlipperBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean = item.type == 112

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeViewFlipperBinding) {
        val data = item.value as MenuData
        val flipperList = data.menuList
        // Children are removed first so a recycled flipper does not keep old images. With a null
        // or empty list, the flipper stays empty and its padding and background are left as they
        // were.
        binding.viewFlipper.removeAllViews()
        if (flipperList != null && flipperList.isNotEmpty()) {
            val count = flipperList.size

            CmsViewBase.setPadding(binding.viewFlipper, data.paddingLeft, data.paddingTop, data.paddingRight, data.paddingBottom)
            CmsViewBase.setBackgroundColorHex(binding.viewFlipper, data.backgroundColor ?: "")

            val contentWidth = (CmsViewBase.availableWidth(screenWidth,
                    data.paddingLeft, data.paddingRight) / data.displayCount).roundToInt()
            val contentHeight = (contentWidth * data.aspectRatio).roundToInt()
            for (i in 0 until count) {
                val slideBean = flipperList.get(i)
                val layout = ViewUtilsFacade.inflateView(binding.viewFlipper, R.layout.item_ratio_image_view)
                val imageView = layout.findViewById<RatioImageView>(R.id.image_view)
                // Every child gets the same placeholder colour, chosen from the adapter position
                // rather than from the child index.
                imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))
                imageView.setImageUrl(slideBean.image)
                // The cast needs the inflated root to have FrameLayout.LayoutParams. ViewFlipper
                // is a FrameLayout subclass, which would supply such params when it is the parent;
                // any other params throw an exception here.
                val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = contentWidth
                layoutParams.height = contentHeight
                binding.viewFlipper.addView(layout, layoutParams)
                // The index i is the child's position in menuList, not the adapter position.
                layout.setOnClickListener { onComponentClickListener.onItemClick(it, data, slideBean, i) }
            }
            // Auto-start is off, so flipping begins only through the explicit startFlipping call
            // below.
            binding.viewFlipper.isAutoStart = false
            if (flipperList.size > 1) {
                binding.viewFlipper.setFlipInterval(3000)
                binding.viewFlipper.setInAnimation(context, R.anim.view_push_in)
                binding.viewFlipper.setOutAnimation(context, R.anim.view_push_out)
                binding.viewFlipper.startFlipping()
            } else {
                // A single entry stops flipping, so a recycled flipper that was cycling does not
                // keep animating.
                binding.viewFlipper.stopFlipping()
            }
        }

    }

    override fun layoutRes(): Int = R.layout.cms_item_home_view_flipper

    override fun viewBinding(): (View) -> CmsItemHomeViewFlipperBinding = CmsItemHomeViewFlipperBinding::bind

}
