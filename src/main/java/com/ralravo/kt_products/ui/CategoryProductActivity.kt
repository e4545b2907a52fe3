/*
 * Hosts a CategoryProductFragment under a toolbar and routes toolbar input to it. The cart badge,
 * search and share items call the fragment, and back presses first try to close its filter drawer.
 * setCartCount, updateTitle and updateSubtitle let the fragment push state back into the toolbar.
 */
package com.ralravo.kt_products.ui

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

class CategoryProductActivity : ZToolbarActivity() {

    /**
     * Set only when getFragment builds the fragment. While it is null, every forwarded action is
     * skipped.
     */
    private var fragment: CategoryProductFragment? = null

    override fun getFragment(): Fragment {
        return CategoryProductFragment().apply {
            arguments = getIntentBundle()
            fragment = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuBadgeAction(R.id.action_cart, R.mipmap.cart) {
            fragment?.openCart()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_search -> {
                fragment?.openSearch()
            }
            R.id.action_share -> {
                fragment?.shareCategory()
            }
        }
        // Every click is reported as handled, including ids that match no branch.
        return true
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_category_product
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.string_category)
    }

    override fun onBackIntercepted(): Boolean {
        // Returns false when there is no fragment, so the back press is not intercepted.
        return fragment?.closeFilterDrawerIfOpen() ?: false
    }

    fun setCartCount(count: Int) {
        setBadgeCount(R.id.action_cart, count)
    }

    fun updateTitle(title: String?) {
        // A null title falls back to the generic category string.
        setToolbarTitle(title ?: getString(R.string.string_category))
    }

    fun updateSubtitle(title: String?) {
        toolbar?.subtitle = title
        toolbar?.setSubtitleTextColor(Color.parseColor("#A3A3A3"))
    }
}
