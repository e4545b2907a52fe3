/*
 * Opens search results for a deep link, using the bean's url as the keyword, and does nothing when
 * the url is empty.
 */
package com.ralravo.deeplink

import android.content.Context
import android.content.Intent
import app.text.TextChecks
import com.ralravo.view.activity.product.SearchResultActivity

internal class SearchDeepLinkProcessor : DeepLinkProcessor {
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        val url = deepLinkBean.url
        val searchType = deepLinkBean.searchPageType
        val searchSource = deepLinkBean.searchPageSource
        if (TextChecks.isNotEmpty(url)) {
            //打开搜索页面，关键词为url
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra("EXTRA_RECOMMAND_ID", deepLinkBean.recommend)
            intent.putExtra("SEARCH_KEYWORD", url)
            intent.putExtra(
                "SEARCH_TYPE",
                if (searchType.isNullOrEmpty()) "deeplink_search" else searchType
            )
            intent.putExtra(
                "page_from",
                if (searchSource.isNullOrEmpty()) "DeepLink" else searchSource
            )
            context.startActivity(intent)
        }
    }
}
