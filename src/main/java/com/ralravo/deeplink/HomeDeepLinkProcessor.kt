/*
 * Opens the app's home screen, then posts a GoHomeEvent on the default EventBus carrying the
 * bean's tab index and, when present, its recommend value as the event name.
 */
package com.ralravo.deeplink

import android.content.Context
import analytics.GoHomeEvent
import app.logging.AppLogger
import app.text.TextChecks
import com.ralravo.kt_system.NavigationHelper
import com.fz.common.utils.toInt
import org.greenrobot.eventbus.EventBus

internal class HomeDeepLinkProcessor : DeepLinkProcessor {
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        AppLogger.debug("打开APP首页")
        val index = deepLinkBean.tabIndex.toInt()
        val name = deepLinkBean.recommend
        NavigationHelper.openHome(context)
        //先打开首页，再post事件
        val event = GoHomeEvent()
        // The name is set only when recommend is non-empty, so an empty value leaves the event's
        // default name in place.
        if (TextChecks.isNotEmpty(name)) {
            event.name = name
        }
        event.index = index
        EventBus.getDefault().post(event)
    }
}
