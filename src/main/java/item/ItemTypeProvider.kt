/*
 * Lets an implementing class expose its integer item type as a read-only property.
 */
package item

interface ItemTypeProvider {

    val itemType: Int
}
