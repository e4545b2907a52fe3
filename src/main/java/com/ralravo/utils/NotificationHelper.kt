/*
 * Decides whether to show a notification-permission guide and obtains notification permission.
 * Both paths first ask NotificationManagerCompat whether notifications are enabled. The request
 * path then runs the POST_NOTIFICATIONS runtime request through DslPermissionManager or sends the
 * user to the app's notification settings, and reports the result through the Boolean callback.
 */
@file:JvmMultifileClass
@file:JvmName("NotificationUtil")

package com.ralravo.utils

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralravo.MyApplication
import com.fz.common.permissions.DslPermissionManager
import com.fz.common.permissions.PermissionCallbacksDSL
import com.fz.common.utils.ContextUtils
import com.valvato.app.ralravo.R
import toast.showMessage

/**
 * 系统通知权限未打开且未记录过通知引导时返回 true
 */
fun shouldShowNotificationGuide(): Boolean {
    val notificationManager = NotificationManagerCompat.from(MyApplication.getAppContext())
    val notificationSwitch = notificationManager.areNotificationsEnabled()//是否打开系统通知权限
    if (!notificationSwitch) {
        // The guide is suppressed once this stored flag is true, so it appears only while
        // notifications are off and the flag is unset.
        val showNotificationGuideTime = PreferenceUtils2.getBoolean("showNotificationGuideTime")
        if (!showNotificationGuideTime) {
            return true
        }
    }
    return false
}

fun Fragment.requestNotificationPermission(callback: (Boolean) -> Unit) {
    // When the fragment has no activity, nothing happens and callback is never called.
    activity?.requestNotificationPermission(callback)
}

fun FragmentActivity.requestNotificationPermission(callback: (Boolean) -> Unit) {
    val notificationManager = NotificationManagerCompat.from(MyApplication.getAppContext())
    val notificationSwitch = notificationManager.areNotificationsEnabled()//是否打开系统通知权限
    if (notificationSwitch) {
        callback(true)
        return
    }
    // The runtime request needs both device and target at API 33 or higher; a null application
    // instance assumes target 31, which forces the settings fallback.
    if (Build.VERSION.SDK_INT >= 33 && (MyApplication.getInstance()
            ?.applicationInfo?.targetSdkVersion ?: 31) >= 33
    ) {
        // Recorded before the outcome is known.
        PreferenceUtils2.putBoolean("requestedNotificationPermission", true)
        val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
        val dsl = PermissionCallbacksDSL()
        dsl.denied {
            dsl.showMessage(getString(R.string.message_denied, it.splicePermissions()))
            callback(false)
        }
        dsl.forever {
            ContextUtils.openAppNotificationSettings(this@requestNotificationPermission)
            callback(false)
        }
        dsl.granted {
            dsl.showMessage(getString(R.string.success))
            callback(true)
        }
        DslPermissionManager.requestPermissions(this, dsl, *permissions)
        return
    }
    // Callback reports false at once, before the user changes anything in settings.
    ContextUtils.openAppNotificationSettings(this)
    callback(false)
}

/** The callers' form: NotificationHelper.shouldShowGuide(). */
object NotificationHelper {
    @JvmStatic
    fun shouldShowGuide(): Boolean = shouldShowNotificationGuide()
}

/** The permissions' short names, comma separated, for a message to the user. */
fun List<String>.splicePermissions(): String = joinToString(", ") { it.substringAfterLast('.') }
