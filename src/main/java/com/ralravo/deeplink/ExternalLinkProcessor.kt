package com.ralravo.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.text.TextChecks
import com.ralravo.utils.StringUtils

internal class ExternalLinkProcessor : DeepLinkProcessor {
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        val url = deepLinkBean.url
        if (TextChecks.isNotEmpty(url)) {
            // Same trim loop as DeepLinkRouter.handleUrl: st moves right past characters up to
            // space, then end moves left, each stopping at the first non-blank character.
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
            var urlTemp: String = StringUtils.trim(url.subSequence(st, end + 1).toString())
            if (!urlTemp.startsWith("http")) {
                urlTemp = "http://$urlTemp"
            }
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(urlTemp)
            )
            context.startActivity(intent)
        }
    }
}
