/*
 * Hides the soft keyboard using the view's window token. hideKeyboard goes out through
 * KeyboardUtils, which calls back into hideSoftInput here.
 */
package com.fz.common.utils

import android.content.Context
import android.view.View

object KeyboardHelper {
    /**
     * 隐藏键盘
     */
    @JvmStatic
    fun hideKeyboard(targetView: View?) {
        if (targetView == null) return
        KeyboardUtils.hideSoftInput(targetView, targetView.context, targetView)
    }

    /**
     * 隐藏键盘
     */
    @JvmStatic
    fun hideSoftInput(
        target: Any?,
        context: Context?,
        targetView: View?,
    ) {
        try {
            // A null Context or View does nothing; target is not read, and any error is printed
            // and swallowed.
            if (context != null && targetView != null) {
                val manager = ContextUtils.getInputMethodManager(context)
                manager?.hideSoftInputFromWindow(targetView.windowToken, 0)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
