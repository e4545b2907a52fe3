/*
 * Base view for page indicators that follows a ViewPager2's selected page and redraws itself when
 * it changes. Either setViewPager overload binds a plain ViewPager2 or the ViewPager2 inside an
 * AutoScrollLoopViewPager2. The binding installs one shared callback that stores the selected
 * position in mCurrentPage, calls invalidate, and forwards every event to the optional mListener.
 * Subclasses draw from mCurrentPage and getItemCount. setCurrentItem throws until a pager has been
 * bound.
 */
package com.fz.viewpager2.indicator

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fz.viewpager2.AutoScrollLoopViewPager2
import app.infinite.InfiniteLoopAdapter

abstract class AbstractPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle)
{

    var mViewPager: ViewPager2? = null
    var mListener: ViewPager2.OnPageChangeCallback? = null
    /**
     * Holds the position exactly as the bound pager reports it, with no mapping onto the real page
     * count.
     */
    var mCurrentPage: Int = 0
    /**
     * A positive value set through setItemCount overrides the adapter's count, and 0 means the
     * count comes from the adapter.
     */
    private var itemCount: Int = 0
    open fun getItemCount(): Int
    {
        if (itemCount > 0) return itemCount
        val adapter = mViewPager?.adapter
        // A looping adapter reports its real page count rather than the padded one
        return if (adapter is InfiniteLoopAdapter) adapter.getRealItemCount() else adapter?.itemCount ?: 0
    }

    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    open fun setCurrentItem(pageIndex: Int)
    {
        // The elvis throw fires only when no pager is bound, because setCurrentItem returns Unit
        // otherwise. The index is neither range-checked nor mapped.
        mViewPager?.setCurrentItem(pageIndex) ?: throw IllegalStateException("ViewPager has not been bound.")
        this.mCurrentPage = pageIndex
        invalidate()
    }

    open fun setItemCount(count: Int)
    {
        this.itemCount = count
    }

    open fun setOnPageChangeListener(listener: ViewPager2.OnPageChangeCallback)
    {
        this.mListener = listener
    }

    open fun setViewPager(view: ViewPager2)
    {
        // Binding the same pager again returns early so its callback is not registered twice.
        if (mViewPager == view)
        {
            return
        }
        if (mViewPager != null)
        {
            // The old pager's callback is removed first so that pager stops moving this indicator.
            mViewPager!!.unregisterOnPageChangeCallback(pageChangeListener!!)
        }
        if (view.adapter == null)
        {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
        mViewPager = view
        // The callback is created once and reused for every later binding.
        if (pageChangeListener == null)
            pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int)
                {
                    mListener?.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
                {
                    mListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int)
                {

                    // The view redraws with the new page before the listener hears of it.
                    mCurrentPage = position
                    invalidate()
                    mListener?.onPageSelected(mCurrentPage)
                }
            }
        mViewPager?.registerOnPageChangeCallback(pageChangeListener!!)
        invalidate()
    }

    open fun setViewPager(view: AutoScrollLoopViewPager2)
    {
        // The check compares against the wrapper's inner pager, since that inner pager is what
        // gets stored.
        if (mViewPager == view.viewPager2)
        {
            return
        }
        if (mViewPager != null)
        {
            pageChangeListener?.let { mViewPager!!.unregisterOnPageChangeCallback(it) }
        }
        if (view.adapter == null)
        {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
        mViewPager = view.viewPager2
        if (pageChangeListener == null)
            pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int)
                {
                    mListener?.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
                {
                    Log.d("LinePageIndicator", "onPageScrolled: $position positionOffset: $positionOffset positionOffsetPixels: $positionOffsetPixels")
                    mListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int)
                {
                    Log.d("LinePageIndicator", "onPageSelected: $position")
                    mCurrentPage = position
                    invalidate()
                    mListener?.onPageSelected(position)
                }
            }
        // Registration goes through the wrapper's own setter rather than
        // registerOnPageChangeCallback on the inner pager.
        view.setOnPageChangeCallback(pageChangeListener!!)
        invalidate()
    }
}
