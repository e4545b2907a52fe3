/*
 * A second entry point with the same methods and signatures as ContextHelper. Each method forwards
 * its arguments unchanged and returns ContextHelper's result, so both objects behave alike for
 * null Contexts and fallbacks.
 */
package com.fz.common.utils

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import java.io.File

object ContextUtils {
    @JvmStatic
    fun findContext(target: Any?): Context? {
        // This resolves through ContextHelper's type checks, so unknown targets get the app-wide
        // context.
        return ContextHelper.findContext(target)
    }

    /**
     * 删除文件
     */
    @JvmStatic
    fun clearCache(context: Context) {
        // The folder cleared is the one getCacheDirectory picks.
        return ContextHelper.clearCache(context)
    }

    /**
     * 获取文件大小
     */
    @JvmStatic
    fun getCacheSizeText(context: Context): String {
        // This measures the same folder that clearCache empties.
        return ContextHelper.getCacheSizeText(context)
    }

    /**
     * 获取ClipboardManager剪切板管理者
     */
    @JvmStatic
    fun getClipboardManager(context: Context?): ClipboardManager? {
        return ContextHelper.getClipboardManager(context)
    }

    @JvmStatic
    fun getColor(context: Context?, res: Int): Int {
        // A null Context falls back to the app-wide context inside ContextHelper.
        return ContextHelper.getColor(context, res)
    }

    @JvmStatic
    fun getConnectivityManager(context: Context?): ConnectivityManager? {
        return ContextHelper.getConnectivityManager(context)
    }

    @JvmStatic
    fun getDimensionPixelOffset(context: Context?, res: Int): Int {
        // Null Resources give 0.
        return ContextHelper.getDimensionPixelOffset(context, res)
    }

    @JvmStatic
    fun getCacheDirectory(context: Context): File {
        return ContextHelper.getCacheDirectory(context)
    }

    @JvmStatic
    fun getDrawable(context: Context?, res: Int): Drawable? {
        return ContextHelper.getDrawable(context, res)
    }

    @JvmStatic
    fun getInputMethodManager(context: Context?): InputMethodManager? {
        return ContextHelper.getInputMethodManager(context)
    }

    @JvmStatic
    fun getTelephonyManager(context: Context?): TelephonyManager? {
        return ContextHelper.getTelephonyManager(context)
    }

    /**
     * 通知是否启用
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean {
        // A null Context gives false.
        return ContextHelper.isNotificationEnabled(context)
    }

    /**
     * 通知是否启用
     */
    @JvmStatic
    fun areNotificationsEnabled(target: Any?, context: Context): Boolean {
        // target is passed on but never read.
        return ContextHelper.areNotificationsEnabled(target, context)
    }

    /**
     * 打开应用详情设置界面
     */
    @JvmStatic
    fun openAppNotificationSettings(context: Context) {
        // The screen opened is the app details settings, started with NEW_TASK.
        return ContextHelper.openAppNotificationSettings(context)
    }
}
