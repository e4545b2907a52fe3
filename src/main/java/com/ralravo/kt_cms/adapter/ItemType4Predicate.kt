/*
 * Selects components whose itemType is 4; the position argument is ignored.
 */
package com.ralravo.kt_cms.adapter

import com.ralravo.kt_cms.CmsComponent

internal object ItemType4Predicate : (CmsComponent, Int) -> Boolean {
    override fun invoke(item: CmsComponent, position: Int): Boolean {
        return item.itemType == 4
    }
}
