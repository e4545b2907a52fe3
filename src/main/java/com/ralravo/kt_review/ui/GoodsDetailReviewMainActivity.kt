/*
 * Opens GoodsDetailReviewMainFragment as its only content under a toolbar titled with the
 * text_reviews string.
 */
package com.ralravo.kt_review.ui

import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

class GoodsDetailReviewMainActivity : ZToolbarActivity() {
    override fun getFragment(): Fragment {
        return GoodsDetailReviewMainFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.text_reviews)
    }
}
