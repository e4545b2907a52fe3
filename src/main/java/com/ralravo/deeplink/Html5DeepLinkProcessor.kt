/*
 * Opens an HTML5 page in BrowserActivity, using the bean's name as the title. Before opening,
 * appendUserId adds a digest of the current user id to urls containing "grab_cash". Other urls
 * pass through unchanged, and an empty url opens nothing.
 */
package com.ralravo.deeplink

import android.content.Context
import app.logging.AppLogger
import app.text.TextChecks
import com.ralravo.natives.SecurityImpl
import com.ralravo.remote.model.UserManager
import com.ralravo.view.activity.system.BrowserActivity
import com.ralravo.utils.StringUtils

/**
 * 专用处理 html5页面跳转
 */
internal class Html5DeepLinkProcessor : DeepLinkProcessor {
    /**
     * 跳转到Html5页面
     */
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        val url = deepLinkBean.url
        if (TextChecks.isNotEmpty(url)) {
            val realUrl: String = appendUserId(url)
            val name = deepLinkBean.name
            BrowserActivity.openUrlWithTitle(
                context,
                name,
                StringUtils.trim(realUrl.trim { it <= ' ' }),
                true
            )
        }
    }

    companion object {

        /**
         * 按条件在grab_cash链接后拼接加密的userId
         *
         * @param target
         * @return
         */
        private fun appendUserId(target: String): String {
            var resultUrl = target
            if (resultUrl.isNotEmpty()) {
                // Only urls containing "grab_cash" get the user parameter; the returned url is
                // logged either way.
                if (resultUrl.contains("grab_cash")) {
                    try {
                        val securityImpl =
                            SecurityImpl(false)
                        val userId: String = UserManager.getInstance().getUserId()
                        AppLogger.debug("Html5WebViewActivity>>>shouldOverrideUrlLoading>>>已经登录>>>userId:$userId")
                        resultUrl = "$resultUrl&userId=" + securityImpl.digest(userId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            AppLogger.debugFormatted("LockDeepLink", "瓜分红包之后的url==$resultUrl")
            return resultUrl
        }
    }
}
