/*
 * Opens ProductDetailActivity for the goods id held in the bean's url, passing along its image URL
 * and, when non-empty, its source flag. An empty id or "0" only logs and returns.
 */
package com.ralravo.deeplink

import android.content.Context
import android.content.Intent
import com.ralravo.module.product.ProductDetailActivity
import com.fz.common.utils.logDebug
import app.logging.AppLogger
import com.ralravo.utils.StringUtils

class JumpProductDetailProcessor : DeepLinkProcessor {
  override fun process(context: Context, deepLinkBean: DeepLinkBean) {
    val goodId = deepLinkBean.url.orEmpty()
    AppLogger.debug("打开商品详情页")
    if (goodId.isNullOrEmpty() || "0" == goodId) {
      logDebug { "deeplink url is empty or '0'." }
      return
    }
    val flag = deepLinkBean.source
    val intent = Intent(context, ProductDetailActivity::class.java)
    intent.putExtra("GOODS_ID", goodId)
    intent.putExtra("productImg", deepLinkBean.imageUrl)
    // The flag extra is left out, not sent empty, when there is no source.
    if (StringUtils.isNotEmptyString(flag)) {
      intent.putExtra("open_product_detail_flag", flag)
    }
    context.startActivity(intent)
  }

}
