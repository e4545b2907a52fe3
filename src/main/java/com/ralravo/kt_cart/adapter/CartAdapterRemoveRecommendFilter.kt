/*
 * A predicate over cart list items that returns true only for item types 12, 11 and 2.
 */
package com.ralravo.kt_cart.adapter

import cart.items.CartListItem

internal object CartAdapterRemoveRecommendFilter : (CartListItem<Any>) -> Boolean {
    override fun invoke(it: CartListItem<Any>): Boolean {
        return it.itemType == 12 || it.itemType == 11 || it.itemType == 2
    }
}
