/*
 * Single-method click callback; fun interface allows Kotlin lambdas to convert to it.
 */
package app.menu

import android.view.View

fun interface ClickListener {
    fun onClick(v: View)
}
