/*
 * Serves a caller-supplied list of ready-made fragments to a ViewPager2 and gives each page a
 * stable id from the hash of its MENU_ID argument. Call setNavigation to replace the pages,
 * because it both swaps the list and rebuilds the id cache that containsItem checks against
 * getItemId.
 */
package com.ralravo.kt_cms.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fz.common.utils.debugLog
import app.listener.TitledItem

class HomeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    @JvmField
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Returns null for a position outside the list instead of throwing, unlike createFragment and
     * getItemId.
     */
    fun getFragment(position: Int): Fragment? {
        return if (position < fragments.size && position >= 0) {
            fragments[position]
        } else {
            null
        }
    }

    /**
     * This id cache is rebuilt only in setNavigation, so assigning fragments directly leaves it
     * out of step with getItemId.
     */
    private var itemIds: List<Long> = emptyList()

    fun setNavigation(fragments: MutableList<Fragment>) {
        this.fragments = fragments
        // Each page's item id is the hash of its menu id (0 when absent)
        val itemIds = LongArray(fragments.size)
        for (i in itemIds.indices) {
            itemIds[i] =
                fragments[i].arguments?.getString("MENU_ID").hashCode().toLong()
        }
        this.itemIds = itemIds.toList()
        debugLog { "HomeAdapter2>>pageId:${this.itemIds}" }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * The id must equal the value cached in setNavigation, or ViewPager2 treats the page as
     * removed and recreates it.
     */
    override fun getItemId(position: Int): Long {
        val channelId = fragments[position].arguments?.getString("MENU_ID")
        debugLog { "HomeAdapter2>>channelId:${channelId}" }
        val itemId = channelId.hashCode().toLong()
        debugLog { "HomeAdapter2>>itemId:${itemId}" }
        return itemId
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Uses a TitledItem's own title first, then the MENU_NAME argument, else an empty string.
     */
    fun getPageTitle(position: Int): CharSequence {
        val fragment = fragments[position]
        return if (fragment is TitledItem) {
            fragment.fragmentTitleText
        } else {
            fragment.arguments?.getString("MENU_NAME") ?: ""
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        debugLog { "HomeAdapter2>>containsItem:${itemId}" }
        return (itemIds.contains(itemId)).also {
            debugLog { "HomeAdapter2>>containsItem:${it}" }
        }
    }
}
