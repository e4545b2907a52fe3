/*
 * Menu entry with a label, an optional icon id and a click handler; the two-argument constructor
 * leaves the icon null.
 */
package app.menu

import android.view.View

data class MenuItem(
    val text: String,
    val icon: Int?,
    val onClickListener: View.OnClickListener
) {
    constructor(text: String, onClickListener: View.OnClickListener) : this(text, null, onClickListener)
}
