package com.ralravo.kt_cms.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The style a CMS component hands to its items: paddings in dp, text colour, size and alignment.
 */
@Parcelize
class Attribute(
    var padding_left: Int = 0,
    var padding_top: Int = 0,
    var padding_right: Int = 0,
    var padding_bottom: Int = 0,
    var text_color: String? = null,
    var text_size: Int = 0,
    var text_align: Int = 0,
    var text: String? = null
) : Parcelable {
    /** The component's own paddings. */
    constructor(menuData: MenuData) : this(menuData.paddingLeft, menuData.paddingTop, menuData.paddingRight, menuData.paddingBottom)

    val textAlign: Int get() = text_align
}
