/*
 * Lets a type expose a Location2 through a read-only property.
 */
package location

interface Locatable {
    val location: Location2
}
