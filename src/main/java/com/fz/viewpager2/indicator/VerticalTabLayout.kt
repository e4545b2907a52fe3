/*
 * Shows a ViewPager2's pages as a vertical, scrollable list of tabs with a sliding indicator bar.
 * The NestedScrollView holds one TabStrip, a vertical LinearLayout of TabView children. Each
 * pooled Tab model holds a position and title and points to its TabView. setupViewPager wires both
 * directions: PageChangeListener moves the indicator and selects tabs as pages change, and
 * ViewPagerTabListener turns tab selection into setCurrentItem. AdapterDataObserver rebuilds all
 * tabs through populateTabs, and titles are read only from adapters that implement
 * PageTitleProvider. The strip must exist, through onFinishInflate or setupViewPager, before tabs
 * are added, because several methods dereference tabStrip with !!.
 */
package com.fz.viewpager2.indicator

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fz.viewpager2.R
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.roundToInt
import androidx.core.content.res.ResourcesCompat
import titles.PageTitleProvider
import androidx.core.text.TextUtilsCompat

class VerticalTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Tabs released by removeAllTabs after reset are reused by createTab. At most 16 are kept;
     * further releases are not pooled.
     */
    private val tabPool: androidx.core.util.Pools.Pool<Tab> = androidx.core.util.Pools.SynchronizedPool(16)
    /**
     * The adapter whose data changes rebuild the tabs; it is swapped only through setPagerAdapter
     * so the observer moves with it.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null
    private var viewPager: ViewPager2? = null
    private var tabStrip: TabStrip? = null
    /**
     * Compared by reference in selectTab, because Tab does not override equals.
     */
    private var selectedTab: Tab? = null
    private var pageChangeListener: PageChangeListener? = null
    private var font: Typeface? = null
    private var selectedFont: Typeface? = null
    /**
     * Background colors of unselected and selected tab views; text colors are kept separately in
     * textColors.
     */
    private var tabColor: Int = 0
    private var tabSelectedColor: Int = 0
    private var indicatorColor: Int = 0
    private var tabMargin: Int = 0
    private var indicatorWidth: Int = 0
    private var indicatorHeight: Int = 0
    /**
     * tabHeight starts as the configured height but is overwritten with a measured child height
     * when TabStrip.autoHeight is true. tabLayoutHeight keeps the configured value for layout
     * params. The default of -2 is WRAP_CONTENT.
     */
    private var tabHeight: Int = 0
    private var tabLayoutHeight: Int = 0
    private var tabTextSize: Int = 0
    private var tabPaddingStart: Int = 0
    private var tabPaddingTop: Int = 0
    private var tabPaddingEnd: Int = 0
    private var tabPaddingBottom: Int = 0
    private val tabs = mutableListOf<Tab>()
    private var textColors: ColorStateList? = null
    private var tabBackground: Drawable? = null
    private var pagerTabListener: ViewPagerTabListener? = null
    private val onTabSelectedListeners = mutableListOf<OnTabSelectedListener>()
    /**
     * A non-synchronized pool of 12 TabViews; views are released here by removeTabView and taken
     * back by obtainTabView.
     */
    private val tabViewPool: androidx.core.util.Pools.Pool<TabView> = androidx.core.util.Pools.SimplePool(12)

    init {
        readAttributes(context, attrs)
    }

    /**
     * Unregisters the observer from the old adapter before the swap, so a detached adapter no
     * longer triggers rebuilds. One observer instance is reused for every adapter.
     */
    private fun setPagerAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter?.let {
            if (adapterObserver != null) {
                it.unregisterAdapterDataObserver(adapterObserver!!)
            }
        }
        this.adapter = adapter
        adapter?.let {
            if (adapterObserver == null) {
                adapterObserver = AdapterDataObserver()
            }
            it.registerAdapterDataObserver(adapterObserver!!)
        }
    }

    /**
     * Position -1 deselects every child and gives each the unselected background. A position at or
     * beyond the child count changes nothing.
     */
    private fun setSelectedTabView(position: Int) {
        val tabCount = tabStrip!!.childCount
        if (position < tabCount && tabCount > 0) {
            for (z in 0 until tabCount) {
                val tabView = tabStrip!!.getChildAt(z)
                val isSelected = z == position
                tabView.isSelected = isSelected
                tabView.setBackgroundColor(if (isSelected) tabSelectedColor else tabColor)
            }
        }
    }

    /**
     * Reads the first configured locale rather than this view's layout direction; 1 is the RTL
     * value returned by getLayoutDirectionFromLocale.
     */
    fun isRtl(): Boolean {
        return TextUtilsCompat.getLayoutDirectionFromLocale(androidx.core.os.ConfigurationCompat.getLocales(context.resources.configuration).get(0)) == 1
    }

    /**
     * The TabView's setTab runs update at once, so a tab with no text yet starts with its text
     * hidden.
     */
    fun createTab(): Tab {
        val tab = tabPool.acquire() ?: Tab()
        tab.setParent(this)
        tab.setTabView(obtainTabView(tab))
        return tab
    }

    /**
     * Rebuilds every tab from scratch. Tabs are added with invokeSelectedListener false, so
     * attachTabView selects index 0 without notifying listeners. The pager's current item is then
     * selected with dispatch. Example: with the pager on page 3 of 5, tab 0 is marked first, then
     * selectTab(tab 3) animates the indicator and calls setCurrentItem(3) through
     * ViewPagerTabListener.
     */
    fun populateTabs() {
        removeAllTabs()
        adapter?.let { adapter ->
            if (adapter is PageTitleProvider) {
                adapter.itemCount.also { pageSize ->
                    for (position in 0 until pageSize) {
                        addTab(createTab().setText(adapter.getPageTitle(position).toString()), false)
                    }
                    viewPager?.let { viewPager ->
                        val currentItem = viewPager.currentItem
                        if (currentItem != getSelectedTabPosition() && pageSize > 0 && currentItem < getTabCount()) {
                            selectTab(getTabAt(currentItem), true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Views are removed from the last index down so the remaining indices stay valid. Clearing
     * selectedTab lets the next attached first tab become selected.
     */
    fun removeAllTabs() {
        tabStrip!!.also { tabStripCompat ->
            for (childIndex in tabStripCompat.childCount - 1 downTo 0) {
                removeTabView(childIndex)
            }
        }
        // Each tab is reset before pooling so a reused Tab carries no parent, view or position.
        val iterator = tabs.iterator()
        while (iterator.hasNext()) {
            val tab = iterator.next()
            iterator.remove()
            tab.reset()
            tabPool.release(tab)
        }
        selectedTab = null
    }

    /**
     * The child is read before removal so it can be reset (setTab(null)) and pooled; it is not
     * pooled unless it is a TabView.
     */
    fun removeTabView(childIndex: Int) {
        val child = tabStrip?.getChildAt(childIndex)
        tabStrip?.removeViewAt(childIndex)
        if (child is TabView) {
            child.reset()
            tabViewPool.release(child)
        }
        requestLayout()
    }

    /**
     * Scrolls so the tab's midpoint sits at the vertical center. Example: top 400, height 100,
     * scrollY 200 and view height 600 give itemTop 250 against center 300, so it scrolls by -50.
     * Equal values do not scroll.
     */
    fun scrollToTab(position: Int) {
        val tabView = getTabAt(position)?.getTabView() ?: return
        val itemTop = tabView.top + (tabView.height / 2) - scrollY
        val scrollCenter = height / 2
        if (itemTop > scrollCenter) {
            smoothScrollBy(0, itemTop - scrollCenter)
        } else if (itemTop < scrollCenter) {
            smoothScrollBy(0, itemTop - scrollCenter)
        }
    }

    /**
     * Reselecting the current tab only scrolls to it. Otherwise it updates backgrounds, optionally
     * animates the indicator, stores the tab, scrolls, and notifies listeners.
     */
    fun selectTab(tab: Tab?, updateIndicator: Boolean = true) {
        val currentTab = selectedTab
        if (currentTab == tab) {
            selectedTab?.getPosition()?.let { position ->
                scrollToTab(position)
            }
        } else {
            val position = tab?.getPosition() ?: -1
            setSelectedTabView(position)
            if (updateIndicator) {
                // animateToTab reads getSelectedTabPosition for its direction, so it must run
                // before selectedTab is reassigned below.
                tabStrip!!.animateToTab(position)
            }
            selectedTab = tab
            tab?.let {
                scrollToTab(tab.getPosition())
                dispatchTabSelected(it)
            }
        }
    }

    /**
     * Moves the indicator straight to an interpolated spot without animation; used while a page is
     * dragged.
     */
    fun updateIndicator(position: Int, positionOffset: Float) {
        tabStrip?.moveIndicator(position, positionOffset)
    }

    /**
     * Detaches the previous pager's callback and tab listener before attaching the new one. The
     * same PageChangeListener instance is reused, so its scroll state carries over. A pager
     * without an adapter throws. A null pager clears the pager and adapter but still rebuilds,
     * leaving no tabs.
     */
    fun setupViewPager(viewPager: ViewPager2?, smoothScroll: Boolean) {
        if (tabStrip == null) {
            addTabStrip()
        }
        this.viewPager?.let {
            pageChangeListener?.let { pageChangeListener ->
                it.unregisterOnPageChangeCallback(pageChangeListener)
            }
        }
        pagerTabListener?.let { onTabSelectedListeners.remove(it) }
        pagerTabListener = null
        if (viewPager != null) {
            val adapter = viewPager.adapter
                ?: throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")
            this.viewPager = viewPager
            if (this.pageChangeListener == null) {
                this.pageChangeListener = PageChangeListener(this)
            }
            viewPager.registerOnPageChangeCallback(this.pageChangeListener!!)
            if (pagerTabListener == null) {
                // Created for the current pager and smoothScroll value. The listener of a previous
                // pager was removed above, and addOnTabSelectedListener ignores duplicates.
                pagerTabListener = ViewPagerTabListener(viewPager, smoothScroll)
            }
            addOnTabSelectedListener(pagerTabListener!!)
            setPagerAdapter(adapter)
        } else {
            this.viewPager = null
            setPagerAdapter(null)
        }
        populateTabs()
    }

    /**
     * Returns -1 while no tab is selected.
     */
    fun getSelectedTabPosition(): Int {
        return selectedTab?.getPosition() ?: -1
    }

    fun getTabCount(): Int {
        return tabs.size
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener?) {
        // Duplicates are skipped by equals, so registering the same listener twice dispatches to
        // it once.
        if (listener != null && !onTabSelectedListeners.contains(listener)) {
            onTabSelectedListeners += listener
        }
    }

    /**
     * Positions are assigned before the view is attached. With invokeSelectedListener true, select
     * goes through selectTab and so notifies listeners.
     */
    fun addTabAt(tab: Tab, position: Int, invokeSelectedListener: Boolean) {
        placeTabAt(tab, position)
        attachTabView(tab)
        if (invokeSelectedListener) {
            tab.select()
        }
    }

    fun addTab(tab: Tab, invokeSelectedListener: Boolean) {
        addTabAt(tab, tabs.size, invokeSelectedListener)
    }

    /**
     * Children inflated from XML are discarded, because the scroll view's single child must be the
     * strip.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            removeAllViews()
        }
        addTabStrip()
    }

    /**
     * The first view in the strip becomes selected directly, without listener dispatch. The
     * indicator move is posted because child tops are still zero before layout.
     */
    fun attachTabView(tab: Tab) {
        val tabView = tab.getTabView()
        addTabViewToStrip(tabView)
        tabView?.setBackgroundColor(tabColor)
        if (tabStrip!!.indexOfChild(tabView) == 0) {
            tabView!!.isSelected = true
            tabView.setBackgroundColor(tabSelectedColor)
            selectedTab = tab
            tabStrip!!.post { tabStrip!!.moveIndicator(0, 0f) }
        }
    }

    private fun addTabViewToStrip(tabView: TabView?) {
        // The WRAP_CONTENT height is replaced by configureTabLayoutParams.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        configureTabLayoutParams(layoutParams)
        tabStrip!!.addView(tabView, layoutParams)
    }

    /**
     * Inserts and renumbers the tabs after it. Example: tabs 0..2 with an insert at 1 leave the
     * new tab at 1 and the old ones at 2 and 3. A position beyond the list size throws from add.
     */
    private fun placeTabAt(tab: Tab, position: Int) {
        tab.setPosition(position)
        tabs.add(position, tab)
        for (tabAtPosition in position + 1 until tabs.size) {
            tabs[tabAtPosition].setPosition(tabAtPosition)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager2?) {
        // Tab clicks move the pager with smooth scrolling.
        setupViewPager(viewPager, true)
    }

    /**
     * Fonts are reassigned on every acquire, so a pooled view takes the layout's current fonts;
     * setTab then runs update.
     */
    fun obtainTabView(tab: Tab): TabView {
        val tabView = tabViewPool.acquire() ?: TabView(context)
        tabView.setFont(font)
        tabView.setSelectedFont(selectedFont)
        tabView.setTab(tab)
        tabView.isFocusable = true
        return tabView
    }

    private fun dispatchTabSelected(tab: Tab) {
        // An empty list gives the range 0..-1, so nothing is called.
        for (i in 0 .. onTabSelectedListeners.size - 1) {
            onTabSelectedListeners.get(i).onTabSelected(tab)
        }
    }

    /**
     * Multiplies by density first. For example, 3 dp at density 2.0 passes 6.0 to roundToInt.
     */
    private fun dpToPx(f: Float): Int {
        return (resources.displayMetrics.density * f).roundToInt()
    }

    fun getTabAt(position: Int): Tab? {
        // Out-of-range positions, including -1, give null instead of throwing.
        return if (position in 0 until getTabCount()) tabs[position] else null
    }

    /**
     * Reads styled attributes once, during construction. The indicator defaults to red and 3 dp
     * square. Tab height defaults to WRAP_CONTENT. The 16 text-size default is raw pixels because
     * getDimension returns the default unchanged.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTabLayout)
        indicatorColor = typedArray.getColor(R.styleable.VerticalTabLayout_indicator_color, Color.RED)
        indicatorWidth = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_width, dpToPx(3f).toFloat()).toInt()
        indicatorHeight = typedArray.getDimension(R.styleable.VerticalTabLayout_indicator_height, dpToPx(3f).toFloat()).toInt()
        tabMargin = typedArray.getDimension(R.styleable.VerticalTabLayout_tab_margin, 0f).toInt()
        tabHeight = typedArray.getDimension(R.styleable.VerticalTabLayout_tab_height, -2f).toInt()
        tabLayoutHeight = tabHeight
        tabTextSize = typedArray.getDimension(R.styleable.VerticalTabLayout_tab_textSize, 16f).toInt()
        // The shared padding fills all four sides first, so each side-specific attribute overrides
        // only its own side.
        typedArray.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_padding, 0).let {
            tabPaddingStart = it
            tabPaddingTop = it
            tabPaddingEnd = it
            tabPaddingBottom = it
        }
        tabPaddingStart = typedArray.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_paddingStart, tabPaddingStart)
        tabPaddingTop = typedArray.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_paddingTop, tabPaddingTop)
        tabPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_paddingEnd, tabPaddingEnd)
        tabPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_paddingBottom, tabPaddingBottom)
        tabColor = typedArray.getColor(R.styleable.VerticalTabLayout_tab_color, Color.parseColor("#f7f7f7"))
        tabSelectedColor = typedArray.getColor(R.styleable.VerticalTabLayout_tab_selectedColor, Color.WHITE)
        textColors = buildColorStateList(
            typedArray.getColor(R.styleable.VerticalTabLayout_tab_textColor, Color.BLACK),
            typedArray.getColor(R.styleable.VerticalTabLayout_tab_textSelectedColor, Color.RED)
        )
        // The theme's borderless selectable background is copied per TextView in TabView.update;
        // the theme array is recycled after reading.
        tabBackground = this.context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackgroundBorderless)).let {
            val drawable = it.getDrawable(0)
            it.recycle()
            drawable
        }
        // Any font loading error is swallowed, leaving the font null so TextViews fall back to
        // their default typeface.
        try {
            val selectedFontId = typedArray.getResourceId(R.styleable.VerticalTabLayout_tab_selectedFontFamily, 0)
            val fontId = typedArray.getResourceId(R.styleable.VerticalTabLayout_tab_fontFamily, 0)
            if (fontId != 0) {
                font = ResourcesCompat.getFont(context, fontId)
            }
            if (selectedFontId != 0) {
                selectedFont = ResourcesCompat.getFont(context, selectedFontId)
            }
        } catch (ignored: Exception) {
        }
        typedArray.recycle()
    }

    private fun addTabStrip() {
        tabStrip = TabStrip(context).also {
            // Both dimensions are -1, MATCH_PARENT.
            addView(it, FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * Every tab, including the first, gets tabMargin above it. The scroll view's fillViewport is
     * switched off on each call.
     */
    private fun configureTabLayoutParams(tabLayoutParams: LinearLayout.LayoutParams) {
        tabLayoutParams.height = tabLayoutHeight
        tabLayoutParams.weight = 0f
        tabLayoutParams.setMargins(0, tabMargin, 0, 0)
        isFillViewport = false
    }

    /**
     * Draws the indicator over its children in onDrawForeground. Edges are kept in strip
     * coordinates from child tops and bottoms.
     */
    inner class TabStrip(context: Context) : LinearLayout(context) {
        private var indicatorLeft: Float = 0f
        private var indicatorTop: Float = 0f
        private var indicatorBottom: Float = 0f
        private val indicatorPaint = Paint()
        private val indicatorRect = RectF()
        private val indicatorPath = Path()
        private var indicatorAnimator: AnimatorSet? = null
        /**
         * A nonzero value replaces the layout's indicatorWidth on every measure.
         */
        private var pendingIndex: Int = 0
        /**
         * Decided once at construction; WRAP_CONTENT (-2) and zero both count as automatic height.
         */
        private var autoHeight: Boolean = tabHeight <= 0

        init {
            setWillNotDraw(false)
            orientation = VERTICAL
            indicatorPaint.isAntiAlias = true
            indicatorPaint.color = indicatorColor
        }

        // Moving down stretches the bottom edge first, moving up the top edge first.
        private fun animateIndicator(direction: Int, tabStrip: TabStrip, newBottom: Float, duration: Int, newTop: Float) {
            // The AnimatorSet always plays bottomAnim first. In the downward branch it moves the
            // bottom edge; in the upward branch it moves the top edge. Example: moving down from
            // 100–200 to 300–400, the bottom goes 200→400 in 100 ms, then the top 100→300. The bar
            // briefly spans 100–400.
            val bottomAnim: ValueAnimator
            val topAnim: ValueAnimator
            when {
                direction > 0 -> {
                    bottomAnim = ValueAnimator.ofFloat(tabStrip.indicatorBottom, newBottom).setDuration(duration.toLong()).also {
                        it.addUpdateListener { updateIndicatorBottom(tabStrip, it) }
                    }
                    topAnim = ValueAnimator.ofFloat(tabStrip.indicatorTop, newTop).setDuration(duration.toLong()).also {
                        it.addUpdateListener { updateIndicatorTop(tabStrip, it) }
                    }
                }
                direction < 0 -> {
                    bottomAnim = ValueAnimator.ofFloat(tabStrip.indicatorTop, newTop).setDuration(duration.toLong()).also {
                        it.addUpdateListener { updateIndicatorTopReverse(tabStrip, it) }
                    }
                    topAnim = ValueAnimator.ofFloat(tabStrip.indicatorBottom, newBottom).setDuration(duration.toLong()).also {
                        it.addUpdateListener { updateIndicatorBottomReverse(tabStrip, it) }
                    }
                }
                else -> return
            }
            tabStrip.indicatorAnimator = AnimatorSet().also {
                // after() makes topAnim start only when bottomAnim ends, so a move takes twice the
                // given duration.
                it.play(topAnim).after(bottomAnim)
                it.start()
            }
        }

        private fun updateIndicatorBottom(tabStrip: TabStrip, animator: ValueAnimator) {
            // animatedValue is a boxed Float; it is converted through its string form.
            tabStrip.indicatorBottom = animator.animatedValue.toString().toFloat()
            tabStrip.invalidate()
        }

        private fun updateIndicatorTop(tabStrip: TabStrip, animator: ValueAnimator) {
            tabStrip.indicatorTop = animator.animatedValue.toString().toFloat()
            tabStrip.invalidate()
        }

        private fun updateIndicatorTopReverse(tabStrip: TabStrip, animator: ValueAnimator) {
            tabStrip.indicatorTop = animator.animatedValue.toString().toFloat()
            tabStrip.invalidate()
        }

        private fun updateIndicatorBottomReverse(tabStrip: TabStrip, animator: ValueAnimator) {
            tabStrip.indicatorBottom = animator.animatedValue.toString().toFloat()
            tabStrip.invalidate()
        }

        /**
         * Changes indicatorLeft only in RTL; in LTR the value set by onMeasureIndicator stays.
         */
        private fun updateIndicatorLeft(layout: VerticalTabLayout) {
            if (layout.isRtl()) {
                indicatorLeft = (getMeasuredWidth() - layout.indicatorWidth).toFloat()
            }
            invalidate()
        }

        /**
         * Between pages the edges are interpolated. Example: tab 2 spans 200–300, tab 3 spans
         * 300–420, offset 0.5 gives top 250 and bottom 360. A missing child returns early, leaving
         * the edges unchanged.
         */
        fun updateIndicatorPosition(position: Int, positionOffset: Float) {
            val selectedTitle = getChildAt(position) ?: return
            if (autoHeight) {
                // Overwrites the layout's tabHeight with the measured height. Tab views added
                // later keep the configured height from configureTabLayoutParams.
                tabHeight = selectedTitle.measuredHeight
            }
            // For offsets in [0, 1), ceil is 0 only at exactly 0, and the last child has no next
            // child. Either way no next child is read.
            if (position == childCount - 1 || ceil(positionOffset.toDouble()) == 0.0) {
                indicatorTop = selectedTitle.top.toFloat()
                indicatorBottom = selectedTitle.bottom.toFloat()
            } else {
                val nextTitle = getChildAt(position + 1)
                indicatorTop = selectedTitle.top + ((nextTitle.top - selectedTitle.top) * positionOffset)
                indicatorBottom = selectedTitle.bottom + ((nextTitle.bottom - selectedTitle.bottom) * positionOffset)
            }
            // A negative top is clamped to 0. A bottom at or below 0, as before layout, falls back
            // to tabHeight.
            if (indicatorTop < 0f) {
                indicatorTop = 0f
            }
            if (indicatorBottom <= 0f) {
                indicatorBottom = tabHeight.toFloat()
            }
        }

        fun moveIndicator(position: Int, offset: Float) {
            updateIndicatorPosition(position, offset)
            invalidate()
        }

        /**
         * Uses updateIndicatorPosition to compute the target, then restores the old edges so the
         * animation runs from the old spot to the new one. Nothing animates if they already match.
         */
        fun animateToTab(newPosition: Int) {
            val startTop = indicatorTop
            val startBottom = indicatorBottom
            updateIndicatorPosition(newPosition, 0f)
            val direction = newPosition - getSelectedTabPosition()
            val child = getChildAt(newPosition)
            val newTop = child.top.toFloat()
            val newBottom = child.bottom.toFloat()
            indicatorTop = startTop
            indicatorBottom = startBottom
            if (indicatorTop == newTop && indicatorBottom == newBottom) {
                return
            }
            // end() jumps the running set to its final values, so the posted animation starts from
            // the previous target.
            if (indicatorAnimator?.isRunning == true) {
                indicatorAnimator?.end()
            }
            // Posted so the animation starts after the current frame; direction and targets are
            // captured now.
            post {
                animateIndicator(direction, this@TabStrip, newBottom, 100, newTop)
            }
        }

        /**
         * Runs after each measure. In LTR the bar is at the left edge; in RTL it is flush right,
         * e.g. width 300 and indicator 9 give left 291.
         */
        fun onMeasureIndicator() {
            if (pendingIndex != 0) {
                indicatorWidth = pendingIndex
            }
            indicatorLeft = if (isRtl()) {
                (getMeasuredWidth() - indicatorWidth).toFloat()
            } else {
                0f
            }
            post { this.updateIndicatorLeft(this@VerticalTabLayout) }
        }

        override fun onDrawForeground(canvas: Canvas) {
            super.onDrawForeground(canvas)
            indicatorRect.left = indicatorLeft
            // Centers the bar within tabHeight below indicatorTop, using integer division.
            // Example: tabHeight 120 and indicatorHeight 9 put the bar 55 px below the tab top.
            // The tab's own bottom is not used.
            indicatorRect.top = indicatorTop + (tabHeight - indicatorHeight) / 2
            indicatorRect.right = indicatorLeft + indicatorWidth
            indicatorRect.bottom = indicatorRect.top + indicatorHeight
            // Corners are rounded by 1.5 dp in both directions.
            canvas.drawRoundRect(indicatorRect, dpToPx(1.5f).toFloat(), dpToPx(1.5f).toFloat(), indicatorPaint)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // super.onMeasure must run first so getMeasuredWidth is valid for the RTL offset.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            onMeasureIndicator()
        }
    }

    /**
     * A detached Tab has position -1 and no parent. Position is kept in sync by placeTabAt, and
     * selection state is derived from the parent.
     */
    class Tab {
        private var parent: VerticalTabLayout? = null
        private var tabView: TabView? = null
        private var text: CharSequence? = null
        private var icon: Drawable? = null
        private var tag: Any? = null
        private var contentDescription: CharSequence? = null
        private var position: Int = -1
        private var customView: View? = null

        fun getContentDescription(): CharSequence? {
            return contentDescription
        }

        fun getCustomView(): View? {
            return customView
        }

        fun getTabView(): TabView? {
            return tabView
        }

        fun getPosition(): Int {
            return position
        }

        fun getTabCallback(): VerticalTabLayout.TabCallback? {
            return null
        }

        fun getText(): CharSequence? {
            return text
        }

        /**
         * Throws when detached; compares positions rather than identity.
         */
        fun isSelected(): Boolean {
            val parent = parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            return parent.getSelectedTabPosition() == position
        }

        /**
         * Clears every field so a pooled Tab cannot point at an old view or layout.
         */
        fun reset() {
            parent = null
            tabView = null
            tag = null
            icon = null
            text = null
            contentDescription = null
            position = -1
            customView = null
        }

        /**
         * Routes through the parent so backgrounds, indicator and listeners update together;
         * throws when detached.
         */
        fun select() {
            val parent = parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
            parent.selectTab(this, true)
        }

        fun setParent(parent: VerticalTabLayout) {
            this.parent = parent
        }

        fun setTabView(tabView: TabView) {
            this.tabView = tabView
        }

        fun setPosition(position: Int) {
            this.position = position
        }

        /**
         * Returns this for chaining, as populateTabs does. The attached view refreshes at once.
         */
        fun setText(text: CharSequence?): Tab {
            this.text = text
            updateView()
            return this
        }

        fun updateView() {
            tabView?.update()
        }

        companion object
    }

    /**
     * A tab cell showing either a custom view or a lazily created TextView; selection swaps
     * typeface and text color.
     */
    inner class TabView(context: Context) : LinearLayout(context) {
        private var textView: TextView? = null
        private var customView: View? = null
        private var tab: Tab? = null
        private var selectedFont: Typeface? = null
        private var font: Typeface? = null

        init {
            // Start padding adds indicatorWidth so content clears the indicator bar. Values are
            // read once, at construction.
            ViewCompat.setPaddingRelative(this, tabPaddingStart + indicatorWidth, tabPaddingTop, tabPaddingEnd, tabPaddingBottom)
            gravity = Gravity.CENTER
            orientation = VERTICAL
            isClickable = true
        }

        fun reset() {
            setTab(null)
            isSelected = false
        }

        /**
         * A custom view takes precedence and hides the text view; it is first detached from any
         * other parent. Without one, a single TextView is created on first use and reused. Each
         * gets its own background from the shared drawable's constant state, so touch feedback is
         * not shared. Selected state is refreshed last; with no tab it becomes false.
         */
        fun update() {
            val tab = tab
            val customView = tab?.getCustomView()
            if (customView != null) {
                val customParent = customView.parent
                if (customParent != this) {
                    customParent?.let {
                        (it as ViewGroup).removeView(customView)
                    }
                    addView(customView)
                }
                this.customView = customView
                textView?.visibility = View.GONE
            } else {
                this.customView?.let {
                    removeView(it)
                    this.customView = null
                }
            }
            val customView2 = this.customView
            if (customView2 == null) {
                textView ?: run {
                    TextView(context).also {
                        it.textDirection = TEXT_DIRECTION_LOCALE
                        it.textAlignment = TEXT_ALIGNMENT_VIEW_START
                        it.ellipsize = TextUtils.TruncateAt.END
                        it.maxLines = 2
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
                        it.background = tabBackground!!.constantState!!.newDrawable()
                        addView(it)
                        textView = it
                    }
                }
                textColors?.let {
                    textView?.setTextColor(it)
                }
                updateTextView(textView)
            } else {
                tab!!.getTabCallback()
            }
            isSelected = tab?.isSelected() == true
        }

        /**
         * Empty or null text hides the TextView. The tooltip shows the content description only
         * when there is no visible text.
         */
        fun updateTextView(textView: TextView?) {
            val tab = tab
            val text = tab?.getText()
            val contentDesc = tab?.getContentDescription()
            val hasText = !TextUtils.isEmpty(text)
            textView?.let {
                if (hasText) {
                    it.text = text
                    it.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                    it.text = null
                }
                it.contentDescription = contentDesc
            }
            TooltipCompat.setTooltipText(this, if (hasText) null else contentDesc)
        }

        fun getTab(): Tab? {
            return tab
        }

        /**
         * The click sound plays here only when super.performClick reported nothing handled, since
         * the platform plays it when a click listener runs. Any attached tab is then selected and
         * the click counts as handled.
         */
        override fun performClick(): Boolean {
            var handled = super.performClick()
            val t = tab
            if (t != null) {
                if (!handled) {
                    playSoundEffect(SoundEffectConstants.CLICK)
                }
                t.select()
                handled = true
            }
            return handled
        }

        fun setFont(font: Typeface?) {
            this.font = font
        }

        /**
         * With a null font the TextView uses its default typeface. The selected state also drives
         * the text color through textColors.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            textView?.let {
                it.isSelected = selected
                it.typeface = if (selected) selectedFont else font
            }
            customView?.isSelected = selected
        }

        fun setSelectedFont(selectedFont: Typeface?) {
            this.selectedFont = selectedFont
        }

        /**
         * Setting the same tab again skips update, so repeated setTab calls do not rebuild the
         * view.
         */
        fun setTab(tab: Tab?) {
            if (this.tab != tab) {
                this.tab = tab
                update()
            }
        }
    }

    /**
     * Holds the layout weakly so the pager's callback list does not keep it alive. State values 0
     * and 2 are ViewPager2's idle and settling constants.
     */
    private class PageChangeListener(tabLayout: VerticalTabLayout) : ViewPager2.OnPageChangeCallback() {
        private var scrollState: Int = 0
        private var previousScrollState: Int = 0
        private var shouldDispatch: Boolean = false
        private val tabLayoutRef: WeakReference<VerticalTabLayout> = WeakReference(tabLayout)

        override fun onPageScrollStateChanged(state: Int) {
            previousScrollState = scrollState
            scrollState = state
            // A settle started straight from idle is a programmatic page change.
            shouldDispatch = !(state == 2 && previousScrollState == 0)
        }

        /**
         * Programmatic jumps (shouldDispatch false) skip these events, so the indicator does not
         * sweep over intermediate pages.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabLayoutRef.get()?.let {
                if (shouldDispatch) {
                    it.updateIndicator(position, positionOffset)
                }
            }
        }

        /**
         * Animates only when dispatch is off. Example: setCurrentItem(5) from idle ignores scroll
         * events and animates here. A user swipe has already moved the indicator, so it is not
         * animated again.
         */
        override fun onPageSelected(position: Int) {
            tabLayoutRef.get()?.let {
                if (it.getSelectedTabPosition() != position && position < it.getTabCount()) {
                    it.selectTab(it.getTabAt(position), !shouldDispatch)
                }
            }
        }
    }

    /**
     * Any structural change rebuilds all tabs; item-content changes fall back to the base class's
     * empty handlers.
     */
    inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Full data changes and item-range insertions or removals rebuild the tabs.
         */
        override fun onChanged() {
            populateTabs()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            populateTabs()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            populateTabs()
        }
    }

    /**
     * Holds the pager weakly; does nothing once it has been collected. The smoothScroll flag is
     * fixed when setupViewPager creates the listener.
     */
    private class ViewPagerTabListener(viewPager: ViewPager2, private val smoothScroll: Boolean) : OnTabSelectedListener {
        private val viewPagerRef: WeakReference<ViewPager2> = WeakReference(viewPager)

        override fun onTabSelected(selectedTab: Tab) {
            val pager = viewPagerRef.get() ?: return
            if (pager.adapter!!.itemCount >= selectedTab.getPosition()) {
                pager.setCurrentItem(selectedTab.getPosition(), smoothScroll)
            }
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(selectedTab: Tab)
    }

    interface TabCallback

    companion object {
        /**
         * The selected state is listed first because the empty state set matches every state and
         * so acts as the fallback. Selected views get selectedColor, all others defaultColor.
         */
        private fun buildColorStateList(defaultColor: Int, selectedColor: Int): ColorStateList {
            val states = arrayOf(FrameLayout.SELECTED_STATE_SET, FrameLayout.EMPTY_STATE_SET)
            val colors = intArrayOf(selectedColor, defaultColor)
            return ColorStateList(states, colors)
        }
    }
}
