/*
 * Starts deep-link navigation from a bean, a banner, a Uri or a raw URL string. Each entry point
 * resolves an Activity from the context and hands a DeepLinkRouter the data, and nothing happens
 * when the input or the Activity is null. Banner launches also convert the banner to a
 * DeepLinkBean and then record a promotion event, whose prefix and location depend on the banner
 * type and its position.
 */
package com.ralravo.deeplink

import app.analytics.promotion.PromotionTracker
import android.content.Context
import android.net.Uri
import com.ralravo.bean.product.BannerBean
import com.ralravo.deeplink.DeepLinkActionType.Companion.processActionType
import com.ralravo.enums.BannerType
import com.ralravo.utils.TextFormatUtils
import com.fz.common.activity.findActivity
import com.fz.common.activity.getActivity

object DeepLinkLauncher {

  @JvmStatic
  fun launchDeepLink(context: Context?, data: DeepLinkBean?) {
    if (data != null) {
      context.getActivity()?.let {
        // The router gets a new DeepLinkBean built from data rather than data itself.
        DeepLinkRouter(it, DeepLinkBean(data)).loadDeepLink()
      }
    }
  }

  @JvmStatic
  fun launchBanner(context: Context?, type: BannerType?, position: Int, bannerUrlModle: BannerBean?) {
    if (bannerUrlModle != null) {
      context.getActivity()?.let {
        DeepLinkRouter(it, bannerUrlModle.toDeepLinkBean()).loadDeepLink()
        trackBannerImpression(it, type, position, bannerUrlModle)
      }
    }
  }
  @JvmStatic
  fun launchUri(context: Context?, link: Uri?) {
    if (link != null) {
      findActivity(context)?.let {
        DeepLinkRouter(it, link.toString()).loadDeepLink()

      }
    }
  }
  @JvmStatic
  fun launchUrl(context: Context?, url: String?) {
    if (url != null) {
      context.getActivity()?.let {
        DeepLinkRouter(it, url).loadDeepLink()

      }
    }
  }

  fun BannerBean.toDeepLinkBean(): DeepLinkBean {
    return DeepLinkBean().apply {
      // A banner action code that matches no DeepLinkActionType leaves actionType null.
      actionType = this@toDeepLinkBean.actionType.processActionType()
      url = this@toDeepLinkBean.url
      name = this@toDeepLinkBean.name
      cateParentPath = this@toDeepLinkBean.cateParentPath
      searchPageSource = this@toDeepLinkBean.searchPageSource
      searchPageType = this@toDeepLinkBean.searchPageType
    }
  }

  fun trackBannerImpression(context: Context?, type: BannerType?, position: Int, bannerUrlModel: BannerBean?) {
    var promotionPrefix = ""
    var bannerLocation = ""

    type?.let {
      promotionPrefix = when (it) {
        BannerType.HomeScrollBanner -> "impression_ads_banner"
        BannerType.HomeDoubleBanner -> "impression_home_banner2"
        BannerType.HomeSingleBanner -> "impression_home_banner1"
        BannerType.CategoryBanner1 -> "impression_category1"
        BannerType.CategoryBanner2 -> "impression_category2"
        BannerType.SpecialBanner -> "impression_NativeSpecial_banner"
        BannerType.floatBanner -> "impression_floatingWindow"
        else -> ""
      }

      bannerLocation = when (it) {
        // The position is zero-based: HomeDoubleBanner at 0 gives "Home - Double Banner Tab -
        // Left1" and at 1 gives "Home - Double Banner Tab - Right2", while HomeScrollBanner at 2
        // gives "impression_ads_banner3".
        BannerType.HomeDoubleBanner -> if (position + 1 == 1) "Home - Double Banner Tab - Left" + (position + 1) else "Home - Double Banner Tab - Right" + (position + 1)
        else -> promotionPrefix + (position + 1)
      }
    }

    // A null type or an unlisted type leaves the prefix empty, so no event is sent.
    if (TextFormatUtils.isValidString(promotionPrefix)) {
      PromotionTracker.trackBannerPromotion(context, "${promotionPrefix}_", bannerUrlModel, bannerLocation)
    }
  }

}
