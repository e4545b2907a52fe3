/*
 * Per-item state read by the adapter: view id, selection and enabled flag.
 */
package com.ralravo.view.widget.bottomnavigation

abstract class NavigationItem {
    var id: Int = 0
    var selected: Boolean = false
    var enabled: Boolean = true
}
