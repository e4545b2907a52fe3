/*
 * Navigation item data: title resource, state drawable, optional JSON, tag and atmosphere
 * override.
 */
package com.ralravo.view.widget.bottomnavigation

import android.graphics.drawable.StateListDrawable
import androidx.annotation.StringRes

data class NavigationItemData(
    @StringRes val titleRes: Int,
    val drawable: StateListDrawable,
    val jsonData: String? = null,
    val tag: String = "",
    var atmosData: AtmosphereData? = null
) : NavigationItem()
