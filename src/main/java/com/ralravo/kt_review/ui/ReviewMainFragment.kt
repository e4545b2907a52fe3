/*
 * Shows the review section as two tabs, the un-reviewed list first and the user's own reviews
 * second. App-bar scrolling is turned off.
 */
package com.ralravo.kt_review.ui

import android.view.View
import com.ralravo.kt_common.TabLayoutFragment
import com.valvato.app.ralravo.R

class ReviewMainFragment : TabLayoutFragment() {

    override val isAppBarScrollEnabled: Boolean = false

    override fun initViews(view: View) {
        super.initViews(view)
        // 更新为显示内容视图
        showContentState()
        // 添加标签
        val firstFragment = UnReviewListFragment()
        val tab1 = getString(R.string.title_un_review)
        val secondFragment = MyReviewListFragment()
        val tab2 = getString(R.string.title_my_review)
        // Tabs are added in this order, so the un-reviewed list is the first tab.
        addTab(firstFragment, tab1).addTab(secondFragment, tab2).applyTabConfig()
    }
}
