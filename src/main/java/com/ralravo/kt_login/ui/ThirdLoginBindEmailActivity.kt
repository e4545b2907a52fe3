/*
 * Hosts ThirdLoginBindEmailFragment as its content and hides the toolbar.
 */
package com.ralravo.kt_login.ui

import androidx.fragment.app.Fragment
import com.ralravo.kt_common.DLActivity

class ThirdLoginBindEmailActivity : DLActivity() {

    override fun getFragment(): Fragment {
        return ThirdLoginBindEmailFragment()
    }

    override fun showToolbar(): Boolean {
        return false
    }
}
