/*
 * Maps numeric deep-link action codes, given as an Int or a numeric String, to DeepLinkActionType
 * constants, returning null for codes that have none, such as 6 or 8.
 */
package com.ralravo.deeplink

import com.fz.common.utils.toInt

enum class DeepLinkActionType(val position: Int) {
  NONE(-2),
  HOME_MENU(1),
  CATEGORY(2),
  PRODUCT_DETAIL(3),
  SEARCH_RESULT(4),
  HTML5(5),
  LINK(7),
  ORDER_LIST(9),
  COUPON_LIST(10),
  CART(11),
  COLLECTION(12),
  SUB_CATEGORY(13),
  SPECIAL(14),
  POINTS_LIST(15),
  ACCOUNT_CENTER(16),
  TO_LIVE_CHAT(19),
  INSPIRE_DETAIL(20),
  PROMOTE_PAGE(21),
  HOME_SHOW(22);

  companion object {
    @JvmStatic
    fun Int.processActionType(): DeepLinkActionType? {
      // This is a linear scan: 3 yields PRODUCT_DETAIL, while 6 matches nothing and returns null.
      values().forEach {
        if (this == it.position) {
          return it
        }
      }
      return null
    }

    // A string that is not a number falls back to -1, which matches no type
    @JvmStatic
    fun String.processActionType(): DeepLinkActionType? {
      return toInt(-1).processActionType()
    }
  }
}
