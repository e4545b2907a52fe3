package com.zz.libcore.widget

/**
 * The progress dialog that ProgressDialogHolder shows is the library's loading dialog.
 */
typealias ProgressDialogFragment = com.fz.dialog.LoadingDialogFragment
