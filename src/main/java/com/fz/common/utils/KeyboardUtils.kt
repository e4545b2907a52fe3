/*
 * Forwards both calls to KeyboardHelper; its hideKeyboard comes back here through hideSoftInput
 * before reaching KeyboardHelper.hideSoftInput.
 */
package com.fz.common.utils

import android.content.Context
import android.view.View

object KeyboardUtils {
    /**
     * 隐藏键盘
     */
    @JvmStatic
    fun hideKeyboard(targetView: View?) {
        return KeyboardHelper.hideKeyboard(targetView)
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
        return KeyboardHelper.hideSoftInput(target, context, targetView)
    }
}
