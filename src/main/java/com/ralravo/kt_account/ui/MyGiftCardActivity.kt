/*
 * Hosts the gift card screen, titled from a string resource, and passes the intent's bundle
 * unchanged to the fragment as its arguments.
 */
package com.ralravo.kt_account.ui

import androidx.fragment.app.Fragment
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZToolbarActivity

/**
 * description: 我的礼品卡Activity
 */
class MyGiftCardActivity : ZToolbarActivity() {

    override fun getToolbarTitle(): String = getString(R.string.my_gift_card_title)

    override fun getFragment(): Fragment {
        return MyGiftCardFragment.newInstance(getIntentBundle())
    }
}
