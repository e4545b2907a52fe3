package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralravo.deeplink.DeepLinkActionType
import com.ralravo.deeplink.DeepLinkBean
import com.ralravo.deeplink.DeepLinkRouter

/**
 * Builds the app's own share links (shopapp://action?actiontype=..&url=..&name=..) and opens the
 * link an incoming intent carries: its data uri, or the "link"/"url" extra of a push message.
 */
class ShareLinkHelper {

    fun handleIntent(activity: Activity, intent: Intent?) {
        launchDeepLink(activity, intent)
    }

    fun launchDeepLink(activity: Activity, intent: Intent?) {
        intent ?: return
        val data = intent.data
        if (data != null) {
            DeepLinkRouter(activity).openUri(data)
            return
        }
        val link = intent.getStringExtra("link").takeUnless { it.isNullOrEmpty() }
            ?: intent.getStringExtra("url").takeUnless { it.isNullOrEmpty() }
            ?: return
        DeepLinkRouter(activity, link).loadDeepLink()
    }

    companion object {

        @JvmStatic
        fun buildDeeplink(url: String?, title: String?): String =
            build(DeepLinkActionType.HTML5, url, title)

        /**
         * A web address opens as a page; anything else is a goods id.
         */
        @JvmStatic
        fun buildBranchDeeplink(goodsIdOrUrl: String?, name: String?): String {
            val web = goodsIdOrUrl != null && (goodsIdOrUrl.startsWith("http://") || goodsIdOrUrl.startsWith("https://"))
            return build(if (web) DeepLinkActionType.HTML5 else DeepLinkActionType.PRODUCT_DETAIL, goodsIdOrUrl, name)
        }

        @JvmStatic
        fun buildSearchLink(keyword: String?): String =
            build(DeepLinkActionType.SEARCH_RESULT, keyword, keyword)

        private fun build(type: DeepLinkActionType, url: String?, name: String?): String =
            DeepLinkBean.buildDeepLink(DeepLinkBean(type, url?.let { Uri.encode(it) }, name?.let { Uri.encode(it) }))
    }
}
