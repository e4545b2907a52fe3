/*
 * Turns a category deep link into a screen. An empty, null or "0" url opens the category home. Any
 * other url is taken as the category id and opens the category product list, with the bean's
 * filters attached as extras.
 */
package com.ralravo.deeplink

import android.content.Context
import android.content.Intent
import app.logging.AppLogger
import com.ralravo.kt_products.ui.CategoryProductActivity
import com.ralravo.view.activity.product.CategoryActivity

internal class CategoryDeepLinkProcessor : DeepLinkProcessor {
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        val url = deepLinkBean.url
        val name = deepLinkBean.name
        AppLogger.info(
            "LockDeepLink>>>开始跳转分类商品列表页面>>>name:$name,url:$url"
        )
        // A url of "0" is handled like a missing id, so only a real id reaches the product list.
        if (url.isNullOrEmpty() || url == "0") {
            AppLogger.debug("打开分类页，分类id为空，则跳转至分类主页")
            val intent = Intent(context, CategoryActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing category home and
            // reuses it instead of stacking another copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        } else {
            AppLogger.debug("打开分类页，url:$url,name:$name")
            val intent = Intent(context, CategoryProductActivity::class.java)
            intent.setClass(context, CategoryProductActivity::class.java)
            // The url doubles as the category id, while subcategory, price, sort, parent path and
            // recommend are passed through exactly as the bean holds them.
            intent.putExtra("CATEGORY_ID", url)
            intent.putExtra("CATEGORY_SUB_ID", deepLinkBean.subcategory)
            intent.putExtra("CATEGORY_PRICE", deepLinkBean.price)
            intent.putExtra("CATEGORY_SORT", deepLinkBean.sort)
            intent.putExtra("TITLE", name)
            intent.putExtra("CATE_PARENT_PATH", deepLinkBean.cateParentPath)
            intent.putExtra("EXTRA_RECOMMAND_ID", deepLinkBean.recommend)
            context.startActivity(intent)
        }
    }
}
