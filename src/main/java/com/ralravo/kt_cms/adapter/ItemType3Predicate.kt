/*
 * Selects components whose itemType is 3; the position argument is ignored.
 */
package com.ralravo.kt_cms.adapter

import com.ralravo.kt_cms.CmsComponent

private object ItemType3Predicate : (CmsComponent, Int) -> Boolean {
    override fun invoke(item: CmsComponent, position: Int): Boolean {
        return item.itemType == 3
    }
}
