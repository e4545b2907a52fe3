/*
 * Hosts a SelectAddressFragment in the toolbar activity and titles the toolbar from a string
 * resource.
 */
package com.ralravo.kt_address.ui

import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

/**
 * 选择地址界面
 */
class SelectAddressActivity : ZToolbarActivity() {
    override fun getFragment(): Fragment {
        return SelectAddressFragment()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_select_address)
    }

    companion object
}
