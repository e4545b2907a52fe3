/*
 * Fills a DeepLinkBean by reflection from the query part of a link. parseQueryUrl splits the text
 * into key=value pieces and hands each one to setBeanField. setBeanField passes the value through
 * decodeValue and writes it into the bean's String field of the same name.
 */
package app.deeplink

import com.ralravo.utils.isValidString as isValid
import com.ralravo.deeplink.DeepLinkBean
import com.ralravo.utils.StringUtils

fun String.decodeValue(): String {
    return StringUtils.decode(StringUtils.decode(this))
}

fun DeepLinkBean.setBeanField(key: String, value: String) {
    try {
        // declaredFields holds only the runtime class's own fields, not inherited ones. An unknown
        // key or a non-String field is skipped, and any exception is printed and swallowed.
        val fields = this.javaClass.declaredFields
        for (f in fields) {
            if (f.name == key) {
                if (f.type == String::class.java) {
                    f.isAccessible = true
                    f.set(this, value.decodeValue())
                }
                break
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun DeepLinkBean.parseQueryUrl(queryUrl: CharSequence) {
    var ruleUrl = queryUrl
    // Without a "?", the whole link is parsed as the query.
    if (ruleUrl.startsWith("shopapp://")) {
        val startIndex = ruleUrl.indexOf("?")
        if (startIndex > -1) {
            ruleUrl = ruleUrl.substring(startIndex + 1, ruleUrl.length)
        }
    }
    val param = ruleUrl.split("&")
    for (s in param) {
        val keyValue = s.split("=")
        if (keyValue.size == 2) {
            val key = keyValue[0]
            val value = keyValue[1]
            if (key.isValid() && value.isValid()) {
                setBeanField(key, value)
            }
        } else if (keyValue.size == 1) {
            // A piece without "=" is appended to name after "&" while the query holds "url=".
            // Otherwise it becomes url.
            if (ruleUrl.contains("url=")) {
                val value = keyValue[0]
                if (value.isValid()) {
                    setBeanField("name", "$name&$value")
                }
            } else {
                val key = keyValue[0]
                if (key.isValid()) {
                    setBeanField("url", key)
                }
            }
        } else {
            // Values that contain "=" keep it: for "url=a=b" the split gives three parts,
            // dropLength is 4 and the value is "a=b".
            val key = keyValue[0]
            val dropLength = (key + "=").length
            if (key.isValid() && s.length > dropLength) {
                val value = s.substring(dropLength)
                setBeanField(key, value)
            }
        }
    }
}
