/*
 * Context-based helpers that resolve a Context, a system service, a resource or the cache folder.
 * The resource getters take a nullable Context and fall back to the context from AppContextHolder.
 * The service getters go through the application context and return null for a null Context or for
 * a service of another type. clearCache and getCacheSizeText both act on the folder chosen by
 * getCacheDirectory, and openAppNotificationSettings starts the intent built by
 * createAppDetailsIntent.
 */
package com.fz.common.utils

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.context.holder.AppContextHolder
import file.ImageFileUtils
import java.io.File

object ContextHelper {
    @JvmStatic
    fun createAppDetailsIntent(context: Context): Intent {
        val packageName = context.packageName
        val intent = Intent()
        val uid = context.applicationInfo.uid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", uid)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", uid)
        }
        // NEW_TASK lets the intent start from a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Setting the action here replaces the one set above, so the returned intent opens this
        // package's app details settings screen, with the earlier extras still attached.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        return intent
    }

    @JvmStatic
    fun findContext(target: Any?): Context? {
        // Views and Dialogs give their own context, and a Fragment gives its context, which is
        // null while it is detached; any other value, null included, gets the app-wide context.
        return if (target is Context) target
        else if (target is View) {
            target.context
        } else if (target is Fragment) {
            try {
                target.context
            } catch (e: Exception) {
                AppContextHolder.getContext()
            }
        } else if (target is Dialog) {
            target.context
        } else {
            AppContextHolder.getContext()
        }
    }

    /**
     * 删除文件
     */
    @JvmStatic
    fun clearCache(context: Context) {
        ImageFileUtils.clearDirectory(getCacheDirectory(context))
    }

    /**
     * 获取文件大小
     */
    @JvmStatic
    fun getCacheSizeText(context: Context): String {
        return ImageFileUtils.getDirectorySizeText(getCacheDirectory(context))
    }

    @JvmStatic
    fun getClipboardManager(context: Context?): ClipboardManager? {
        return (context?.applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE)) as? ClipboardManager
    }

    @JvmStatic
    fun getColor(context: Context?, res: Int): Int {
        return ContextCompat.getColor(context ?: AppContextHolder.getContext(), res)
    }

    @JvmStatic
    fun getConnectivityManager(context: Context?): ConnectivityManager? {
        return (context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE)) as? ConnectivityManager
    }

    @JvmStatic
    fun getDimensionPixelOffset(context: Context?, res: Int): Int {
        // Null Resources give 0 instead of a failure.
        return (context ?: AppContextHolder.getContext()).resources?.getDimensionPixelOffset(res) ?: 0
    }

    /**
     * The external cache folder is used only when it exists; otherwise, including when it is
     * unavailable, the internal cache folder is returned.
     */
    @JvmStatic
    fun getCacheDirectory(context: Context): File =
        context.externalCacheDir?.takeIf { it.exists() } ?: context.cacheDir

    @JvmStatic
    fun getDrawable(context: Context?, res: Int): Drawable? {
        return ContextCompat.getDrawable(context ?: AppContextHolder.getContext(), res)
    }

    @JvmStatic
    fun getInputMethodManager(context: Context?): InputMethodManager? {
        return (context?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager
    }

    @JvmStatic
    fun getTelephonyManager(context: Context?): TelephonyManager? {
        return (context?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE)) as? TelephonyManager
    }

    /**
     * 通知是否启用
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean {
        // A null Context counts as disabled; otherwise the same Context serves as both arguments.
        return if (context == null) false else areNotificationsEnabled(context, context)
    }

    /**
     * 通知是否启用
     */
    @JvmStatic
    fun areNotificationsEnabled(target: Any?, context: Context): Boolean {
        // target is not read; the answer comes only from NotificationManagerCompat for this
        // Context.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 打开应用详情设置界面
     */
    @JvmStatic
    fun openAppNotificationSettings(context: Context) {
        context.startActivity(createAppDetailsIntent(context))
    }
}
