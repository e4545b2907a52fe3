/*
 * Starts MainActivity from any context. Every path ends in openMainWithData, which adds CLEAR_TOP
 * and NEW_TASK so an existing MainActivity is brought forward rather than stacked, and copies the
 * extras and data URI only when they are non-null. openMenu also posts the chosen MainMenu on the
 * default EventBus before passing it as the serializable extra "CHECKED_MENU_ID".
 */
package com.ralravo.kt_system

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import org.greenrobot.eventbus.EventBus

/**
 * 父页面的不需要额外传值的快捷启动方式
 */
object NavigationHelper {
    @JvmStatic
    fun openHome(context: Context) {
        openMenu(context, MainMenu.TO_HOME)
    }

    fun openMain(context: Context, bundle: Bundle?) {
        openMainWithData(context, bundle, null)
    }

    fun openMainWithData(context: Context, bundle: Bundle?, data: Uri?) {
        val intent = Intent(context, MainActivity::class.java)
        // 避免创建多个个MainActivity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null bundle or URI is skipped, so callers may pass either as null.
        if (bundle != null) intent.putExtras(bundle)
        if (data != null) intent.data = data
        context.startActivity(intent)
    }

    fun openFromIntent(context: Context, it: Intent) {
        // Re-targets another intent's extras and data at MainActivity, dropping its component,
        // action and flags.
        openMainWithExtras(context, it.extras, it.data)
    }

    fun openMainWithExtras(context: Context, bundle: Bundle?, data: Uri?) {
        openMainWithData(context, bundle, data)
    }

    fun openMenu(context: Context, menu: MainMenu) {
        EventBus.getDefault().post(menu)
        val bundle = Bundle()
        bundle.putSerializable("CHECKED_MENU_ID", menu)
        openMain(context, bundle)
    }
}
