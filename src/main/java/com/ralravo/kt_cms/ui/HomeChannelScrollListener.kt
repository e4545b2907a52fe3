package com.ralravo.kt_cms.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the home search box once a channel list leaves its top, and the logo again when it is
 * back at the top.
 */
class HomeChannelScrollListener(private val homeFragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) homeFragment.collapseSearchBar() else homeFragment.expandSearchBar()
    }
}
