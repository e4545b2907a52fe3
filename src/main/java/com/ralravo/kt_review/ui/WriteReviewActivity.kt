package com.ralravo.kt_review.ui

import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

class WriteReviewActivity : ZToolbarActivity() {
    override fun getFragment(): Fragment? {
        return WriteReviewFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_write_review)
    }

}
