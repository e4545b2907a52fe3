/*
 * Location2 has no members; Empty is a singleton implementing it.
 */
package location

interface Location2 {
    object Empty : Location2
}
