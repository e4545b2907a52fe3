package com.zz.libcore.expand

import android.view.View

/**
 * Runs the action with this view on each click.
 */
fun <T : View> T.onClick(action: (T) -> Unit) {
    setOnClickListener { action(this) }
}
