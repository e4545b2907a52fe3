package com.ralravo.kt_products.ui

import android.content.Intent
import android.view.Gravity
import analytics.MessageEvent
import com.ralravo.bean.product.CategoryBean
import com.ralravo.deeplink.DeepLinkActionType
import com.ralravo.deeplink.DeepLinkBean
import com.ralravo.share.ShareManager
import com.ralravo.view.activity.cart.CartActivity
import com.ralravo.view.activity.product.SearchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The goods list of CategoryProductActivity: the list, filter drawer and sort of the category
 * fragment, with the toolbar actions and cart badge the activity hands on to it.
 */
class CategoryProductFragment : com.ralravo.view.fragment.product.CategoryProductFragment() {

    override fun needsEventBus(): Boolean = true

    fun openCart() {
        startActivity(Intent(requireContext(), CartActivity::class.java))
    }

    fun openSearch() {
        SearchActivity.start(requireContext(), (categoryId?.toLongOrNull() ?: 0L).toString(), "Category_$title")
    }

    fun shareCategory() {
        val link = DeepLinkBean.buildDeepLink(DeepLinkBean(DeepLinkActionType.CATEGORY, categoryId, title))
        ShareManager.newBuilder(requireActivity())
            .setShareTitle(title)
            .setShareUrl(link)
            .setSharePageSource("CategoryProductList")
            .setBranchDeeplink(link)
            .show()
    }

    /** True when the filter drawer was open and is now closed, so the back press is used up. */
    fun closeFilterDrawerIfOpen(): Boolean {
        val drawer = drawerLayout ?: return false
        if (!drawer.isDrawerOpen(Gravity.END)) return false
        drawer.closeDrawer(Gravity.END)
        return true
    }

    fun updateCategoryList(list: MutableList<CategoryBean>?) {
        applyCategoryList(list, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartNumEvent(event: MessageEvent) {
        if (event.code == 3) {
            (activity as? CategoryProductActivity)?.setCartCount(event.data as? Int ?: 0)
        }
    }
}
