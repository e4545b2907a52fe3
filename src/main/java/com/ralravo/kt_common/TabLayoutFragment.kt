/*
 * Fragment that pairs a TabLayout with a ViewPager over child fragments registered through addTab.
 * An optional header view sits above the tabs inside an AppBarLayout. initViews adds the header,
 * sets the scroll flags and attaches the pager adapter. applyTabConfig must be called after
 * initViews, since it reads the lateinit pagerAdapter.
 */
package com.ralravo.kt_common

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.binding.TabPagerBinding
import ui.FragmentListPagerAdapter

open class TabLayoutFragment : DLFragment<TabPagerBinding>(R.layout.fragment_comm_tablayout) {

    /**
     * addTab appends to both lists, keeping fragment i paired with title i.
     */
    val fragments = mutableListOf<Fragment>()
    val titles = mutableListOf<String>()

    private lateinit var pagerAdapter: FragmentListPagerAdapter

    fun addTab(f: Fragment, title: String): TabLayoutFragment {
        fragments.add(f); titles.add(title)
        return this
    }

    override fun createBinding(contentView: View): TabPagerBinding? {
        return TabPagerBinding.bind(contentView)
    }

    private var headerView: View? = null

    open fun createHeaderView(): View? {
        return null
    }

    open val isAppBarScrollEnabled = false

    @SuppressLint("WrongConstant")
    fun updateAppBarScrollFlags() {
        // With no header, the tab layout's params are changed. Only AppBarLayout.LayoutParams are
        // touched; params of other types are left alone.
        var layoutParams = bind.tabLayout?.layoutParams
        // with a header view, the header container's params are used instead
        if (headerView != null) {
            layoutParams = bind.tabHeader?.layoutParams
        }

        if (layoutParams is AppBarLayout.LayoutParams) {
            if (isAppBarScrollEnabled)
                // SCROLL plus ENTER_ALWAYS lets the bar scroll off with the content and come back
                // on any downward scroll; 0 keeps it fixed.
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            else
                layoutParams.scrollFlags = 0
        }
    }

    /**
     * tabGravity, tabMode and offscreenPageLimit take effect only when applyTabConfig runs, not in
     * initViews.
     */
    var tabGravity: Int = TabLayout.GRAVITY_FILL
    private var tabMode: Int = TabLayout.MODE_FIXED
    fun setTabMode(mode: Int): TabLayoutFragment {
        tabMode = mode; return this
    }

    var offscreenPageLimit = 1

    override fun initViews(view: View) {
        headerView = createHeaderView()
        headerView?.let { bind.tabHeader.addView(it) }

        updateAppBarScrollFlags()

        // The adapter receives the same fragments and titles lists that addTab fills.
        pagerAdapter = FragmentListPagerAdapter(childFragmentManager, fragments).also { it.titles = titles }
        bind.viewPager.adapter = pagerAdapter

        bind.tabLayout.setupWithViewPager(bind.viewPager)
    }

    fun applyTabConfig() {
        bind.tabLayout.setTabGravity(tabGravity)
        bind.tabLayout.setTabMode(tabMode)
        bind.viewPager.offscreenPageLimit = offscreenPageLimit
        pagerAdapter.notifyDataSetChanged()
    }
}
