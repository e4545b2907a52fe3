/*
 * Screen that hosts InspireHomeFragment; getFragment builds a new instance on each call.
 */
package com.ralravo.view.fragment.inspire

import androidx.fragment.app.Fragment
import com.zz.libcore.ui.ZBaseActivity

class InspireHomeActivity : ZBaseActivity() {

    override fun getFragment(): Fragment? {
        return InspireHomeFragment()
    }
}
