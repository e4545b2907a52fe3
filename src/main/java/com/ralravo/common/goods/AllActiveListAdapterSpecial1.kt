/*
 * Matches items that are null or AllActiveBean, ignoring position, for the active-row delegate.
 */
package com.ralravo.common.goods

import com.ralravo.bean.product.AllActiveBean

internal object AllActiveListAdapterSpecial1 : (Any?, Int) -> Boolean {
  override fun invoke(item: Any?, position: Int): Boolean {
    return item == null || item is AllActiveBean
  }
}
