package com.fz.common.permissions

import android.content.Context
import android.widget.Toast

/**
 * What to do when a permission request ends: all granted, some denied (with the denied ones), or
 * some denied for good ("don't ask again").
 */
class PermissionCallbacksDSL {
    internal var context: Context? = null
    internal var grantedBlock: (() -> Unit)? = null
    internal var deniedBlock: ((List<String>) -> Unit)? = null
    internal var foreverBlock: ((List<String>) -> Unit)? = null

    fun onGranted(block: () -> Unit) {
        grantedBlock = block
    }

    fun granted(block: () -> Unit) = onGranted(block)

    fun onDenied(block: (List<String>) -> Unit) {
        deniedBlock = block
    }

    fun denied(block: (List<String>) -> Unit) = onDenied(block)

    /** For permissions denied for good; without it they count as denied. */
    fun forever(block: (List<String>) -> Unit) {
        foreverBlock = block
    }

    /** Shows a short message to the user. */
    fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
