/*
 * Turns an incoming Uri into a DeepLinkBean and passes it to the subclass's process. For app
 * schemes with the host action, the bean is read from a JSON dp_params query value or, failing
 * that, from the query string. Http and https links become HTML5 beans, unless their text contains
 * a trusted domain, in which case they are skipped. Other schemes are URL-decoded and retried up
 * to three times. After processing, a MainActivity context has its intent's url extra and data
 * cleared.
 */
package com.ralravo.deeplink

import android.content.Context
import android.net.Uri
import com.ralravo.kt_system.MainActivity
import com.ralravo.utils.StringUtils
import com.fz.gson.GsonBuilderProvider
import app.deeplink.parseQueryUrl
import app.logging.AppLogger
import java.io.StringReader

abstract class DeepLinkHandler : DeepLinkProcessor {

  var redirectCount = 0

  private val trustedDomains = mutableListOf<String>()

  companion object {
    fun decodeUri(uri: Uri?): Uri? {
      return uri?.let { Uri.parse(StringUtils.decode(it.toString())) }
    }
  }

  fun addTrustedDomain(ex:String){
    trustedDomains.add(ex)
  }

  fun isTrustedDomain(url: String): Boolean {
    // This is a plain substring test, so a URL that contains app.link anywhere, including in its
    // path or query, counts as trusted.
    trustedDomains.forEach { domain ->
      if (url.contains(domain))
        return true
    }
    return false
  }

  init {
    addTrustedDomain("app.link")
    addTrustedDomain("goto.shopapp.example")
    addTrustedDomain("shopapp.onelink.example")
  }

  /**
   * 解析 Uri 中的 dp_params 参数并返回 DeepLinkBean 对象
   */
  fun parseDpParams(uri: Uri): DeepLinkBean? {
    if (uri.toString().contains("dp_params=")) {
      val dpParams = StringUtils.getQueryParam(uri, "dp_params")
      return parseDeepLinkJson(dpParams)
    }
    return null
  }

  /**
   * 解析 JSON 字符串并返回 DeepLinkBean 对象
   */
  fun parseDeepLinkJson(json: String): DeepLinkBean {
    AppLogger.debug("deeplink>>>dp_params:$json")
    val gson = GsonBuilderProvider.createBuilder().setLenient().create()

    // Tries the URL-decoded JSON first, then the raw text, and yields an empty DeepLinkBean if
    // both fail, so this never returns null.
    return try {
      gson.fromJson(StringReader(StringUtils.decode(json)), DeepLinkBean::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      try {
        gson.fromJson(StringReader(json), DeepLinkBean::class.java)
      } catch (e1: Exception) {
        DeepLinkBean()
      }
    }
  }
  /**
   * 处理 URI 并触发 DeepLink
   */
  fun handleUri(context: Context, uri: Uri?) {
    uri ?: return

    val scheme = uri.scheme
    AppLogger.debug("deepLink,scheme-->$scheme")

    val deepLinkBean = when {
      "shopapp".equals(scheme, true) || "android-app".equals(scheme, true) -> {
        val host = uri.host ?: return
        AppLogger.debugFormatted(context.javaClass.name, "deepLink,host-->$host")

        if ("action" == host) {
          // Without dp_params, the bean is filled from the Uri's query string instead.
          parseDpParams(uri) ?: DeepLinkBean().also {
            it.parseQueryUrl(uri.toString())
          }
        } else null
      }

      "http".equals(scheme, true) || "https".equals(scheme, true) -> {
        val url = uri.toString()
        if (isTrustedDomain(url)) {
          return // 不处理特定域名的链接
        }

        DeepLinkBean().also {
          it.actionType = DeepLinkActionType.HTML5
          it.url = url
        }
      }

      else -> {
        // redirectCount is an instance field and is not reset here, so the three decode-and-retry
        // passes are shared by all calls on this handler.
        if (redirectCount < 3) {
          redirectCount += 1
          handleUri(context, decodeUri(uri))
          return // 避免直接处理未知 scheme
        }
        null
      }
    }

    deepLinkBean ?: return

    // 触发 DeepLink 处理
    process(context, deepLinkBean)

    // 清理 MainActivity 的 Intent 数据
    if (context is MainActivity) {
      context.intent?.apply {
        removeExtra("url")
        data = null
      }
    }
  }
}
