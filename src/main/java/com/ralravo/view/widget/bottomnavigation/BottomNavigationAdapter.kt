/*
 * Keeps a row of item views inside a container in step with a list of NavigationItem data.
 * Subclasses supply how a view is created and filled. reloadItems builds the views. bindItems and
 * click handling index itemViews by position, so they expect it to have run on a list of the same
 * size. A click selects the item, rebinds the new and old items, reports both view ids and then
 * moves selectedIndex. A disabled item is still reported, but the selection stays where it was.
 */
package com.ralravo.view.widget.bottomnavigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ralravo.utils.ScreenUtils
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R

abstract class BottomNavigationAdapter<T : NavigationItem, V : NavigationItemView2>(
    protected val navigationView: ViewGroup,
    protected var datas: List<T>
) {
    private val itemViews: MutableList<V> = ArrayList()
    protected val context: Context
    var onItemSelectedListener: ((selectedId: Int, lastId: Int) -> Unit)? = null
    var selectedIndex: Int = 0
    val itemCount: Int
        get() = datas.size
    var itemWidth: Int = 0
        get() {
            // The width is computed on first read as screen width divided by item count, then
            // cached. For example, 1080 px with 4 items gives 270.
            if (field == 0)
                field = ScreenUtils.getScreenWidth() / datas.size
            return field
        }
        private set

    protected abstract fun createItemView(): V;
    protected abstract fun bindView(view: V, item: T)

    init {
        this.context = navigationView.context
    }

    private fun addItemView(position: Int) {
        val item: T = datas.get(position)
        val v: V = createItemView();
        val rootView = v.getRootView()
        rootView.id = item.id
        // onItemClick reads this position tag back to find the clicked item.
        rootView.setTag(R.id.bottom_navigation_position, position)
        ViewUtilsFacade.setSafeClickListener(rootView) { onItemClick(it) }

        setItemLayoutParams(rootView)

        bindView(v, item)

        navigationView.addView(rootView)
        itemViews.add(v)
    }

    /**
     * 重新加载新的数据
     */
    fun reloadItems() {
        navigationView.removeAllViews()
        itemViews.clear()

        val itemCount = itemCount;
        for (i in 0 until itemCount) {
            addItemView(i)
            if (datas.get(i).selected)
                // If several items are marked selected, the last one wins.
                selectedIndex = i
        }
    }

    fun findItemView(viewId: Int): View? {
        return itemViews.firstOrNull { it.getRootView().id == viewId }?.getRootView();
    }

    fun bindItems() {
        val itemCount = itemCount;
        for (i in 0 until itemCount) {
            bindItem(i)
            if (datas.get(i).selected)
                selectedIndex = i
        }
    }

    private fun bindItem(position: Int) {
        val v: V = itemViews.get(position)
        bindView(v, datas.get(position))
    }

    private fun onItemClick(it: View) {
        val position = it.getTag(R.id.bottom_navigation_position) as Int
        // Clicking the current item does nothing, and no callback is made.
        if (position == selectedIndex) return
        val item = datas.get(position)
        if (item.enabled) {
            datas.get(position).selected = true
            bindItem(position)
            datas.get(selectedIndex).selected = false
            bindItem(selectedIndex)
        }
        // This runs before selectedIndex changes, so lastId is the previous selection. For a
        // disabled item, both ids are reported, but nothing is rebound.
        onItemSelectedListener?.invoke(
            itemViews.get(position).getRootView().id,
            itemViews.get(selectedIndex).getRootView().id
        );
        if (item.enabled)
            selectedIndex = position
    }

    protected fun setItemLayoutParams(v: View) {
        // Height -2 is WRAP_CONTENT, and weight 1 shares any spare width equally.
        val layoutParams = LinearLayout.LayoutParams(itemWidth, -2, 1f)
        v.layoutParams = layoutParams
    }
}
