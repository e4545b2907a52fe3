/*
 * Hosts ReviewMainFragment under a toolbar titled with the my_review_title string.
 */
package com.ralravo.kt_review.ui

import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

class ReviewMainActivity : ZToolbarActivity() {

    override fun getToolbarTitle(): String {
        return getString(R.string.my_review_title)
    }

    override fun getFragment(): Fragment {
        return ReviewMainFragment()
    }
}
