/*
 * Entry point that resolves a deep link into a screen. A router is built with a context and either
 * a raw url or a prepared DeepLinkBean. loadDeepLink processes the bean, or first parses the url
 * into one, and falls back to opening the url directly when parsing yields nothing. process
 * settles the bean's action type, possibly swapping in a bean parsed from its url, then hands it
 * to the registry's processor for that type, or opens the bean's deepLink when no type is known.
 * handleUrl and openUri send plain urls through handleUri.
 */
package com.ralravo.deeplink

import android.content.Context
import android.net.Uri
import android.os.Message
import app.deeplink.parseQueryUrl
import app.logging.AppLogger
import app.messaging.MessageHandler
import app.text.TextChecks
import com.ralravo.utils.StringUtils

/**
 * 通过Router模式，对handler处理器进行统一管理
 */
class DeepLinkRouter : DeepLinkHandler, MessageHandler {
    private val context: Context
    /**
     * Set only by the url constructor; when non-empty it takes priority in the uri getter.
     */
    private var url: String? = null
    private var deepLinkBean: DeepLinkBean? = null

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    constructor(context: Context, deepLinkBean: DeepLinkBean) : this(context) {
        this.deepLinkBean = deepLinkBean
    }

    /**
     * 处理DeepLink，分发策略
     */
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        var deepLinkBean = deepLinkBean
        try {
            val url = deepLinkBean.url
            if (TextChecks.isNotEmpty(url)) {
                //如果是自己的DeepLink直接正常解析即可
                if (isDeepLinkUrl(url)) {
                    //ignore this
                } else if (url.contains("&")) {
                    val uri = Uri.parse(url)
                    val tempBean = parseDpParams(uri)
                    if (tempBean == null) {
                        // When the url yields no bean, the existing bean is updated from the url's
                        // query instead and is still the one dispatched below.
                        deepLinkBean.parseQueryUrl(url)
                    } else {
                        var actionType = tempBean.actionType
                        //判断是否存在差异,取优的
                        if (actionType == null || actionType === DeepLinkActionType.NONE) {
                            actionType = deepLinkBean.actionType
                            tempBean.actionType = actionType
                        }
                        deepLinkBean = tempBean
                    }
                }
            }
            val actionType = deepLinkBean.actionType
            AppLogger.debug("deeplink process," + "Name:" + deepLinkBean.name)
            AppLogger.debug("deeplink process," + "actionType:" + actionType)
            AppLogger.debug("deeplink process," + "url:" + deepLinkBean.url)
            // With no usable type there is no processor to pick, so the bean's deepLink string is
            // opened as a plain url.
            if (actionType == null || actionType == DeepLinkActionType.NONE) {
                handleUrl(deepLinkBean.deepLink)
                return
            }
            val processor = DeepLinkRegistry.getProcessor(actionType)
            processor?.process(context, deepLinkBean)
        } catch (e: Exception) {
            AppLogger.error("deeplink undfined.")
            e.printStackTrace()
        }
    }

    override fun dispatchMessage(message: Message) {
        // Explicitly picks MessageHandler's default implementation for both message methods.
        super<MessageHandler>.dispatchMessage(message)
    }

    override fun handleMessage(message: Message): Boolean {
        return super<MessageHandler>.handleMessage(message)
    }

    /**
     * The raw url is preferred; the bean's uri is used only when the url is null or empty.
     */
    val uri: Uri?
        get() {
            var uri: Uri?
            if (TextChecks.isNotEmpty(url)) {
                uri = Uri.parse(url)
            } else {
                uri = deepLinkBean?.uri
            }
            return uri
        }

    fun loadDeepLink() {
        try {
            if (deepLinkBean != null) {
                // A bean from the constructor is processed directly, and url parsing happens only
                // when there is none.
                process(context, deepLinkBean!!)
            } else {
                val deepLinkUri = Uri.parse(url)
                // The parse result is kept in the field; a null result sends the whole url to
                // handleUrl instead.
                deepLinkBean = parseDpParams(deepLinkUri)
                //解析成功则打开解析的结果，否则直接打开url
                if (deepLinkBean != null) {
                    process(context, deepLinkBean!!)
                } else {
                    handleUrl(url)
                }
            }
            val uri = this.uri
            if (uri != null) {
                // Tracking runs after dispatch, but trackUri currently does nothing.
                trackUri(uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openUri(uri: Uri?) {
        // The redirect counter is reset for each new uri before it is handled; a null uri only
        // resets it.
        redirectCount = 0
        if (uri != null) {
            handleUri(context, uri)
        }
    }

    fun handleUrl(url: String?) {
        if (TextChecks.isNotEmpty(url)) {
            var st = 0
            var end = url!!.length - 1
            var leadingHasContent = false
            while (st <= end) {
                val c =
                    url[if (!leadingHasContent) st else end]
                if (c <= ' ') {
                    if (!leadingHasContent) {
                        st++
                    } else {
                        end--
                    }
                } else {
                    if (!leadingHasContent) {
                        leadingHasContent = true
                    } else {
                        break
                    }
                }
            }
            openUri(Uri.parse(StringUtils.normalizeUrl(url.substring(st, end + 1))))
        }
    }

    companion object {
        private fun trackUri(uri: Uri?) {
            // 当前不做处理
        }
    }

}
