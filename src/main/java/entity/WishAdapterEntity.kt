package entity

import item.ItemTypeProvider

/**
 * One row of the wish list: its type (a product or the footer) and what it shows.
 */
class WishAdapterEntity<T> : ItemTypeProvider {

    override var itemType: Int = 0

    @JvmField
    var data: T? = null
}
