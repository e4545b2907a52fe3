/*
 * Inflates an ItemAllActiveBinding row into the given parent without attaching it, so the calling
 * list attaches it itself.
 */
package com.ralravo.common.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemAllActiveBinding

internal object AllActiveListAdapter1 : (LayoutInflater, ViewGroup) -> ItemAllActiveBinding {
  override fun invoke(
    inflater: LayoutInflater,
    viewGroup: ViewGroup
  ): ItemAllActiveBinding {
    return ItemAllActiveBinding.inflate(inflater, viewGroup, false)
  }
}
