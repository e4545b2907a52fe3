package com.ralravo.deeplink

import android.content.Context

/**
 * Contract for handling one deep link action. It is a fun interface, so the registry can register
 * plain lambdas, and it offers two prefix checks any processor may reuse.
 */
fun interface DeepLinkProcessor {
    /**
     * 处理DeepLink，分发策略
     */
    fun process(context: Context, deepLinkBean: DeepLinkBean)

    /**
     * Http URL
     */
    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    /**
     * The app's own deep link (shopapp://action?...)
     */
    fun isDeepLinkUrl(url: String): Boolean {
        // The prefix check is case-sensitive, so only the exact lowercase scheme counts as the
        // app's own link.
        return url.startsWith("shopapp://")
    }
}
