/*
 * Toolbar activity titled "接口请求测试" that returns a new EasyPostmanFragment each time getFragment is
 * called.
 */
package com.ralravo.kt_common

import androidx.fragment.app.Fragment
import com.zz.libcore.ui.ZToolbarActivity

class EsayPostmanActivity : ZToolbarActivity() {

    override fun getToolbarTitle(): String = "接口请求测试"

    override fun getFragment(): Fragment {
        return EasyPostmanFragment()
    }
}
