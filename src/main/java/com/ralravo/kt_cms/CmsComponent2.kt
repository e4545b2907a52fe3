/*
 * Base CMS component that holds page data; its onItemClick ignores clicks unless a subclass
 * overrides it.
 */
package com.ralravo.kt_cms

import android.view.View
import com.ralravo.kt_cms.bean.MenuData

abstract class CmsComponent2(
    val commonData: CmsComponentData
) {
    open fun onItemClick(view: View, data: MenuData?, item: Any?, position: Int) {
    }
}
