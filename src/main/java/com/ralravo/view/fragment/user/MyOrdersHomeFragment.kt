/*
 * Builds the order tabs from a view-model request and shows a loading state until the result
 * arrives. A successful result with tabs adds one MyOrdersFragment per tab, passing that tab's key
 * and the list-mode flag. Otherwise the empty state is shown. updateTabTitles later rewrites the
 * text of the existing tabs by position.
 */
package com.ralravo.view.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import collections.isNotNullOrEmpty
import com.ralravo.bean.user.OrderTabBean
import com.ralravo.kt_common.TabLayoutFragment
import com.ralravo.kt_vm.OrderViewModel
import com.google.android.material.tabs.TabLayout

class MyOrdersHomeFragment: TabLayoutFragment() {
    private val viewModel: OrderViewModel by viewModels()

    private val params = emptyMap<String, String>()

    private fun formatTabTitle(tab: OrderTabBean?): String {
        if (tab == null) return ""
        // Counts above 99 are capped, so 150 gives "Name(99+)" and 5 gives "Name(5)".
        val numStr = if (tab.orderNum > 99) "99+" else tab.orderNum
        return "${tab.name}($numStr)"
    }


    private fun addOrderTabs(list: MutableList<OrderTabBean>?) {
        // When arguments exist but lack the key, this is true; when there are no arguments it is
        // null, which becomes false below.
        val isSingleTab = arguments?.getBoolean("ORDER_LIST_MOD", true)
        list?.forEach { tab ->
            val fragment = MyOrdersFragment()
            val bundle = Bundle()
            bundle.putBoolean("ORDER_LIST_MOD", isSingleTab ?: false)
            bundle.putString("ORDER_TAB_KEY", tab?.key)
            fragment.arguments = bundle
            addTab(fragment, formatTabTitle(tab))
        }
        // The tab mode and config are applied once, after every tab has been added.
        setTabMode(TabLayout.MODE_SCROLLABLE).applyTabConfig()
    }


    private fun loadOrderList() {
        viewModel.requestOrderList(requireActivity(), 1, 20)
    }

    fun updateTabTitles(list: MutableList<OrderTabBean>?) {
        binding.tabLayout.let {
            list?.forEachIndexed { index, orderTabBean ->
               if (index < list.size && index < it.tabCount) {
                   val tab = it.getTabAt(index)
                   tab?.text = formatTabTitle(orderTabBean)
               }
            }
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        binding.tabLayout.setPaddingRelative(0, 0, 0, dpToPx(8))
        showLoading()
    }

    override fun initListeners() {
        super.initListeners()

        // Content is shown only when the result succeeded and its tab list is non-empty.
        viewModel.orderListResponse.observe(this) { result ->
            if (result?.isSuccess() == true && result.data?.orderTabList.isNotNullOrEmpty()) {
                showContentState()
                addOrderTabs(result.data?.orderTabList)
            } else {
                showEmpty()
            }
        }
        // The observer is registered first, and then the request is sent.
        loadOrderList()
    }
}
